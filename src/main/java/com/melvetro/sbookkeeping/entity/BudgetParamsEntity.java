/*
 * Serializable parameters selecting a budget period: dateType gives the period kind, and year,
 * month or the weekStart and weekEnd timestamps locate it.
 */
package com.melvetro.sbookkeeping.entity;

import java.io.Serializable;

public class BudgetParamsEntity implements Serializable {
    /**
     * 日期类型
     */
    public int dateType;
    /**
     * 子类型
     */
    public int subItemType;
    /**
     * 年
     */
    public int year;
    /**
     * 月
     */
    public int month;
    /**
     * 周开始时间
     */
    public long weekStart;
    /**
     * 周结束时间
     */
    public long weekEnd;
}
