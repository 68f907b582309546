/*
 * Pair of callbacks for a positive and a negative click, each given the clicked view.
 */
package com.drarorix.qpermissionui.listener;

import android.view.View;

public interface OnConfirmClickListener {
    void onPositiveClick(View view);

    void onNegativeClick(View view);
}
