package com.drarorix.feedback.widget;

import android.view.View;

/**
 * Told which view of a selection group is now selected (null when none is).
 */
public interface ViewCallback {
    void onSelected(View view);
}
