/*
 * Server category record: tag name, sortId, book_type, background image int and an orderby int.
 */
package com.melvetro.sbookkeeping.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

public class ServerClassifyEntity implements INoProguard {
    public String tagName;
    public String sortId;
    public int book_type;
    public int tagBgimage;
    public int orderby;

}
