package com.melvetro.sbookkeeping.event;

/**
 * Posted on EventBus when the expense/income switch of the charts changes; showExpend is true
 * for expense. Posted by ChartActivity, only its pages act on it.
 */
public class ChartChangeExpIncEvent2 {
    public boolean showExpend;

    public ChartChangeExpIncEvent2(boolean showExpend) {
        this.showExpend = showExpend;
    }
}
