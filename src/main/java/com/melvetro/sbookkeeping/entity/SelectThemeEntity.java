/*
 * Serializable theme option: logo and image resource ids, action, description, VIP requirement,
 * index, name, style and page color as public fields.
 */
package com.melvetro.sbookkeeping.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

import java.io.Serializable;

public class SelectThemeEntity implements INoProguard, Serializable {
    public int logoRes;
    public int imgRes;
    public String action;
    public String desc;
    public boolean needVip;
    public int index;
    public String name;
    public int themeStyle;
    public int pageColor;
}
