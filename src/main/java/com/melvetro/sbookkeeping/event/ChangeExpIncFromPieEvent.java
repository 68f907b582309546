package com.melvetro.sbookkeeping.event;

/**
 * Posted on EventBus when a pie page asks to flip between expense and income (inside the charts tab).
 */
public class ChangeExpIncFromPieEvent {
}
