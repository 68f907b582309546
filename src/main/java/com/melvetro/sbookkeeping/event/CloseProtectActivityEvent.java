package com.melvetro.sbookkeeping.event;

/**
 * Posted on EventBus to close an open lock (protect) screen.
 */
public class CloseProtectActivityEvent {
}
