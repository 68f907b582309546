/*
 * Forwards the click, skip and time-over events of a loaded splash ad to the two-stage splash
 * wrapper; the SDK's show event is ignored.
 */
package com.drarorix.business;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.drarorix.business.utils.BusLogUtils;

public class SplashInteractionListener2 implements TTSplashAd.AdInteractionListener {

    public final SplashLoadListener outer;

    public SplashInteractionListener2(SplashLoadListener splashLoadListener) {
        outer = splashLoadListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        outer.wrapper.onAdClick("bytedance", outer.config.codeId);
    }

    @Override
    public void onAdShow(View view, int type) {

    }

    @Override
    public void onAdSkip() {
        outer.wrapper.onAdSkip("bytedance");
    }

    @Override
    public void onAdTimeOver() {
        // Time-over only counts for the splash currently on screen. For example, with this ad at
        // index 0 and the wrapper's curShowCnt at 1, the event is logged and dropped.
        if (outer.index != outer.wrapper.curShowCnt){
            BusLogUtils.e("穿山甲返回超时，但此时显示的不是对应View");
            return;
        }
        outer.wrapper.onAdTimeOver("bytedance");
    }
}
