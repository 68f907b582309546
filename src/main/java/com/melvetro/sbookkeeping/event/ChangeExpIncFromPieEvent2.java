package com.melvetro.sbookkeeping.event;

/**
 * Posted on EventBus when a pie page asks to flip between expense and income (inside ChartActivity).
 */
public class ChangeExpIncFromPieEvent2 {
}
