/*
 * Declares a dismissal callback that takes a single untyped Object argument.
 */
package com.evtaza.func.module.calorie.add.listener;

public interface OnDismissListener {

    void onDismiss(Object o);
}
