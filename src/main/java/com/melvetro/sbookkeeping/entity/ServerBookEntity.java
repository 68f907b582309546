/*
 * Server book record whose public fields bind to JSON keys of the same name.
 */
package com.melvetro.sbookkeeping.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

public class ServerBookEntity implements INoProguard {
    public String name;
    public String sortId;
    public long ctime;
    public long createDate;
    public int sortBgimage;
    public int sortRecycleName;
}
