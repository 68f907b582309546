/*
 * Declares a callback that receives the newly selected Date when it changes.
 */
package com.evtaza.func.module.calorie.add.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
