/*
 * Plain holder for one budget sub-item row: the sub-type, tag or member it targets, the budgeted
 * amount and what was spent against it, plus the owning book and budget ids.
 */
package com.melvetro.sbookkeeping.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

public class BudgetDetailEntity implements INoProguard {
    /**
     * 预算子项类型
     */
    public int subItemType;
    /**
     * 子类型名称
     */
    public String subTypeName;
    /**
     * 标签名称
     */
    public String tagName;
    /**
     * 子类型
     */
    public int subType;
    /**
     * 预算
     */
    public double budget;
    /**
     * 支出
     */
    public double expend;
    /**
     * 账本id
     */
    public String bookId;
    /**
     * 成员类型
     */
    public int memberType;
    /**
     * 成员名称
     */
    public String memberName;
    /**
     * 成员头像
     */
    public String memberUrl;
    /**
     * 预算id
     */
    public String budgetId;
}
