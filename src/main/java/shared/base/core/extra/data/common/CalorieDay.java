package shared.base.core.extra.data.common;

import com.evtaza.func.module.calorie.add.menu.CalorieMenu;

import java.util.List;

import app.backup.CalorieFormatter;

/**
 * One recorded day: its id (yyyyMMdd), title and meals, with the day's totals.
 */
public class CalorieDay {

    public String dateId;
    public String title;
    public List<CalorieMenu> menus;
    /** Kilocalories of all the day's meals. */
    public String total = "0";

    public List<CalorieMenu> getMenus() {
        return menus;
    }

    public void refreshTotals() {
        String sum = "0";
        if (menus != null) {
            for (CalorieMenu menu : menus) {
                if (menu != null) {
                    sum = CalorieFormatter.add(sum, menu.getSumValue()).toString();
                }
            }
        }
        total = sum;
    }
}
