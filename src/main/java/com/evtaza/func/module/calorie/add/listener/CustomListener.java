/*
 * Single-method callback that hands over a View for custom layout work.
 */
package com.evtaza.func.module.calorie.add.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
