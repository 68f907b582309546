package com.melvetro.sbookkeeping.event;

import com.melvetro.sbookkeeping.database.entity.ClassifyEntity;

/**
 * Posted by a page of the bill editor when a classify is picked there.
 */
public class BillEditClickItemEvent {
    public ClassifyEntity classify;
    public int position;
    public boolean isExpend;

    public BillEditClickItemEvent(ClassifyEntity classify, int position, boolean isExpend) {
        this.classify = classify;
        this.position = position;
        this.isExpend = isExpend;
    }
}
