package com.melvetro.sbookkeeping.event;

/**
 * Posted on the EventBus after the user has signed out.
 */
public class LogoutEvent {
}
