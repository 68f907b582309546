/*
 * One aggregated chart row (sub-type or member with summed money, count and date) whose natural
 * ordering puts larger amounts first.
 */
package com.melvetro.sbookkeeping.entity;

import com.melvetro.sbookkeeping.database.entity.MemberEntity;
import com.melvetro.sbookkeeping.keep.INoProguard;

public class ChartListEntity implements INoProguard, Comparable<ChartListEntity> {
    public int subType;
    public String subTypeName;
    public double money;
    public long date;
    public int count;
    public MemberEntity member;
    /**
     * 单选成员名称
     */
    public String singleMemberName;
    /**
     * 单选标签名称
     */
    public String singleTagName;

    /**
     * Descending by money: 30.0 against 12.5 returns -1. Equal amounts return 0, and so does any
     * comparison involving NaN.
     */
    @Override
    public int compareTo(ChartListEntity o) {
        if (money > o.money) {
            return -1;
        }

        if (money < o.money) {
            return 1;
        }

        return 0;
    }
}
