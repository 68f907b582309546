/*
 * Single click callback that receives the clicked view.
 */
package com.drarorix.qpermissionui.listener;

import android.view.View;

public interface OnLimitClickListener {

    void onClick(View v);
}
