package com.melvetro.sbookkeeping.event;

/**
 * Posted on the EventBus after a partner was removed from the shared book.
 */
public class RemoveShareMemberEvent {
}
