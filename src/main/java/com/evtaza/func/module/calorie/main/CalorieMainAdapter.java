/*
 * Flattens a day's calorie record into one list of typed rows, and picks a layout and view holder
 * for each row type. buildList walks the record in a fixed order: an optional summary row, then a
 * title row and its content rows for each meal in CalorieMenu.MEAL declaration order, and finally
 * one add row listing the optional meals. Each row wraps its payload in a CalorieMainAdapterBean
 * whose type selects both the layout in getItemLayoutId and the holder in createViewHolder, so the
 * two switches and the TYPE constants must stay in step. setDateInfo should be called before
 * buildList, because the add row reads the stored date while it is built.
 */
package com.evtaza.func.module.calorie.main;

import android.content.Context;
import android.view.View;

import com.evtaza.func.R;
import com.evtaza.func.base.recyclerview.FuncKitBaseRecyclerAdapter;
import com.evtaza.func.module.calorie.add.menu.CalorieMenu;
import com.evtaza.func.module.calorie.add.menu.CalorieMenuFood;

import app.backup.ActivityUtils;
import app.backup.BaseItemViewHolder;
import shared.support.base.common.util.core.CalorieMainAddViewHolder;
import shared.support.base.common.util.core.CalorieMainDetailViewHolder;
import shared.support.base.common.util.core.CalorieMainTitleViewHolder;
import app.backup.CalorieMenuViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import androidx.annotation.NonNull;

public class CalorieMainAdapter extends FuncKitBaseRecyclerAdapter<BaseItemViewHolder<CalorieMainAdapterBean>, CalorieMainAdapterBean> {

    /**
     * Row types stored in CalorieMainAdapterBean. getItemViewType returns them unchanged, so they
     * also serve as RecyclerView view types.
     */
    private static final int TYPE_DETAIL = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CONTENT = 2;
    private static final int TYPE_ADD = 3;

    public CalorieMainAdapter(@NonNull Context context) {
        super(context);
    }

    private void addTitle(List<CalorieMainAdapterBean> list, CalorieMainItemTitleBean titleBean) {
        if (list == null || titleBean == null) {
            return;
        }

        list.add(CalorieMainAdapterBean.create(TYPE_TITLE, titleBean));
    }

    /**
     * The add row takes its date from the value that setDateInfo stored under "date", so
     * setDateInfo must run first for the row to carry the current date.
     */
    private void addAddItem(List<CalorieMainAdapterBean> list, String dateId, List<CalorieMenu> items) {
        if (list == null) {
            return;
        }
        CalorieMainItemAddBean addBean = new CalorieMainItemAddBean();
        addBean.setDateId(dateId);
        addBean.setList(items);
        addBean.setDate(getValue("date"));
        list.add(CalorieMainAdapterBean.create(TYPE_ADD, addBean));
    }

    /**
     * A null food is allowed. It yields a content row for a meal that has no foods.
     */
    private void addContent(List<CalorieMainAdapterBean> list, CalorieMenuFood item, CalorieMenu calorieMenu) {
        if (list == null) {
            return;
        }

        CalorieMainItemContentBean bean = new CalorieMainItemContentBean();
        bean.setMenuFood(item);
        bean.setCalorieMenu(calorieMenu);
        list.add(CalorieMainAdapterBean.create(TYPE_CONTENT, bean));
    }

    private void addDetail(List<CalorieMainAdapterBean> list, CalorieMainDetailBean detailBean) {
        if (list == null) {
            return;
        }

        if (detailBean == null) {
            return;
        }

        list.add(CalorieMainAdapterBean.create(TYPE_DETAIL, detailBean));
    }

    public void buildList(CalorieMainBean mainBean) {
        // A null record is treated as an empty one. It still yields rows for every meal whose
        // must() is true, plus the add row when any meal is optional.
        if (mainBean == null) {
            mainBean = new CalorieMainBean();
        }

        ArrayList<CalorieMainAdapterBean> temp = new ArrayList<>();
        // When there is no summary it is skipped, and the list then begins with the first meal
        // title.
        addDetail(temp, mainBean.getDetailBean());

        //食物列表
        List<CalorieMenu> beans = mainBean.getItemBeanList();
        Map<String, CalorieMenu> itemBeanMap = new HashMap<String, CalorieMenu>(16);
        // Indexes the saved meals by id so that each enum meal can find its data. Unavailable
        // entries are dropped, and when two share an id the later one wins.
        if (beans != null && !beans.isEmpty()) {
            for (CalorieMenu bean : mainBean.getItemBeanList()) {
                if (!ActivityUtils.isAvailable(bean)) {
                    continue;
                }

                itemBeanMap.put(bean.getId(), bean);
            }
        }

        List<CalorieMenu> extraItems = new ArrayList<>();
        for (CalorieMenu.MEAL meal : CalorieMenu.MEAL.values()) {
            String id = meal.meanId();

            CalorieMenu bean;
            if (itemBeanMap.containsKey(id)) {
                bean = itemBeanMap.get(id);

            } else {
                // A meal with no saved data gets a placeholder that holds only its id and name, so
                // its title row can still be shown.
                bean = new CalorieMenu();
                bean.setId(meal.meanId());
                bean.setName(meal.mealName());
            }

            // Rows are emitted only for required meals or for meals that have data. For example,
            // an optional meal with nothing saved produces no title and no content, but it is
            // still added to extraItems below.
            if (meal.must() || itemBeanMap.containsKey(id)) {
                // Only the breakfast title is flagged as first.
                addTitle(temp, new CalorieMainItemTitleBean(bean, meal == CalorieMenu.MEAL.BREAKFAST));
                if (bean.getItems() != null && !bean.getItems().isEmpty()) {
                    for (CalorieMenuFood item : bean.getItems()) {
                        if (!ActivityUtils.isAvailable(item)) {
                            continue;
                        }

                        // Stamps each food with the record's id. This changes the objects inside
                        // the caller's record.
                        item.setDateId(mainBean.getId());
                        addContent(temp, item, bean);
                    }

                } else {
                    // A meal with no foods still gets one content row, carrying a null food.
                    addContent(temp, null, bean);
                }
            }

            // Every optional meal, saved or not, is offered in the add row, in enum order.
            if (!meal.must()) {
                extraItems.add(bean);
            }
        }

        if (!extraItems.isEmpty()) {
            addAddItem(temp, mainBean.getId(), extraItems);
        }

        setItems(temp);
    }

    /**
     * Stores both values in the adapter's key-value store. buildList reads back only "date".
     */
    public void setDateInfo(String dateId, String date) {
        putValue("dateId", dateId);
        putValue("date", date);
    }

    @Override
    public int getItemViewType(int position) {
        // Any failure, such as a position outside the list, is printed and mapped to -1, which
        // matches no layout or holder below.
        try {
            return getItems().get(position).getType();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        switch (viewType) {
            case TYPE_DETAIL:
                return R.layout.func_kit_item_calorie_main_detail;
            case TYPE_TITLE:
                return R.layout.func_kit_item_calorie_main_title;
            case TYPE_CONTENT:

                return R.layout.func_kit_item_calorie_main_content;
            case TYPE_ADD:
                return R.layout.func_kit_item_calorie_main_add;

        }
        // Unknown types get layout id 0.
        return 0;
    }

    @Override
    public BaseItemViewHolder<CalorieMainAdapterBean> createViewHolder(View view, int viewType) {
        switch (viewType) {
            case TYPE_DETAIL:
                return new CalorieMainDetailViewHolder(view);

            case TYPE_TITLE:
                return new CalorieMainTitleViewHolder(this, view);

            case TYPE_CONTENT:
                return new CalorieMenuViewHolder(this, view);

            case TYPE_ADD:
                return new CalorieMainAddViewHolder(view);
        }

        // An unknown type produces no holder.
        return null;
    }
}
