/*
 * Reports the added ad view as shown (showType 1) once it has a nonzero height, starting its
 * display countdown and sending show statistics for the slot held by the child listener.
 */
package com.drarorix.business.splash.twice;

import android.view.View;
import android.view.ViewTreeObserver;

public class CsjLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CsjChildListener childListener;
    public final View v;

    public CsjLayoutListener(CsjChildListener csjChildListener, View child) {
        childListener = csjChildListener;
        v = child;
    }


    @Override
    public void onGlobalLayout() {
        // A zero height means the view is not measured yet, so the listener stays registered and
        // retries on the next layout pass.
        if (v.getHeight() > 0) {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            childListener.wrapper.onAdShow("bytedance", 1, childListener.codeId);
            // A countdown of zero or less starts no timer from here.
            if (childListener.countDown > 0) {
                childListener.wrapper.startShowCountDown("bytedance", childListener.countDown);
            }

            childListener.wrapper.splashAdTackStatistics.setAdShow(childListener.codeId, childListener.wrapper.mStatisticsAdvertise, childListener.fromWhich);
            childListener.wrapper.splashAdTackStatistics.setAdvertise("bytedance", childListener.fromWhich);
            childListener.wrapper.splashAdTackStatistics.send(childListener.fromWhich);
        }
    }
}
