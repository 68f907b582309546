/*
 * RecyclerView adapter for the stability main screen, mapping three row kinds to layouts and view
 * holders by each item's integer type. refreshList rebuilds the whole list on each call: an intro
 * row with styled text, then one function row per valid configured entry, then a tips row with the
 * app name filled into a string resource. It then calls setData and notifyDataSetChanged.
 * getItemViewType, getLayoutId and createViewHolder must agree on the TYPE_ constants for a row to
 * get its matching layout and holder.
 */
package com.lanlelin.stability.main;

import android.content.Context;
import android.view.View;

import com.lanlelin.stability.R;
import com.lanlelin.stability.main.brand.AppStabilityConfigure;
import com.lanlelin.widget.recyclerview.CysBaseRecyclerAdapter;
import com.lanlelin.widget.recyclerview.multi.CysBaseMultiTypeBean;

import app.backup.core.extra.data.common.BaseViewHolder;
import app.backup.CollectionUtils;
import app.backup.core.extra.data.common.ColorUtils;
import app.backup.DialogTextBuilder;
import app.backup.core.extra.data.common.FuncViewHolder;
import app.backup.core.extra.data.common.IntroViewHolder;
import app.backup.ItemValidator;
import app.backup.ResourceUtils;
import app.backup.StabilityEnv;
import app.backup.core.extra.data.common.TipsViewHolder;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;

/**
 * 主界面：列表适配器
 */
public class AppStabilityListAdapter extends CysBaseRecyclerAdapter<BaseViewHolder<CysBaseMultiTypeBean>, CysBaseMultiTypeBean> {

    /**
     * 简介
     */
    private static final int TYPE_INTRO = 0;

    /**
     * 权限、设置
     */
    private static final int TYPE_FUNC = 1;

    /**
     * 操作tips
     */
    private static final int TYPE_TIPS = 2;

    public AppStabilityListAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // An out-of-range position yields -1, which getLayoutId maps to as_item_null and
        // createViewHolder maps to null.
        return CollectionUtils.isValidIndex(getData(), position) ? getData().get(position).getType() : -1;
    }

    @Override
    public BaseViewHolder<CysBaseMultiTypeBean> createViewHolder(View view, int viewType) {
        // Declared raw so any of the three holder classes can be assigned; a view type other than
        // 0, 1 or 2 leaves it null.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_INTRO:
                viewHolder = new IntroViewHolder(view);
                break;
            case TYPE_FUNC:
                viewHolder = new FuncViewHolder(view);
                break;
            case TYPE_TIPS:
                viewHolder = new TipsViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getLayoutId(int viewType) {
        // Fallback layout for any type not listed below, including the -1 from an invalid
        // position.
        int layoutId = R.layout.as_item_null;
        switch (viewType) {
            case TYPE_INTRO:
                layoutId = R.layout.as_item_main_intro;
                break;
            case TYPE_FUNC:
                layoutId = R.layout.as_item_main_func;
                break;
            case TYPE_TIPS:
                layoutId = R.layout.as_item_main_tips;
                break;
        }
        return layoutId;
    }

    /**
     * 刷新列表数据
     */
    public void refreshList() {
        //创建数据
        List<CysBaseMultiTypeBean> list = new ArrayList<>();
        //简介
        list.add(CysBaseMultiTypeBean
                .create(TYPE_INTRO)
                .setInternal(new AppStabilityIntroBean().setIntro(DialogTextBuilder
                        .getInstance()
                        .append("设置以下权限，可提高", 13, ColorUtils.getColor(StabilityEnv.TEXT_COLOR))
                        .appendHighlight("“提醒”、“桌面小组件”", 13, ColorUtils.getColor(StabilityEnv.TEXT_COLOR))
                        .append("等功能的稳定性，", 13, ColorUtils.getColor(StabilityEnv.TEXT_COLOR))
                        .append("建议开启！", 13, "#2bbf45")
                        .build())));
        //权限、设置
        List<String> list2 = AppStabilityConfigure.getConfigure().getAppStabilityList();
        // A null or empty configuration list still leaves the intro and tips rows, so the list
        // always has at least two rows.
        if (CollectionUtils.isNotEmpty(list2)) {
            for (String s : list2) {
                // Invalid entries are dropped and the rest keep their configured order; for
                // example, three configured strings with one invalid give four rows: intro, two
                // function rows, tips.
                if (ItemValidator.isValid(s)) {
                    list.add(CysBaseMultiTypeBean
                            .create(TYPE_FUNC)
                            .setInternal(new AppStabilityFuncBean().setFuncType(s)));
                }
            }
        }
        //操作tips
        list.add(CysBaseMultiTypeBean
                .create(TYPE_TIPS)
                .setInternal(new AppStabilityTipsBean().setTips(ResourceUtils.getString(R.string.as_main_tips, StabilityEnv.getAppName()))));
        // The new rows are handed to the adapter before notifyDataSetChanged, so the redraw shows
        // the rebuilt list.
        setData(list);
        //刷新
        notifyDataSetChanged();
    }
}
