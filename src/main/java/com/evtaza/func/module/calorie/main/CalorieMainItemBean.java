/*
 * Pairs a meal title with a list of content beans for that meal. All fields are public with
 * matching accessors, and the bean always reports itself as available.
 */
package com.evtaza.func.module.calorie.main;

import com.evtaza.func.base.repository.IProguard;

import java.util.List;

public class CalorieMainItemBean implements IProguard {
    public CalorieMainItemTitleBean titleBean;
    public List<CalorieMainItemContentBean> contentBeans;

    public List<CalorieMainItemContentBean> getContentBeans() {
        return contentBeans;
    }

    public CalorieMainItemTitleBean getTitleBean() {
        return titleBean;
    }

    public void setContentBeans(List<CalorieMainItemContentBean> contentBeans) {
        this.contentBeans = contentBeans;
    }

    public void setTitleBean(CalorieMainItemTitleBean titleBean) {
        this.titleBean = titleBean;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
