package com.melvetro.sbookkeeping.event;

/**
 * Passes a period picked on the budget edit screen on to its pages.
 */
public class SetBudgetDatePopupSelectEvent {
    public DatePopupSelectEvent event;

    public SetBudgetDatePopupSelectEvent(DatePopupSelectEvent event) {
        this.event = event;
    }
}
