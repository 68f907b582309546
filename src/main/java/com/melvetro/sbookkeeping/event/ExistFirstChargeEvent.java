package com.melvetro.sbookkeeping.event;

/**
 * Posted on EventBus when a first-charge offer exists for the user.
 */
public class ExistFirstChargeEvent {
}
