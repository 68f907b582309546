/*
 * Declares a no-argument callback for a change in the selected time.
 */
package com.evtaza.func.module.calorie.add.listener;

public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
