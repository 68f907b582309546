package com.melvetro.sbookkeeping.event;

/**
 * Posted on the EventBus when the user's VIP state is known or has changed.
 */
public class VipEvent {
    public boolean isVip;

    public VipEvent(boolean isVip) {
        this.isVip = isVip;
    }
}
