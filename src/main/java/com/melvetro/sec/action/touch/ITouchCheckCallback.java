/*
 * Single-method callback through which a touch check reports its boolean outcome to the
 * implementer.
 */
package com.melvetro.sec.action.touch;

public interface ITouchCheckCallback {
    void onTouchCheckCallback(boolean isTouching);
}
