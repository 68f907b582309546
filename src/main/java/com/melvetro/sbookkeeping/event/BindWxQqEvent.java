package com.melvetro.sbookkeeping.event;

/**
 * Posted on the EventBus when the account's WeChat/QQ binding may have changed (sign-in, sign-out).
 */
public class BindWxQqEvent {
}
