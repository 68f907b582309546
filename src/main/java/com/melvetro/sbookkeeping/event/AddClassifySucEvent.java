package com.melvetro.sbookkeeping.event;

import com.melvetro.sbookkeeping.database.entity.ClassifyEntity;

/**
 * Posted when a classify was added.
 */
public class AddClassifySucEvent {
    public ClassifyEntity classify;

    public AddClassifySucEvent(ClassifyEntity classify) {
        this.classify = classify;
    }
}
