/*
 * One child budget row: target type, sub-type, tag or member, amount and backing NewBudgetEntity.
 * money is a boxed Double, so it can be null and unchecked unboxing throws.
 */
package com.melvetro.sbookkeeping.entity;

import com.melvetro.sbookkeeping.database.entity.NewBudgetEntity;
import com.melvetro.sbookkeeping.keep.INoProguard;

public class SetChildBudgetEntity implements INoProguard {
    /**
     * 预算类型
     */
    public int type;
    public int subType;
    public String subTypeName;
    public String tagName;
    public int memberType;
    public String memberName;
    public String memberUrl;
    /**
     * 金额
     */
    public Double money;
    public NewBudgetEntity budget;
}
