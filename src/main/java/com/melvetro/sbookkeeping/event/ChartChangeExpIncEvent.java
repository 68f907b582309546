package com.melvetro.sbookkeeping.event;

/**
 * Posted on EventBus when the expense/income switch of the charts changes; showExpend is true
 * for expense. Posted by the charts tab.
 */
public class ChartChangeExpIncEvent {
    public boolean showExpend;

    public ChartChangeExpIncEvent(boolean showExpend) {
        this.showExpend = showExpend;
    }
}
