/*
 * Serializable parameters for a trend detail query: expense flag, queried sub-type and its name,
 * query kind, and year, month or week range.
 */
package com.melvetro.sbookkeeping.entity;

import java.io.Serializable;

public class ChartTrendDetailParams implements Serializable {
    /**
     * 是否是支出类型
     */
    public boolean isExpend;
    /**
     * 查询的子类型
     */
    public int query;
    /**
     * 子类型名称
     */
    public String queryName;
    /**
     * 查询类型
     */
    public int queryType;
    /**
     * 年
     */
    public int year;
    /**
     * 月
     */
    public int month;

    public long weekStart;

    public long weekEnd;

    public boolean needDealMonthStart;
}
