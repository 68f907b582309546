/*
 * Server budget row: dateType with weekStart, weekEnd, dayOfDay, dayOfMonth and dayOfYear fix its
 * period, subItemType and position describe it.
 */
package com.melvetro.sbookkeeping.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

public class ServerNewBudgetEntity implements INoProguard {
    public String sortId;
    public String budgetId;
    public long ctime;
    public long weekStart;
    public long weekEnd;
    public int dayOfMonth;
    public int dayOfYear;
    /**
     * The amount lives in budgetnew; under default naming this exact spelling is what binds the
     * JSON key.
     */
    public double budgetnew;
    public int position;
    public int subItemType;
    public int dateType;
    public int tagBgimage;
    public String tagName;
    /**
     * 成员类型
     */
    public int memberType;
    /**
     * 成员头像
     */
    public String chengyuanBgimage;
    /**
     * 当天
     */
    public int dayOfDay;
}
