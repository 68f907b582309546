/*
 * A callback with one method that receives the view chosen by its caller.
 */
package com.lanlelin.widget.radio;

import android.view.View;

public interface RadioCallback {
    void onSelect(View view);
}
