package com.melvetro.sbookkeeping.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted on EventBus when the user changed the day a month starts on.
 */
public class MonthStartEvent {
    public int day;

    public MonthStartEvent(int day) {
        this.day = day;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
