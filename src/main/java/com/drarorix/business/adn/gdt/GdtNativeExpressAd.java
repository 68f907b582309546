/*
 * Wraps a template-rendered ad view from the com.qq.e SDK (NativeExpressADView) as a
 * GMCustomNativeAd whose content is the SDK's own view, returned by getExpressView. The
 * constructor reads the bound AdData once to set title, description, image mode and extra flags.
 * For video ads it also preloads the video and forwards playback events to the callNative*
 * methods. render() asks the SDK view to draw itself, and onDestroy releases the view on a thread
 * pool and clears the field that isReadyStatus, getExpressView and render read.
 */
package com.drarorix.business.adn.gdt;

import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusThreadUtils;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class GdtNativeExpressAd extends GMCustomNativeAd {

    private final static String TAG = "GDT_ADN";

    private Context context;
    /**
     * The SDK view shown as the express view. It becomes null after onDestroy's Runnable runs, and
     * render then reports a failure.
     */
    private NativeExpressADView mNativeExpressADView;


    public GdtNativeExpressAd(Context context, NativeExpressADView nativeExpressADView, GMAdSlotNative adSlotNative) {
        this.context = context;
        this.mNativeExpressADView = nativeExpressADView;

        AdData adData = nativeExpressADView.getBoundData();
        // For video ads (pattern type 2), the video is preloaded and the media listener is set
        // here in the constructor. Only start, pause, completion and error are forwarded; the rest
        // only log.
        if (adData.getAdPatternType() == 2) {    // 视频广告
            this.mNativeExpressADView.preloadVideo();
            this.mNativeExpressADView.setMediaListener(new NativeExpressMediaListener() {
                @Override
                public void onVideoInit(NativeExpressADView nativeExpressADView) {
                    BusLogUtils.i(TAG, "onVideoInit");
                }

                @Override
                public void onVideoLoading(NativeExpressADView nativeExpressADView) {
                    BusLogUtils.i(TAG, "onVideoLoading");
                }

                @Override
                public void onVideoCached(NativeExpressADView nativeExpressADView) {
                    BusLogUtils.i(TAG, "onVideoCached");
                }

                @Override
                public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
                    BusLogUtils.i(TAG, "onVideoReady");
                }

                @Override
                public void onVideoStart(NativeExpressADView nativeExpressADView) {
                    BusLogUtils.i(TAG, "onVideoStart");
                    callNativeVideoStart();
                }

                @Override
                public void onVideoPause(NativeExpressADView nativeExpressADView) {
                    BusLogUtils.i(TAG, "onVideoPause");
                    callNativeVideoPause();
                }

                @Override
                public void onVideoComplete(NativeExpressADView nativeExpressADView) {
                    BusLogUtils.i(TAG, "onVideoComplete");
                    callNativeVideoCompleted();
                }

                @Override
                public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
                    BusLogUtils.i(TAG, "onVideoError");
                    if (adError != null) {
                        callNativeVideoError(new GMCustomAdError(adError.getErrorCode(), adError.getErrorMsg()));
                    } else {
                        // A null SDK error is reported with the fixed code -1221.
                        callNativeVideoError(new GMCustomAdError(-1221, "video error"));
                    }
                }

                @Override
                public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
                    BusLogUtils.i(TAG, "onVideoPageOpen");
                }

                @Override
                public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
                    BusLogUtils.i(TAG, "onVideoPageClose");
                }
            });
            setAdImageMode(5);
        } else if (adData.getAdPatternType() == 4 || adData.getAdPatternType() == 1) {
            setAdImageMode(3);
        } else if (adData.getAdPatternType() == 3) {    // 组图
            setAdImageMode(4);
        } else {
            setAdImageMode(3);
        }
        setTitle(adData.getTitle());
        setDescription(adData.getDesc());
        // Interaction type is 3 for every express ad, whether or not it is an app ad.
        setInteractionType(3);
        // Adds two flags to the extra map: the source marker, and isVideo, which is true only for
        // pattern type 2. Exceptions are printed and ignored.
        try {
            Map<String, Object> extraMsg = getTTBaseAd().getExtraMsg();
            extraMsg.put("advertise", "tencent");
            extraMsg.put("isVideo", adData.getAdPatternType() == 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getExpressView() {
        return mNativeExpressADView;
    }

    /**
     * 判断广告是否已经失效或者加载
     */
    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        if (mNativeExpressADView != null && mNativeExpressADView.isValid()) {
            return GMAdConstant.AdIsReadyStatus.AD_IS_READY;

        } else {
            return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroy runs via runOnThreadPool rather than the UI-thread helper used by render. Once
        // it has run, the null check makes repeat calls skip the release.
        BusThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                BusLogUtils.i(TAG, "onDestroy");
                try {
                    if (mNativeExpressADView != null) {
                        mNativeExpressADView.destroy();
                        mNativeExpressADView = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume only log; video playback in the SDK view is not paused or resumed here.
        BusLogUtils.i(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        BusLogUtils.i(TAG, "onResume");
    }

    @Override
    public boolean hasDislike() {
        // Always reports that a dislike option is available.
        return true;
    }

    @Override
    public void render() {
        // Rendering goes through the UI-thread helper. If the view is already gone, a render
        // failure is reported instead, with a blank View, the message text and code -2056.
        BusThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (mNativeExpressADView != null) {
                    mNativeExpressADView.render();
                } else {
                    callNativeRenderFail(new View(context), "广点通渲染对象为空", -2056);
                }
            }
        });
    }

}
