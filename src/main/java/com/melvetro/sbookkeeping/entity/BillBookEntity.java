/*
 * Serializable account book summary: name, id, classify data type, cover and in-use flag, plus
 * record count, balance and expense and income totals, so it can travel in an Intent or Bundle.
 */
package com.melvetro.sbookkeeping.entity;

import java.io.Serializable;

public class BillBookEntity implements Serializable {
    /**
     * 账本名称
     */
    public String name;
    /**
     * 账本ID
     */
    public String bookId;
    /**
     * 分类数据类型
     */
    public int classifyDataType;
    /**
     * 封面
     */
    public int cover;
    /**
     * 创建时间
     */
    public long createDate;
    /**
     * 是否在使用
     */
    public boolean inUse;
    /**
     * 账单笔数
     */
    public int recordCount;
    /**
     * 结余
     */
    public double balance;
    /**
     * 总支出
     */
    public double allZc;
    /**
     * 总收入
     */
    public double allSr;
}
