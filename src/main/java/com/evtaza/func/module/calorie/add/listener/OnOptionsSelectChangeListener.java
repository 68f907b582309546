/*
 * Declares a callback that receives three int option values when the selection changes.
 */
package com.evtaza.func.module.calorie.add.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int option2, int options3);
}
