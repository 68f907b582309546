/*
 * Hooks the first child view added to the splash container and passes it, with the ad code,
 * countdown and slot index, to a CsjLayoutListener that reports the show after layout.
 */
package com.drarorix.business.splash.twice;

import android.view.View;
import android.view.ViewGroup;

public class CsjChildListener implements ViewGroup.OnHierarchyChangeListener {
    public final TwiceSplashCallbackWrapper wrapper;
    public final String codeId;
    public final long countDown;
    public final int fromWhich;

    public CsjChildListener(TwiceSplashCallbackWrapper twiceSplashCallbackWrapper, String adCode, long countDownTime, int from) {
        wrapper = twiceSplashCallbackWrapper;
        codeId = adCode;
        countDown = countDownTime;
        fromWhich = from;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child != null) {
            // Clearing the container's listener first means only this first child is tracked;
            // later children register no further layout listeners.
            wrapper.splashConfig.container.setOnHierarchyChangeListener(null);
            child.getViewTreeObserver().addOnGlobalLayoutListener(new CsjLayoutListener(this, child));
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {

    }
}
