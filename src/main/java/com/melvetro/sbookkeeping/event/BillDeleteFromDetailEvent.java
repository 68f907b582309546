package com.melvetro.sbookkeeping.event;

/**
 * Posted on EventBus when a bill was deleted from its detail page.
 */
public class BillDeleteFromDetailEvent {
    public String billId;

    public BillDeleteFromDetailEvent(String billId) {
        this.billId = billId;
    }
}
