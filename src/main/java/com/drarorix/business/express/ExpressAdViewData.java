/*
 * Pairs a loaded express ad view with its height for reuse.
 */
package com.drarorix.business.express;

import android.view.View;

public class ExpressAdViewData {
    public View view;
    /**
     * 广告项高度。
     */
    public int height;
}
