package shared.support.base.common.util.core;

import android.content.Context;
import android.view.View;

import com.evtaza.func.module.calorie.add.menu.CalorieMenu;
import com.evtaza.func.module.calorie.add.menu.CalorieMenuManger;
import com.evtaza.func.module.calorie.main.CalorieMainAdapter;
import com.evtaza.func.module.calorie.search.CalorieSearchActivity;

import app.backup.CalorieDataSource;
import app.backup.CalorieItemFactory;

/**
 * Adds a food to a meal of the day: the meal becomes the manager's current menu, the food is
 * picked on the search page, the meal is saved and the day's list rebuilt.
 */
class CalorieMealAdder {

    static void addFood(Context context, final View itemView, final CalorieMainAdapter adapter, CalorieMenu menu, final String dateId) {
        final CalorieMenuManger manger = CalorieMenuManger.getInstance();
        manger.setMenu(menu);
        manger.setMenuChangeCallback(new CalorieMenuManger.IMenuChangeCallback() {
            @Override
            public void onChange(String imgUrl) {
                manger.saveMenu(dateId);
            }

            @Override
            public void onRemove(int count) {
            }

            @Override
            public void onSaveComplete() {
                itemView.post(() -> {
                    adapter.buildList(CalorieItemFactory.buildItems(dateId, CalorieDataSource.getInstance().getMenuList(dateId)));
                    adapter.notifyDataSetChanged();
                });
            }
        });
        CalorieSearchActivity.start(context, false, menu.getName());
    }
}
