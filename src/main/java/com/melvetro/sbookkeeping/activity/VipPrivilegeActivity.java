/*
 * Pages through VIP privileges, one fragment per feature, with a scrolling title strip and a
 * position label, and offers payment to users without access. An optional start index comes in
 * through the index extra set by createIntent or launchAtIndex. It is read in onHandleArguments
 * and applied once the pager is built in onViewInitialized. The screen is registered on the
 * EventBus for its lifetime, and a VipEvent reporting VIP status swaps the payment area for the
 * has-VIP label.
 */
package com.melvetro.sbookkeeping.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.event.VipEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.widget.MagicLinePagerIndicator;
import com.melvetro.sbookkeeping.widget.theme.VipPrivilegePagerTitleView;

import app.backup.DimenUtils;
import app.backup.BudgetPagerAdapter;
import com.melvetro.login.main.widget.imagepicker.helper.ViewPager2Helper;
import app.backup.PayFragment;
import app.backup.VipPrivilegePageFragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.ThreadMode;
import androidx.annotation.NonNull;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class VipPrivilegeActivity extends BaseActivity {
    /**
     * Extra key shared by createIntent, launchAtIndex and onHandleArguments.
     */
    private static final String EXTRA_INDEX = "index";

    /**
     * Page to show first; 0 when the extra is missing.
     */
    private int selectedIndex;
    private TextView vipHintView;
    private TextView hasVipView;

    /**
     * Returns the intent without starting it, so callers can start it alongside others, as with
     * startActivities.
     */
    public static Intent createIntent(Context context, int selectedIndex) {
        Intent intent = new Intent(context, VipPrivilegeActivity.class);
        intent.putExtra(EXTRA_INDEX, selectedIndex);
        return intent;
    }

    public static void launchAtIndex(Context context, int selectedIndex) {
        Intent intent = new Intent(context, VipPrivilegeActivity.class);
        intent.putExtra(EXTRA_INDEX, selectedIndex);
        context.startActivity(intent);
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_vip_privilege;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and removed in onDestroy, so events reach only a live
        // screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VipEvent vipEvent) {
        // Only an event with isVip true changes the views; a false one leaves them as they are.
        // vg_content is where the payment fragment was loaded.
        if (vipEvent.isVip) {
            hasVipView.setVisibility(View.VISIBLE);
            vipHintView.setVisibility(View.GONE);
            findViewById(R.id.vg_content).setVisibility(View.GONE);
        }
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);
        selectedIndex = arguments.getInt(EXTRA_INDEX, 0);
    }

    @Override
    public void onViewInitialized() {
        hasVipView = findViewById(R.id.tv_has_vip);
        vipHintView = findViewById(R.id.tv_vip);
        final TextView indexView = findViewById(R.id.tv_index);
        MagicIndicator indicator = findViewById(R.id.magic_indicator);
        final ViewPager2 viewPager = findViewById(R.id.view_pager2);

        // The title list drives the navigator count and the position label; the pages list below
        // is built separately and needs the same length and order, 11 entries each.
        final List<String> titles = new ArrayList<>();
        titles.add("密码保护");
        titles.add("日历视图");
        titles.add("周期记账");
        titles.add("记账搜索");
        titles.add("个性换肤");
        titles.add("语音记账");
        titles.add("数据备份");
        titles.add("免广告");
        titles.add("自定义周期");
        titles.add("导出数据");
        titles.add("数据恢复");

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MagicLinePagerIndicator indicator = new MagicLinePagerIndicator(context);
                indicator.setYOffset(0f);
                indicator.setMode(2);
                int color = Color.parseColor("#2B2D3B");
                // Both colour pairs use one value, so the line keeps a single colour while it
                // moves between titles; it is 3dp tall and 17dp wide with a 3dp corner radius.
                indicator.setColors(color, color);
                indicator.setGradientColors(color, color);
                indicator.setLineHeight(DimenUtils.dp2px(3f));
                indicator.setLineWidth(DimenUtils.dp2px(17f));
                indicator.setRoundRadius(DimenUtils.dp2px(3f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                VipPrivilegePagerTitleView titleView = new VipPrivilegePagerTitleView(context);
                titleView.setGravity(Gravity.CENTER);
                titleView.setText(titles.get(index));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                titleView.setNormalColor(Color.parseColor("#888888"));
                titleView.setSelectedColor(Color.parseColor("#000000"));
                titleView.setPadding(DimenUtils.dp2px(7.5f), 0, DimenUtils.dp2px(7.5f), 0);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps the pager to the page with the same index,
                        // captured for this title.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        indicator.setNavigator(commonNavigator);

        List<Fragment> pages = new ArrayList<>();
        pages.add(VipPrivilegePageFragment.newInstance(0));
        pages.add(VipPrivilegePageFragment.newInstance(1));
        pages.add(VipPrivilegePageFragment.newInstance(2));
        pages.add(VipPrivilegePageFragment.newInstance(3));
        pages.add(VipPrivilegePageFragment.newInstance(4));
        pages.add(VipPrivilegePageFragment.newInstance(5));
        pages.add(VipPrivilegePageFragment.newInstance(6));
        pages.add(VipPrivilegePageFragment.newInstance(7));
        pages.add(VipPrivilegePageFragment.newInstance(8));
        pages.add(VipPrivilegePageFragment.newInstance(9));
        pages.add(VipPrivilegePageFragment.newInstance(10));
        BudgetPagerAdapter adapter = new BudgetPagerAdapter(this, pages);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        // ViewPager2's first child is its internal RecyclerView; 22.5dp side padding with
        // clipToPadding off lets neighbouring pages show at the edges.
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        recyclerView.setPadding(DimenUtils.dp2px(22.5f), 0, DimenUtils.dp2px(22.5f), 0);
        recyclerView.setClipToPadding(false);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The label is 1-based: page index 2 shows 3/11.
                indexView.setText(String.format("%d/%d", position + 1, titles.size()));
            }
        });
        ViewPager2Helper.bind(indicator, viewPager);

        // Jumps without animation; the label is also set here directly, using the same 1-based
        // format.
        viewPager.setCurrentItem(selectedIndex, false);
        indexView.setText(String.format("%d/%d", selectedIndex + 1, titles.size()));

        // With access, the has-VIP label is shown and no payment fragment is added; otherwise
        // PayFragment is given vipHintView and placed in vg_content.
        if (UserHelper.alwaysAllowed()) {
            hasVipView.setVisibility(View.VISIBLE);
            vipHintView.setVisibility(View.GONE);
        } else {
            PayFragment payFragment = new PayFragment();
            payFragment.setPayTextView(vipHintView);
            loadRootFragment(R.id.vg_content, payFragment);
        }
    }

    @Override
    public void performDataRequest() {

    }
}
