/*
 * Payload of a content row: the food shown and the meal it belongs to. The food may be null.
 * CalorieMainAdapter uses that to mark a meal with nothing recorded while still linking the row to
 * the meal.
 */
package com.evtaza.func.module.calorie.main;

import com.evtaza.func.base.repository.IProguard;
import com.evtaza.func.module.calorie.add.menu.CalorieMenu;
import com.evtaza.func.module.calorie.add.menu.CalorieMenuFood;

public class CalorieMainItemContentBean implements IProguard {

    private CalorieMenu calorieMenu;
    private CalorieMenuFood menuFood;

    public CalorieMenu getCalorieMenu() {
        return calorieMenu;
    }

    public CalorieMenuFood getMenuFood() {
        return menuFood;
    }

    public void setCalorieMenu(CalorieMenu calorieMenu) {
        this.calorieMenu = calorieMenu;
    }

    public void setMenuFood(CalorieMenuFood menuFood) {
        this.menuFood = menuFood;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
