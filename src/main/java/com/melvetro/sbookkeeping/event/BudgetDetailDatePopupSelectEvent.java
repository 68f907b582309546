package com.melvetro.sbookkeeping.event;

/**
 * Passes a period picked on the budget detail screen on to its pages.
 */
public class BudgetDetailDatePopupSelectEvent {
    public DatePopupSelectEvent event;

    public BudgetDetailDatePopupSelectEvent(DatePopupSelectEvent event) {
        this.event = event;
    }
}
