package com.melvetro.sbookkeeping.entity;

import java.io.Serializable;

/**
 * 统计详情参数
 */
public class ChartDetailEntity implements Serializable {

    /**
     * 日期类型
     */
    public int tabType;
    /**
     * 查询类型
     */
    public int type;
    /**
     * 子查询类型
     */
    public int query;
    /**
     * 按年
     */
    public int year;
    /**
     * 按月
     */
    public int month;
    /**
     * 周起始日期
     */
    public long weekStart;
    /**
     * 周结束日期
     */
    public long weekEnd;

    /**
     * 子类型
     */
    public int subType;
    /**
     * 子类型名称
     */
    public String subTypeName;

    /**
     * 日
     */
    public int day;

    /**
     * 成员类型
     */
    public int memberType = -1;

    /**
     * 单选成员名称
     */
    public String singleMemberName;
    /**
     * 单选标签名称
     */
    public String singleTagName;

}
