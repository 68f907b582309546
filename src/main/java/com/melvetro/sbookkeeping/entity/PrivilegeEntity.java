/*
 * Pairs a resource id with a display name; the constructor takes resId first, then name.
 */
package com.melvetro.sbookkeeping.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

public class PrivilegeEntity implements INoProguard {
    public String name;
    public int resId;
    public PrivilegeEntity(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }
}
