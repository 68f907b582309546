/*
 * Serializable budget-setting period: dateType, then year and month or a weekStart and weekEnd
 * pair.
 */
package com.melvetro.sbookkeeping.entity;

import java.io.Serializable;

public class SetBudgetEntity implements Serializable {
    /**
     * 日期类型
     */
    public int dateType;
    /**
     * 年
     */
    public int year;
    /**
     * 月
     */
    public int month;
    /**
     * 周
     */
    public long weekStart;
    public long weekEnd;
}
