/*
 * Server record of one asset transaction, combining the transaction itself (amount, note, date,
 * record id) with the account it touches (id, group, types, name, card digits) and its category
 * tag.
 */
package com.melvetro.sbookkeeping.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

public class ServerPropertyEntity implements INoProguard {
    /**
     * 分类id
     */
    public String sortId;
    /**
     * 交易金额
     */
    public double amount;
    /**
     * 交易备注
     */
    public String note;
    /**
     * 日历日期
     */
    public long recordDate;
    public long ctime;
    public int book_type;

    /**
     * 账户ID
     */
    public String assetsId;
    /**
     * 交易记录ID
     */
    public String assetsRecordId;
    /**
     * 资产分组id
     */
    public String assetsGroupId;
    /**
     * 账户大类型
     */
    public int assetsType;
    /**
     * 账户子类型
     */
    public int assetsSubType;
    /**
     * 卡号
     */
    public String digitsOfBank;

    public String assetsName;

    /**
     * An int flag, not a boolean, so the JSON holds a number here.
     */
    public int isLastGroup;

    /**
     * 标签名称
     */
    public String tagName;

    public int tagBgimage;

    /**
     * Spelled opreateType; under default naming the JSON key must use this same spelling.
     */
    public int opreateType;

    public String schId;
}
