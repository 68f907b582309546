/*
 * Callback for a clicked list entry, receiving its context, position and item.
 */
package com.drarorix.about;

import android.content.Context;

/**
 * 滑动列表点击事件
 */

public interface AppInfoMenuClickListener {
    void onItemClicked(Context context, int position, Object item);
}
