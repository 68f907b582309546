/*
 * Relays the SDK's click and show events for a bound self-rendered ad to the load listener's
 * wrapper, tagged with the network label and that listener's code id.
 */
package com.drarorix.business;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;

public class InteractListener implements INativeAdvanceInteractListener {
    public final ExpressAdLoadListener outer;

    public InteractListener(ExpressAdLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick() {
        ExpressAdLoadListener lListener=outer;
        lListener.wrap.onAdClick("oppo",lListener.config.codeId);
    }

    @Override
    public void onShow() {
        ExpressAdLoadListener lListener=outer;
        lListener.wrap.onAdShow("oppo",1,lListener.config.codeId);
    }

    @Override
    public void onError(int i, String s) {

    }
}
