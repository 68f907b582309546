/*
 * Binds one food entry of a calorie menu into a recycler row, and lets the user change or delete
 * it. bindData unwraps the adapter bean to a CalorieMainItemContentBean and shows the no-data view
 * if either is null. Otherwise it fills the row through bindFood and attaches a long-press delete
 * confirmation. A tap opens an action sheet that sets the food's quantity and portion index. Both
 * paths write through the CalorieMenuManger singleton, then rebuild the whole adapter list from
 * CalorieDataSource for the row's "dateId" parameter, read with getParam.
 */
package app.backup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtaza.func.R;
import com.evtaza.func.base.recyclerview.FuncKitBaseRecyclerAdapter;
import com.lanlelin.widget.dialog.TwoButtonDialog;
import com.evtaza.func.module.calorie.add.listener.OnSelectListener;
import com.evtaza.func.module.calorie.add.menu.CalorieMenu;
import com.evtaza.func.module.calorie.add.menu.CalorieMenuFood;
import com.evtaza.func.module.calorie.add.menu.CalorieMenuManger;
import com.evtaza.func.module.calorie.main.CalorieMainAdapter;
import com.evtaza.func.module.calorie.main.CalorieMainAdapterBean;
import com.evtaza.func.module.calorie.main.CalorieMainItemContentBean;

/**
 * 食物菜单
 */
public class CalorieMenuViewHolder extends BaseItemViewHolder<CalorieMainAdapterBean> {
    private ImageView iconView; //图标
    private TextView  nameView; //名称
    private TextView  valueView;    //规格
    private TextView  curValueView; //热量
    private View      contentView;  //内容
    private View      noDataView;   //无数据

    public CalorieMenuViewHolder(FuncKitBaseRecyclerAdapter<? extends BaseItemViewHolder<CalorieMainAdapterBean>, CalorieMainAdapterBean> adapter, View itemView) {
        super(adapter, itemView);
    }

    /**
     * Caches the row's child views so bindData and bindFood can reuse them for each bean.
     */
    @Override
    public void initViews() {
        iconView = (ImageView) getView(R.id.riv_icon);
        nameView = (TextView) getView(R.id.tv_name);
        valueView = (TextView) getView(R.id.tv_value);
        curValueView = (TextView) getView(R.id.tv_cur_value);
        contentView = getView(R.id.content_view);
        noDataView = getView(R.id.no_data_view);
    }

    /**
     * 填充数据
     *
     * @param bean {@link CalorieMainAdapterBean}
     */
    @Override
    public void bindData(final CalorieMainAdapterBean bean) {
        // Rows are recycled, so this clears the listener left by the previous bean. Otherwise an
        // empty row taking the early returns below could still delete an old food.
        getItemView().setOnLongClickListener(null);
        if (!ActivityUtils.isNotNull(bean)) {
            ViewUtils.setVisibility(View.VISIBLE, noDataView);
            ViewUtils.setVisibility(View.GONE, contentView);
            return;
        }

        // The cast assumes any bean routed to this holder wraps a CalorieMainItemContentBean; any
        // other type throws ClassCastException.
        final CalorieMainItemContentBean content = (CalorieMainItemContentBean) bean.getInternal();
        if (!ActivityUtils.isNotNull(content)) {
            ViewUtils.setVisibility(View.VISIBLE, noDataView);
            ViewUtils.setVisibility(View.GONE, contentView);
            return;
        }

        // bindFood handles a null menu food itself by showing the no-data view. The long-press
        // listener below is attached either way.
        bindFood(content.getMenuFood());

        //长按事件
        getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                TwoButtonDialog
                        .create(getContext())
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setContent("确定要删除吗？")
                        .setClickListener(new TwoButtonDialog.ClickListener() {
                            @Override
                            public void onConfirm(TwoButtonDialog dialog) {
                                // Order matters: the manager is pointed at this food's menu before
                                // removeFood, so the removal applies to that menu, and saveMenu
                                // then stores it under dateId. Only after that is the list rebuilt
                                // from CalorieDataSource, rather than patching this row.
                                String dateId = getParam("dateId");
                                CalorieMenuManger.getInstance().setMenu(content.getCalorieMenu());
                                CalorieMenuManger.getInstance().removeFood(content.getMenuFood());
                                CalorieMenuManger.getInstance().saveMenu(dateId);

                                // The rebuild and refresh run only when this holder belongs to a
                                // CalorieMainAdapter.
                                if (getAdapter() instanceof CalorieMainAdapter) {
                                    CalorieMainAdapter adapter = (CalorieMainAdapter) getAdapter();
                                    adapter.buildList(CalorieItemFactory.buildItems(dateId, CalorieDataSource.getInstance().getMenuList(dateId)));
                                    adapter.notifyDataSetChanged();
                                }

                                if (dialog != null) dialog.dismiss();
                            }

                            @Override
                            public void onCancel(TwoButtonDialog dialog) {
                            }
                        })
                        .show();
                // Returning true consumes the long press, so no normal click follows.
                return true;
            }
        });
    }

    @Override
    public void onItemClick(View view, CalorieMainAdapterBean spareBean) {
        // Unlike bindData, a missing bean here hides the whole item view rather than showing the
        // no-data view.
        if (!ActivityUtils.isNotNull(spareBean)) {
            ViewUtils.setVisibility(View.GONE, getItemView());
            return;
        }

        CalorieMainItemContentBean bean = (CalorieMainItemContentBean) spareBean.getInternal();
        if (!ActivityUtils.isNotNull(bean)) {
            ViewUtils.setVisibility(View.GONE, getItemView());
            return;
        }

        final CalorieMenuFood menuFood = bean.getMenuFood();
        final CalorieMenu calorieMenu = bean.getCalorieMenu();

        // A food without its menu can't be edited, so the tap is ignored and the row stays as it
        // is.
        if (!ActivityUtils.isNotNull(menuFood) || !ActivityUtils.isNotNull(calorieMenu)) {
            return;
        }

        String date = getParam("date");
        final String dateId = getParam("dateId");
        String classifyName = calorieMenu.getName();
        ActionSheetDialogBuilder builder = new ActionSheetDialogBuilder(getContext(), new OnSelectListener() {
            @Override
            public void onSelect(int index, float value) {
                // The picked float is stored as text, e.g. 1.5f becomes "1.5" and 2f becomes
                // "2.0". The row is redrawn at once through bindFood, before the full list rebuild
                // below.
                menuFood.setQuantity(String.valueOf(value));
                menuFood.setIndex(index);
                bindFood(menuFood);


                // Records the edited food together with its menu on the shared manager before the
                // list is rebuilt for dateId.
                CalorieMenuManger.getInstance().setCurrentMenu(calorieMenu, menuFood);

                if (getAdapter() instanceof CalorieMainAdapter) {
                    CalorieMainAdapter adapter = (CalorieMainAdapter) getAdapter();
                    adapter.buildList(CalorieItemFactory.buildItems(dateId, CalorieDataSource.getInstance().getMenuList(dateId)));
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The title joins the two params as "date/classifyName", e.g. a date of "today" and a menu
        // named "早餐" give "today/早餐". Quantity falls back to "1" when the food has none. Calories
        // are shown with zero decimals in red, followed by a grey per-100-gram unit.
        builder.setConfirmColor(ColorUtils.getColor(R.color.func_kit_color_FF5000))
                .setHighlightColor(ColorUtils.getColor(R.color.func_kit_color_FF5000))
                .setTitle(String.format("%s/%s", date, classifyName))
                .setFoodName(menuFood.getName())
                .setImageUrl(menuFood.getImgUrl())
                .setQuantity(CalorieFormatter.defaultIfEmpty(menuFood.getQuantity(), "1"))
                .setSelectedIndex(menuFood.getIndex())
                .setCalorieText(new SpannableBuilder().append(CalorieFormatter.formatNumber(menuFood.getGalories(), 0), 14, "#ff0000").append("千卡/100克", 14, "#999999").build())
                .setHeatDetailList(menuFood.getHeatDetailList())
                .build()
                .show();
    }

    /**
     * Exactly one of the content view and the no-data view ends up visible. Text and icon are set
     * only when the food exists.
     */
    private void bindFood(CalorieMenuFood menuFood) {
        if (ActivityUtils.isNotNull(menuFood)) {
            ViewUtils.setText(nameView, menuFood.getName());
            ViewUtils.setFormatText(valueView, "%s", menuFood.getUnit());
            ViewUtils.setFormatText(curValueView, "%s千卡", menuFood.getSumValue());

            ImageLoader.load(iconView, menuFood.getImgUrl());
            ViewUtils.setVisibility(View.VISIBLE, contentView);
            ViewUtils.setVisibility(View.GONE, noDataView);
        } else {
            ViewUtils.setVisibility(View.VISIBLE, noDataView);
            ViewUtils.setVisibility(View.GONE, contentView);
        }
    }
}
