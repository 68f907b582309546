/*
 * Server record for one biaoqian entry: name, id and orderby.
 */
package com.melvetro.sbookkeeping.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

public class ServerTagEntity implements INoProguard {
    public String name;
    public String biaoqianId;
    public int orderby;

}
