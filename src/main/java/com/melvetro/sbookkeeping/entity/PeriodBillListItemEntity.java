/*
 * Periodic bill list row: it keeps the PeriodBIllEntity in instance alongside flat fields for
 * money, sub-type, remark, repeat rule and end date, record count and a preformatted next-run
 * string.
 */
package com.melvetro.sbookkeeping.entity;

import com.melvetro.sbookkeeping.database.entity.PeriodBIllEntity;
import com.melvetro.sbookkeeping.keep.INoProguard;

import java.io.Serializable;

public class PeriodBillListItemEntity implements INoProguard, Serializable {
    public PeriodBIllEntity instance;
    public double money;
    public int type;
    public int subType;
    public String subTypeName;
    public String remark;
    /**
     * 已记笔数
     */
    public int recordCnt;
    /**
     * 重复规则
     */
    public int repeatRule;
    /**
     * 结束日期
     */
    public long repeatEndDate;
    /**
     * 下次执行时间
     */
    public String nextExecuteStr;
    public long id;
    public long startDate;
}
