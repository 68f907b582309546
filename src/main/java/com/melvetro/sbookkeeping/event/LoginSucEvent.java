package com.melvetro.sbookkeeping.event;

/**
 * Posted on the EventBus once a user has signed in.
 */
public class LoginSucEvent {
}
