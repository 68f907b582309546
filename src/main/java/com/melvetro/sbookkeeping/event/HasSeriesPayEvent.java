package com.melvetro.sbookkeeping.event;

/**
 * Posted on the EventBus when the user has a signed auto-renew (series pay) contract.
 */
public class HasSeriesPayEvent {
}
