/*
 * Callback for a clicked option, given its context, position and tag.
 */
package com.drarorix.about.callback;

import android.content.Context;

public interface IOptionClickListener {
    void onClicked(Context context, int position, Object tag);
}
