package com.melvetro.sbookkeeping.entity;

import java.io.Serializable;

/**
 * Book shown in the book list; passed between screens through Serializable.
 */
public class BillBookEntity implements Serializable {
    /**
     * 账本名称
     */
    public String name;
    /**
     * 账本ID
     */
    public String bookId;
    /**
     * 分类数据类型
     */
    public int classifyDataType;
    /**
     * 封面
     */
    public int cover;
    /**
     * 创建时间
     */
    public long createDate;
    /**
     * 是否在使用
     */
    public boolean inUse;
}
