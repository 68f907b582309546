/*
 * Holds one day's calorie record as read by CalorieMainAdapter.buildList: an optional summary, the
 * saved meals, and an id. buildList copies that id onto every food and into the add row.
 */
package com.evtaza.func.module.calorie.main;

import com.evtaza.func.base.repository.IProguard;
import com.evtaza.func.module.calorie.add.menu.CalorieMenu;

import java.util.List;

public class CalorieMainBean implements IProguard {
    private CalorieMainDetailBean detailBean;
    private List<CalorieMenu> itemBeanList;
    private String id;

    public CalorieMainDetailBean getDetailBean() {
        return detailBean;
    }

    public String getId() {
        return id;
    }

    public List<CalorieMenu> getItemBeanList() {
        return itemBeanList;
    }

    public void setDetailBean(CalorieMainDetailBean detailBean) {
        this.detailBean = detailBean;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemBeanList(List<CalorieMenu> itemBeanList) {
        this.itemBeanList = itemBeanList;
    }

    /**
     * Always true. The record has no content check of its own.
     */
    @Override
    public boolean isAvailable() {
        return true;
    }
}
