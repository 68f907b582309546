/*
 * Declares a selection callback that passes three int option values plus a View.
 */
package com.evtaza.func.module.calorie.add.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int option2, int options3, View v);
}
