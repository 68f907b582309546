package com.melvetro.sbookkeeping.event;

import com.melvetro.sbookkeeping.database.entity.PeriodBIllEntity;

/**
 * Posted on EventBus when a recurring bill was saved or deleted: type 1 added, 2 changed,
 * 3 deleted; entity is that recurring bill.
 */
public class PeriodBillEditEvent {
    public int type;
    public PeriodBIllEntity entity;

    public PeriodBillEditEvent(int type, PeriodBIllEntity entity) {
        this.type = type;
        this.entity = entity;
    }
}
