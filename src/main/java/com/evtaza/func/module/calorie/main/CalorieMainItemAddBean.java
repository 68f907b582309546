/*
 * Payload of the trailing add row built by CalorieMainAdapter: the record id, the date stored
 * through setDateInfo, and the optional meals that can be added, in enum order. The fields are
 * public and also have accessors, and both reach the same storage.
 */
package com.evtaza.func.module.calorie.main;

import com.evtaza.func.base.repository.IProguard;
import com.evtaza.func.module.calorie.add.menu.CalorieMenu;

import java.util.List;

public class CalorieMainItemAddBean implements IProguard {
    public String dateId;
    public String date;
    public List<CalorieMenu> list;

    public String getDate() {
        return date;
    }

    public String getDateId() {
        return dateId;
    }

    public List<CalorieMenu> getList() {
        return list;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateId(String dateId) {
        this.dateId = dateId;
    }

    public void setList(List<CalorieMenu> list) {
        this.list = list;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
