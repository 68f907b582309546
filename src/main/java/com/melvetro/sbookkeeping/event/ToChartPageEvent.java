package com.melvetro.sbookkeeping.event;

/**
 * Posted on EventBus to switch the main screen to the chart tab, at the given page, showing
 * expenses (showExpend) or income.
 */
public class ToChartPageEvent {
    public int page;
    public boolean showExpend;

    public ToChartPageEvent(int page, boolean showExpend) {
        this.page = page;
        this.showExpend = showExpend;
    }
}
