/*
 * Server budget record; isTotal is an int, so the JSON carries a number there rather than true or
 * false.
 */
package com.melvetro.sbookkeeping.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

public class ServerBudgetEntity implements INoProguard {
    public String tagName;
    public int isTotal;
    public double budget;
    public String sortId;
    public int tagBgimage;
    public long ctime;
    public int dayOfYear;
    public int dayOfMonth;

}
