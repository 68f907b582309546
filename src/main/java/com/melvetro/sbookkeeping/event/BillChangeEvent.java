package com.melvetro.sbookkeeping.event;

import com.melvetro.sbookkeeping.database.entity.BillEntity;

/**
 * Posted on EventBus when bills were added, changed or removed; bill is the changed bill or null
 * when several changed. clearImage asks the bill detail page to hide its photo.
 */
public class BillChangeEvent {
    public BillEntity bill;
    public boolean clearImage;

    public BillChangeEvent(BillEntity bill) {
        this.bill = bill;
    }
}
