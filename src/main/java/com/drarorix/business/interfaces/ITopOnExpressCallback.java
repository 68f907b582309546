package com.drarorix.business.interfaces;

import android.view.View;

/**
 * Render result of a TopOn express ad, passed through the view tag bus_top_on_express_callback.
 */
public interface ITopOnExpressCallback {
    void onRenderSuccess(View view, float width, float height);

    void onRenderFail(int type, String msg);
}
