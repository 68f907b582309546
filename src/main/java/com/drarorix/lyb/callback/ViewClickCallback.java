/*
 * Single-method listener for a clicked View; LybComplaintTagView hands one to TagSelector to learn
 * about tag clicks.
 */
package com.drarorix.lyb.callback;

import android.view.View;

public interface ViewClickCallback {

    void onClick(View view);
}
