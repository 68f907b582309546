/*
 * Receives video start, completion and error events for the media view that ExpressAdLoadListener
 * binds for video creatives, keeping that listener as outer.
 */
package com.drarorix.business;

import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;

public class MediaStateListener implements INativeAdvanceMediaListener {
    public final ExpressAdLoadListener outer;

    public MediaStateListener(ExpressAdLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onVideoPlayComplete() {

    }

    @Override
    public void onVideoPlayError(int i, String s) {

    }

    @Override
    public void onVideoPlayStart() {

    }
}
