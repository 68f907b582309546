package com.melvetro.sbookkeeping.event;

/**
 * Posted on EventBus when an amount was confirmed in the budget dialog. setType 1 is the month's
 * total budget, 2 a category budget (subType, subTypeName); isEdit tells a change of a budget shown
 * on the page from a new one.
 */
public class SetBudgetEvent {
    public int setType;
    public int subType;
    public String subTypeName;
    public double money;
    public boolean isEdit;

    public SetBudgetEvent(int setType, int subType, String subTypeName, double money, boolean isEdit) {
        this.setType = setType;
        this.subType = subType;
        this.subTypeName = subTypeName;
        this.money = money;
        this.isEdit = isEdit;
    }
}
