/*
 * Server record for one chengyuan entry: id, names, share avatar URL, image string and orderby.
 */
package com.melvetro.sbookkeeping.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

public class ServerMemberEntity implements INoProguard {
    public String name;
    public String chengyuanId;
    public String shareName;
    public String shareHeadUrl;
    public String chengyuanBgimage;
    public int orderby;
}
