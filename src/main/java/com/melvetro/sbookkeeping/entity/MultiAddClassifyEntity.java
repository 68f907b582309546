/*
 * Row for a multi-type adapter: itemType, returned by getItemType, selects a title row
 * (ITEM_TITLE) or a content row (ITEM_CONTENT) holding ClassifyEntity data.
 */
package com.melvetro.sbookkeeping.entity;

import com.melvetro.sbookkeeping.database.entity.ClassifyEntity;
import com.melvetro.sbookkeeping.keep.INoProguard;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MultiAddClassifyEntity implements MultiItemEntity, INoProguard {

    public static final int ITEM_TITLE = 0;
    public static final int ITEM_CONTENT = 1;

    public String name;
    public List<ClassifyEntity> data;
    /**
     * Left unset it is 0, which equals ITEM_TITLE.
     */
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
