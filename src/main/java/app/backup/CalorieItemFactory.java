package app.backup;

import com.evtaza.func.module.calorie.add.menu.CalorieMenu;
import com.evtaza.func.module.calorie.main.CalorieMainBean;
import com.evtaza.func.module.calorie.main.CalorieMainDetailBean;
import com.evtaza.func.module.calorie.main.CalorieMainDetailItemBean;

import java.util.List;

/**
 * Builds a day's page data: its meals and the summary (total kilocalories, and grams of
 * carbohydrate, protein and fat with each one's share of the three as progress).
 */
public class CalorieItemFactory {

    public static CalorieMainBean buildItems(String dateId, List<CalorieMenu> menus) {
        String total = "0";
        String carbohydrate = "0";
        String protein = "0";
        String fat = "0";
        if (menus != null) {
            for (CalorieMenu menu : menus) {
                if (!ActivityUtils.isAvailable(menu)) {
                    continue;
                }
                total = CalorieFormatter.add(total, menu.getSumValue()).toString();
                carbohydrate = CalorieFormatter.add(carbohydrate, menu.getCarbohydrateValue()).toString();
                protein = CalorieFormatter.add(protein, menu.getProteinValue()).toString();
                fat = CalorieFormatter.add(fat, menu.getFatValue()).toString();
            }
        }
        String grams = CalorieFormatter.add(CalorieFormatter.add(carbohydrate, protein).toString(), fat).toString();
        CalorieMainDetailBean detail = new CalorieMainDetailBean();
        detail.setValue(CalorieFormatter.formatValue(total, 0));
        detail.setCarbohydrate(item(carbohydrate, grams));
        detail.setProtein(item(protein, grams));
        detail.setFat(item(fat, grams));

        CalorieMainBean mainBean = new CalorieMainBean();
        mainBean.setId(dateId);
        mainBean.setItemBeanList(menus);
        mainBean.setDetailBean(detail);
        return mainBean;
    }

    private static CalorieMainDetailItemBean item(String value, String grams) {
        CalorieMainDetailItemBean item = new CalorieMainDetailItemBean();
        item.setValue(CalorieFormatter.formatValue(value, 1));
        item.setProgress(Math.round(CalorieFormatter.divide(value, grams).floatValue() * 100));
        return item;
    }
}
