package com.melvetro.sbookkeeping.event;

import com.melvetro.sbookkeeping.database.entity.ClassifyEntity;

import java.util.List;

/**
 * Posted when the classifies of one type were put in a new order.
 */
public class ClassifySwapEvent {
    public boolean isExpand;
    public List<ClassifyEntity> classifyEntityList;

    public ClassifySwapEvent(boolean isExpand, List<ClassifyEntity> classifyEntityList) {
        this.isExpand = isExpand;
        this.classifyEntityList = classifyEntityList;
    }
}
