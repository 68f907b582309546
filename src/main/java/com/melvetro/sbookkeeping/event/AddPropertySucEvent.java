package com.melvetro.sbookkeeping.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted on EventBus when a new property account was saved; the account pickers close on it.
 */
public class AddPropertySucEvent {

    public void post() {
        EventBus.getDefault().post(this);
    }
}
