package com.melvetro.sbookkeeping.event;

/**
 * Posted on EventBus when the first-charge offer is gone (used or expired).
 */
public class DismissFirstChargeEvent {
}
