/*
 * Destroys an untagged template ad when its container is detached from the window; attaching does
 * nothing.
 */
package com.drarorix.business;

import android.text.TextUtils;
import android.view.View;

public class ExpressDetachListener implements View.OnAttachStateChangeListener {
    public final ExpressAdEventListener outer;

    public ExpressDetachListener(ExpressAdEventListener expressAdEventListener) {
        outer = expressAdEventListener;
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Tagged ads are skipped here; they are released through CsjAdLoader.destroyExpressAd
        // instead.
        if (TextUtils.isEmpty(outer.tag)
                //仅仅销毁游离广告
                && outer.ad != null) {
            outer.ad.destroy();
        }
    }
}
