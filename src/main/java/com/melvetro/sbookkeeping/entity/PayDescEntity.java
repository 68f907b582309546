/*
 * A price plus several named text strings, all public fields with no logic.
 */
package com.melvetro.sbookkeeping.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

/**
 * 付费信息
 */
public class PayDescEntity implements INoProguard {
    public String price;
    public String mine;
    public String home_top;
    public String home_float;
    public String dialog_tip1;
    public String dialog_tip2;
}
