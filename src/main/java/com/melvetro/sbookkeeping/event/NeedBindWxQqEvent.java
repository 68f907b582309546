package com.melvetro.sbookkeeping.event;

/**
 * Posted on the EventBus when a phone-only account should be asked to bind WeChat or QQ.
 */
public class NeedBindWxQqEvent {
}
