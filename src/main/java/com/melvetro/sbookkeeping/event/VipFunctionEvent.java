package com.melvetro.sbookkeeping.event;

/**
 * Posted on EventBus when a VIP function was asked for; function is VipFunctionDialog's type.
 */
public class VipFunctionEvent {
    public int function;

    public VipFunctionEvent(int function) {
        this.function = function;
    }
}
