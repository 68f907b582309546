package com.melvetro.sbookkeeping.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted on EventBus when a property account was edited; name and money are its new name and
 * balance.
 */
public class ModifyPropertySucEvent {
    public String name;
    public double money;

    public ModifyPropertySucEvent(String name, double money) {
        this.name = name;
        this.money = money;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
