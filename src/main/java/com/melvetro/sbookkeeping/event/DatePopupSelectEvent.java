package com.melvetro.sbookkeeping.event;

import java.io.Serializable;

/**
 * Posted on EventBus when a period is picked in a date popup. type is an AppConfig.Query value
 * (week, month or year); the fields of that period are set (1-based month, week start and end
 * times). from tells which page opened the popup, so each page only takes its own selections.
 * Screens hand it on to each other as an Intent extra.
 */
public class DatePopupSelectEvent implements Serializable {
    public int type;
    public int year;
    public int month;
    public long weekStart;
    public long weekEnd;
    private int from;

    public DatePopupSelectEvent(int from) {
        this.from = from;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
