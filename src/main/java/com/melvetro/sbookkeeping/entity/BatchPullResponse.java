/*
 * Gson-mapped result of one batch pull page: a page count plus one list per synced record kind,
 * each bound to its JSON key by SerializedName. Callers ask hasValidData whether the page brought
 * anything to apply.
 */
package com.melvetro.sbookkeeping.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

import app.backup.ListUtils;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class BatchPullResponse implements INoProguard {

    @SerializedName("pageTotal")
    public int pageTotal;

    /**
     * Keys and element types are paired by the annotations, not by name: this key carries books,
     * while dataScheduleSid below carries bills.
     */
    @SerializedName("dataScheduleSort")
    public List<ServerBookEntity> dataScheduleSort;

    @SerializedName("dataScheduleSid")
    public List<ServerBillEntity> dataScheduleSid;

    @SerializedName("dataScheduleTag")
    public List<ServerClassifyEntity> dataScheduleTag;

    @SerializedName("dataScheduleBudget")
    public List<ServerBudgetEntity> dataScheduleBudget;

    @SerializedName("dataSchedulePeriodic")
    public List<ServerPeriodEntity> dataSchedulePeriodic;

    @SerializedName("dataScheduleChengyuan")
    public List<ServerMemberEntity> dataScheduleChengyuan;

    @SerializedName("dataScheduleBiaoqian")
    public List<ServerTagEntity> dataScheduleBiaoqian;

    /**
     * The JSON key ends in a lowercase n while the field ends in New; only the annotation string
     * has to match the payload, so the field can be renamed but the string cannot.
     */
    @SerializedName("dataScheduleBudgetnew")
    public List<ServerNewBudgetEntity> dataScheduleBudgetNew;

    @SerializedName("dataScheduleAssets")
    public List<ServerPropertyEntity> dataScheduleAssets;

    @SerializedName("dataScheduleRecycle")
    public List<ServerRecycleEntity> dataScheduleRecycle;

    /**
     * Returns true on the first of the ten lists that ListUtils reports as non-empty; pageTotal
     * plays no part in the answer.
     */
    public boolean hasValidData() {
        return ListUtils.isNotEmpty(dataScheduleSid)
                || ListUtils.isNotEmpty(dataScheduleSort)
                || ListUtils.isNotEmpty(dataScheduleTag)
                || ListUtils.isNotEmpty(dataScheduleBudget)
                || ListUtils.isNotEmpty(dataSchedulePeriodic)
                || ListUtils.isNotEmpty(dataScheduleChengyuan)
                || ListUtils.isNotEmpty(dataScheduleBiaoqian)
                || ListUtils.isNotEmpty(dataScheduleBudgetNew)
                || ListUtils.isNotEmpty(dataScheduleAssets)
                || ListUtils.isNotEmpty(dataScheduleRecycle);
    }
}
