/*
 * Payload of a meal title row. The constructor copies the meal's id, name and summed value once,
 * so later edits to the meal, or a call to setCalorieMenu, do not change those copies. Each copy
 * must be updated through its own setter.
 */
package com.evtaza.func.module.calorie.main;

import com.evtaza.func.base.repository.IProguard;
import com.evtaza.func.module.calorie.add.menu.CalorieMenu;

public class CalorieMainItemTitleBean implements IProguard {
    private String id;
    private String name;
    private String curValue;
    /**
     * The constructor never sets this, so it stays null until setValue is called.
     */
    private String value;
    /**
     * CalorieMainAdapter.buildList sets this to true only for the breakfast title.
     */
    private boolean first;
    private CalorieMenu calorieMenu;

    public CalorieMainItemTitleBean(CalorieMenu calorieMenu, boolean first) {
        this.calorieMenu = calorieMenu;
        this.first = first;
        // With a null meal, the id, name and current value stay null.
        if (calorieMenu != null) {
            this.name = calorieMenu.getName();
            this.curValue = calorieMenu.getSumValue();
            this.id = calorieMenu.getId();
        }
    }

    public CalorieMenu getCalorieMenu() {
        return calorieMenu;
    }

    public String getCurValue() {
        return curValue;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isFirst() {
        return first;
    }

    public void setCalorieMenu(CalorieMenu calorieMenu) {
        this.calorieMenu = calorieMenu;
    }

    public void setCurValue(String curValue) {
        this.curValue = curValue;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
