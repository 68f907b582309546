/*
 * Server record of a repeating bill: amount, category, remark, repetition rule as an int, start,
 * last and end times, and the periodicId and periodicIdUnion strings.
 */
package com.melvetro.sbookkeeping.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

public class ServerPeriodEntity implements INoProguard {
    public double money;
    public long lastTime;
    public long startTime;
    public String sortId;
    public String tagName;
    public int tagBgimage;
    public int book_type;
    public String remark;
    public int repetition;

    public String periodicIdUnion;
    public String periodicId;

    public long repetitionEnd;

    public long ctime;
}
