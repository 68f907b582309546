/*
 * Gathers load, show, click, skip and error events from several ad SDKs for a splash screen with
 * two ad slots, forwarding them to an ITwiceSplashCallback and to SplashAdTackStatistics. The
 * first ad that loads before the timeout is put into the container at once; ads that load after it
 * are queued per network and shown by onAdTimeOver when the on-screen ad's own countdown, started
 * by startShowCountDown, finishes. After onTimeOut sets hasTimeOut, shows and loads are no longer
 * forwarded and only statistics are sent. A load failure retries the slot's remaining config
 * items, and the final error is forwarded once errCnt reaches endCnt.
 */
package com.drarorix.business.splash.twice;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.drarorix.business.base.BaseCallbackWrapper;
import com.drarorix.business.base.IBaseAdCallback;
import com.drarorix.business.constant.StaticsConstants;
import com.drarorix.business.entity.AdConfigEntity;
import com.drarorix.business.helper.AdClickHelper;
import com.drarorix.business.helper.AdHelper;
import com.drarorix.business.helper.BusLaunchHelper;
import com.drarorix.business.helper.FilterHelper;
import com.drarorix.business.selfrender.OppoSelfData;
import com.drarorix.business.splash.SplashAdTackStatistics;
import com.drarorix.business.utils.BusLogUtils;
import com.huawei.hms.ads.nativead.NativeAd;
import com.kwad.sdk.api.KsNativeAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashAD;

import com.drarorix.statics.StaticsHelper;

import timer.countdown.support.PausableCountDownTimer;

import in.xiandan.countdowntimer.OnCountDownTimerListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TwiceSplashCallbackWrapper extends BaseCallbackWrapper implements ITwiceSplashCallback {

    /**
     * May be null; each forward is guarded, so a null callback drops notifications while
     * statistics still run.
     */
    private ITwiceSplashCallback iSplashCallback;
    /**
     * Package-private so the listener classes can reach its container; load callbacks report a
     * skip instead of showing when the container is null.
     */
    TwiceSplashConfig splashConfig;

    /**
     * Label passed to each statistics call; stays null until setStatisticsAdvertise is called.
     */
    String mStatisticsAdvertise;

    public SplashAdTackStatistics splashAdTackStatistics;

    /**
     * adStart is recorded here, before any load callback can arrive.
     */
    public TwiceSplashCallbackWrapper(ITwiceSplashCallback iSplashCallback, TwiceSplashConfig splashConfig) {
        this.iSplashCallback = iSplashCallback;
        this.splashConfig = splashConfig;
        splashAdTackStatistics = new SplashAdTackStatistics();
        splashAdTackStatistics.adStart();
    }

    /**
     * Subscriptions handed in through the set*CountDownObj methods and disposed by the matching
     * stop methods; of these, only countDown is stopped by this class's own callbacks.
     */
    private Disposable countDown;
    private Disposable hwCountDown;
    private Disposable cpCountDown;
    private Disposable oppoCountDown;
    /**
     * Once true, onXxlOpenError stops forwarding errors.
     */
    public boolean hasXxlAdSuccess;
    public boolean hasHwFail;
    public boolean hasOppoTimeOut;
    public boolean hasHwTimeOut;
    public boolean hasCpTimeOut;
    /**
     * Set by onTimeOut and never cleared; afterwards load callbacks neither show nor queue ads and
     * only send statistics.
     */
    public boolean hasTimeOut;

    /**
     * Queues of ads that loaded while another was on screen; onAdTimeOver takes index 0 and
     * removes it, checking csjAdList, gdtAdList, ksAdList and then bdAdList in that order.
     */
    public List<SplashAD> gdtAdList = new ArrayList<>();
    public List<View> csjAdList = new ArrayList<>();
    public List<View> ksAdList = new ArrayList<>();
    public List<SplashAd> bdAdList = new ArrayList<>();
    /**
     * Slot index, load time, countdown and code of each network's queued ad. These are single
     * values overwritten on every queued load, so if two ads of one network are queued, both are
     * shown with the later one's values.
     */
    public int mGdtFromWhich;
    public int mCsjFromWhich;
    public int mKsFromWhich;
    public int mBdFromWhich;

    public long mGdtLoadSuccessTime;
    public long mCsjLoadSuccessTime;
    public long mKsLoadSuccessTime;
    public long mBdLoadSuccessTime;

    public long mGdtCountDown;
    public long mCsjCountDown;
    public long mKsCountDown;
    public long mBdCountDown;

    public String mCsjCodeId;
    public String mKsCodeId;
    public String mBdCodeId;

    public GMNativeAd xxlTempGmNativeAd;
    public TTFeedAd xxlTempCsjAdData;
    public NativeResponse xxlTempBdAdData;
    public NativeUnifiedADData xxlTempGdtAdData;
    public KsNativeAd xxlTempksAdData;
    public NativeAd xxlTempHwAdData;
    public OppoSelfData xxlTempOppoAdData;
    public com.vivo.ad.nativead.NativeResponse xxlTempVivoAdData;
    public long xxlTempDuration;
    public String xxlTempCodeId;

    /**
     * Config and remaining items for slots 1 and 2; onError passes them back to
     * TwiceSplashAd.loadAd, and a null or empty list counts as that slot being exhausted.
     */
    private AdConfigEntity ad1;
    private AdConfigEntity ad2;
    private List<AdConfigEntity.AdConfigItem> items1;
    private List<AdConfigEntity.AdConfigItem> items2;

    /**
     * Counts exhausted slots; onError compares it with endCnt to decide when the final error
     * reaches the callback.
     */
    private int errCnt = 0;

    /**
     * The first-shown ad of this type, kept so onDestroy can destroy it along with the queued
     * ones.
     */
    private SplashAd bdSplashAd;

    /**
     * Code of the queued ad used by onAdTimeOver's second branch; starts as an empty string rather
     * than null.
     */
    private String gdtCodeId = "";
    /**
     * Slot index of the ad on screen, copied from its fromWhich; onAdClick uses it to pick the
     * event name.
     */
    public int curShowCnt;
    /**
     * Exhausted slots needed before onError forwards the error; with the default 0, the first
     * exhausted slot makes errCnt 1, already satisfying errCnt >= endCnt.
     */
    public int endCnt = 0;
    /**
     * Set by the first load callback that takes the display branch and never reset, so every later
     * load is queued instead of replacing it.
     */
    public boolean isAdShow;

    /**
     * Holds the display countdown in mCountDownTimerSupport, which the *ShowCountDown methods
     * create, stop, pause and resume.
     */
    public AdHelper adHelper = new AdHelper();

    @Override
    public IBaseAdCallback getCallback() {
        return iSplashCallback;
    }

    /**
     * Also records the slot-1 name used in click events; a null ad1 leaves mAdNames[0] unchanged.
     */
    public void setItems1(AdConfigEntity ad1, List<AdConfigEntity.AdConfigItem> items1) {
        this.ad1 = ad1;
        this.items1 = items1;
        if (ad1 != null) {
            mAdNames[0] = ad1.adName;
        }
    }

    /**
     * Same as setItems1 for slot 2, filling mAdNames[1].
     */
    public void setItems2(AdConfigEntity ad2, List<AdConfigEntity.AdConfigItem> items2) {
        this.ad2 = ad2;
        this.items2 = items2;
        if (ad2 != null) {
            mAdNames[1] = ad2.adName;
        }
    }

    public void setCountDownObj(Disposable countDown) {
        this.countDown = countDown;
    }

    public void setHwCountDownObj(Disposable hwCountDown) {
        this.hwCountDown = hwCountDown;
    }

    public void setCpCountDownObj(Disposable cpCountDown) {
        this.cpCountDown = cpCountDown;
    }

    public void setOppoCountDownObj(Disposable oppoCountDown) {
        this.oppoCountDown = oppoCountDown;
    }

    public void setStatisticsAdvertise(String advertise) {
        // Null or empty input becomes "unknown", so statistics get a non-empty label once this has
        // been called.
        if (!TextUtils.isEmpty(advertise)) {
            mStatisticsAdvertise = advertise;
        }else {
            mStatisticsAdvertise = "unknown";
        }
    }


    public void setEndCnt(int endCnt) {
        this.endCnt = endCnt;
    }

    @Override
    public void notShowAd() {
        // Ignored after a timeout so the callback is not told of two endings; otherwise the load
        // timer is stopped before forwarding.
        if (!hasTimeOut) {
            BusLogUtils.i("notShowAd");
            stopCountDown();
            if (iSplashCallback != null) {
                BusLaunchHelper.addLoadAdEnd();
                iSplashCallback.notShowAd();
            }
        }
    }

    @Override
    public void onTimeOut() {
        // Set before forwarding, so callbacks arriving afterwards are suppressed; this method has
        // no guard of its own, so repeated calls each reach the callback.
        hasTimeOut = true;
        BusLogUtils.e("onTimeOut");
        if (iSplashCallback != null) {
            BusLaunchHelper.addLoadAdEnd();
            iSplashCallback.onTimeOut();
        }
    }

    /**
     * Shares hasSkip with onAdSkip, so only the first skip from either path is forwarded; unlike
     * onAdSkip it ignores hasTimeOut, stops no timers and records no skip statistics.
     */
    public void onXxlOpenSkip(String advertiser) {
        if (hasSkip) return;
        hasSkip = true;

        if (iSplashCallback != null) {
            iSplashCallback.onAdSkip(advertiser);
        }
    }

    /**
     * Indexes 0 and 1 hold the slot-1 and slot-2 names from setItems1 and setItems2; entries stay
     * null until set.
     */
    public String[] mAdNames = new String[2];

    @Override
    public void onAdClick(String advertising, String adCode) {
        AdClickHelper.onAdClick();
        BusLogUtils.i("二次开屏点击" + advertising);
        if (iSplashCallback != null) {
            iSplashCallback.onAdClick(advertising, adCode);
        }

        // Maps the 1-based slot to the array: curShowCnt 2 picks mAdNames[1], while 0 or a value
        // past the array length leaves the name empty instead of indexing out of range.
        String adName = "";
        if (curShowCnt >= 1 && curShowCnt <= mAdNames.length) {
            adName = mAdNames[curShowCnt - 1];
        }

        // The click event carries the slot's ad name, the ad code and the network label under keys
        // from StaticsConstants.
        Map<String, String> map = new HashMap<>();
        map.put(StaticsConstants.API, StaticsConstants.ACTION_CLICK);
        map.put(StaticsConstants.EVENT_NAME, adName);
        map.put(StaticsConstants.AD_ID, adCode);
        map.put(StaticsConstants.AD_FIRM, advertising);
        StaticsHelper.sendEvent(map);
    }

    @Override
    public void onAdShow(String advertising, int showType, String adCode) {
        BusLogUtils.i("二次开屏展现" + advertising + " " + adCode + " from " + curShowCnt);
        // After a timeout nothing is forwarded. showType 1 comes from the first-ad layout
        // listeners and 2 from onAdTimeOver's listeners; only 1 records load end in
        // BusLaunchHelper, so a second ad does not record it again.
        if (!hasTimeOut) {
            stopCountDown();
            if (iSplashCallback != null) {
                if (showType == 1) {
                    BusLaunchHelper.addLoadAdEnd();
                }
                iSplashCallback.onAdShow(advertising, showType, adCode);
            }
        }
    }

    @Override
    public void onFail(int code, String msg, String adCode) {
        // Forwarded only when an ad code is present; otherwise the failure is not reported to the
        // callback.
        if (!TextUtils.isEmpty(adCode) && iSplashCallback != null) {
            iSplashCallback.onFail(code, msg, adCode);
        }
    }

    @Override
    public void onError(int code, String msg, String adCode) {
    }

    /**
     * Set by the first skip from onAdSkip or onXxlOpenSkip and never reset, so a skip is forwarded
     * at most once.
     */
    public boolean hasSkip = false;
    /**
     * When false, onError still stops the load timer and records load end but does not forward the
     * final error.
     */
    public boolean dealError = true;
    @Override
    public void onAdSkip(String advertiser) {
        // The first call sets the flag even after a timeout, so later skips stay ignored; skip
        // statistics are recorded for that first call whether or not it was forwarded.
        if (hasSkip) return;
        BusLogUtils.i("开屏跳过");
        hasSkip = true;
        // Stops both the load timer and the display countdown before forwarding.
        if (!hasTimeOut) {
            stopCountDown();
            stopShowCountDown();
            if (iSplashCallback != null) {
                iSplashCallback.onAdSkip(advertiser);
            }
        }
        splashAdTackStatistics.setAdSkip(advertiser);
    }

    /**
     * Shows the next cached splash ad when the current one's own countdown ends.
     * Returns false when nothing is left to show.
     */
    public boolean onAdTimeOver(String advertising) {
        // Exactly one queued ad is taken per call, in fixed network order; each branch records the
        // slot in curShowCnt and stops the previous display countdown before showing.
        if (csjAdList.size() > 0) {
            curShowCnt = mCsjFromWhich;
            stopShowCountDown();
            View adView = csjAdList.get(0);

            // Clearing old views leaves the queued view as the only child; the hierarchy listener
            // is installed before addView so onChildViewAdded sees the insertion.
            splashConfig.container.removeAllViews();
            splashConfig.container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    if (child != null) {
                        // Unlike CsjChildListener, this listener is not cleared after the first
                        // child. Statistics get the time since the queued ad loaded, for example
                        // loaded at 10000 ms and laid out at 13500 ms gives 3500.
                        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (child.getHeight() > 0) {
                                    child.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    onAdShow("bytedance", 2, mCsjCodeId);
                                    // The countdown starts here without a zero check, unlike the
                                    // first-ad listeners.
                                    startShowCountDown("bytedance", mCsjCountDown);
                                    splashAdTackStatistics.setAdShow(mCsjCodeId, mStatisticsAdvertise, System.currentTimeMillis() - mCsjLoadSuccessTime, mCsjFromWhich);
                                    splashAdTackStatistics.setAdvertise("bytedance", mCsjFromWhich);
                                    splashAdTackStatistics.send(mCsjFromWhich);
                                }
                            }
                        });

                    }
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {

                }
            });

            splashConfig.container.addView(adView);

            // Removed after showing, so the queue shrinks by one per call and the next finish
            // looks at the following entry.
            csjAdList.remove(0);
            return true;
        } else if (gdtAdList.size() > 0) {
            curShowCnt = mGdtFromWhich;
            stopShowCountDown();
            SplashAD gdtAd = gdtAdList.get(0);
            // This ad inserts its own view through showAd, so the listener catches the child it
            // adds rather than one added here.
            splashConfig.container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    if (child != null) {
                        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (child.getHeight() > 0) {
                                    child.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    onAdShow("tencent", 2, gdtCodeId);
                                    startShowCountDown("tencent", mGdtCountDown);
                                    splashAdTackStatistics.setAdShow(gdtCodeId, mStatisticsAdvertise, System.currentTimeMillis() - mGdtLoadSuccessTime, mGdtFromWhich);
                                    splashAdTackStatistics.setAdvertise("tencent",mGdtFromWhich);
                                    splashAdTackStatistics.send(mGdtFromWhich);
                                }
                            }
                        });

                    }
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {

                }
            });

            gdtAd.showAd(splashConfig.container);

            gdtAdList.remove(0);
            return true;
        } else if (ksAdList.size() > 0) {
            // Same steps as the first branch, using this network's view queue and stored fields.
            curShowCnt = mKsFromWhich;
            stopShowCountDown();
            View adView = ksAdList.get(0);

            splashConfig.container.removeAllViews();
            splashConfig.container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    if (child != null) {
                        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (child.getHeight() > 0) {
                                    child.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    onAdShow("kuaishou", 2, mKsCodeId);
                                    startShowCountDown("kuaishou", mKsCountDown);
                                    splashAdTackStatistics.setAdShow(mKsCodeId, mStatisticsAdvertise, System.currentTimeMillis() - mKsLoadSuccessTime, mKsFromWhich);
                                    splashAdTackStatistics.setAdvertise("kuaishou",mKsFromWhich);
                                    splashAdTackStatistics.send(mKsFromWhich);
                                }
                            }
                        });

                    }
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {

                }
            });

            splashConfig.container.addView(adView);

            ksAdList.remove(0);
            return true;
        } else if (bdAdList.size() > 0) {
            curShowCnt = mBdFromWhich;
            stopShowCountDown();
            // The ad is shown through its own show call into the cleared container, and the
            // listener catches the view it inserts.
            SplashAd bdAd = bdAdList.get(0);
            splashConfig.container.removeAllViews();
            splashConfig.container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    if (child != null) {
                        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (child.getHeight() > 0) {
                                    child.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    onAdShow("baidu", 2, mBdCodeId);
                                    startShowCountDown("baidu", mBdCountDown);
                                    splashAdTackStatistics.setAdShow(mBdCodeId, mStatisticsAdvertise, System.currentTimeMillis() - mBdLoadSuccessTime, mBdFromWhich);
                                    splashAdTackStatistics.setAdvertise("baidu",mBdFromWhich);
                                    splashAdTackStatistics.send(mBdFromWhich);
                                }
                            }
                        });

                    }
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {

                }
            });

            bdAd.show(splashConfig.container);

            bdAdList.remove(0);
            return true;
        } else if (iSplashCallback != null && !TextUtils.isEmpty(advertising)) {
            iSplashCallback.onAdSkip(advertising);
        }
        return false;
    }

    /**
     * Load success is always recorded first. Before a timeout, the first ad to arrive replaces the
     * container's content and is tracked by CsjChildListener, while any later one is queued with
     * its timing for onAdTimeOver; after a timeout, only the slot's statistics are sent.
     */
    public void onCsjAdLoaded(View adView, String adCode, long countDown, int fromWhich) {
        BusLogUtils.i("onCsjAdLoaded-" + adCode);
        splashAdTackStatistics.setAdLoadSuccess(adCode, mStatisticsAdvertise, fromWhich);
        if (!hasTimeOut) {
            stopCountDown();
            if (!isAdShow) {
                curShowCnt = fromWhich;
                isAdShow = true;
                // Without a container the ad cannot be placed, so it is reported as skipped, which
                // also sets hasSkip.
                if (splashConfig.container != null) {
                    splashConfig.container.removeAllViews();
                    splashConfig.container.setOnHierarchyChangeListener(new CsjChildListener(this, adCode, countDown, fromWhich));
                    splashConfig.container.addView(adView);
                } else {
                    onAdSkip("bytedance");
                }
            } else {
                // The load time is kept so the later show can report how long the ad waited in the
                // queue.
                mCsjLoadSuccessTime = System.currentTimeMillis();
                mCsjFromWhich = fromWhich;
                mCsjCountDown = countDown;
                mCsjCodeId = adCode;
                csjAdList.add(adView);
            }
        } else {
            splashAdTackStatistics.send(fromWhich);
        }

    }

    /**
     * Same flow as onCsjAdLoaded, except the load timer is stopped only on the display path and
     * the ad draws itself through showAd, tracked by GdtChildListener.
     */
    public void onGdtAdLoaded(SplashAD ad, String adCode, long countDown, int fromWhich) {
        splashAdTackStatistics.setAdLoadSuccess(adCode, mStatisticsAdvertise, fromWhich);
        if (!hasTimeOut) {
            BusLogUtils.i("onGdtAdLoaded");
            if (!isAdShow) {
                curShowCnt = fromWhich;
                isAdShow = true;
                stopCountDown();

                if (splashConfig.container != null) {
                    splashConfig.container.setOnHierarchyChangeListener(new GdtChildListener(this, adCode, countDown, fromWhich));
                    ad.showAd(splashConfig.container);
                } else {
                    onAdSkip("tencent");
                }
            } else {
                mGdtLoadSuccessTime = System.currentTimeMillis();
                mGdtFromWhich = fromWhich;
                mGdtCountDown = countDown;
                gdtCodeId = adCode;
                gdtAdList.add(ad);
            }
        } else {
            splashAdTackStatistics.send(fromWhich);
        }
    }

    /**
     * Same flow as onCsjAdLoaded for a view-based ad, tracked by KsChildListener.
     */
    public void onKsAdLoaded(View view, String adCode, long countDown, int fromWhich) {
        splashAdTackStatistics.setAdLoadSuccess(adCode, mStatisticsAdvertise, fromWhich);
        BusLogUtils.i("onKsAdLoaded-" + adCode);
        if (!hasTimeOut) {
            stopCountDown();
            if (!isAdShow) {
                curShowCnt = fromWhich;
                isAdShow = true;
                if (splashConfig.container != null) {
                    splashConfig.container.removeAllViews();
                    splashConfig.container.setOnHierarchyChangeListener(new KsChildListener(this, adCode, countDown, fromWhich));
                    splashConfig.container.addView(view);
                } else {
                    onAdSkip("kuaishou");
                }
            } else {
                mKsLoadSuccessTime = System.currentTimeMillis();
                mKsFromWhich = fromWhich;
                mKsCountDown = countDown;
                mKsCodeId = adCode;
                ksAdList.add(view);
            }
        } else {
            splashAdTackStatistics.send(fromWhich);
        }

    }

    /**
     * Same flow as onCsjAdLoaded; the ad shows itself through show and is tracked by
     * BdChildListener.
     */
    public void onBdAdLoaded(SplashAd bdAd, String adCode, long countDown, int fromWhich) {
        splashAdTackStatistics.setAdLoadSuccess(adCode, mStatisticsAdvertise, fromWhich);
        BusLogUtils.i("onBdAdLoaded-" + adCode);
        if (!hasTimeOut) {
            stopCountDown();
            if (!isAdShow) {
                // Kept so onDestroy can destroy the displayed ad.
                bdSplashAd = bdAd;
                curShowCnt = fromWhich;
                isAdShow = true;
                if (splashConfig.container != null) {
                    splashConfig.container.removeAllViews();
                    splashConfig.container.setOnHierarchyChangeListener(new BdChildListener(this, adCode, countDown, fromWhich));
                    bdAd.show(splashConfig.container);
                } else {
                    onAdSkip("baidu");
                }
            } else {
                mBdLoadSuccessTime = System.currentTimeMillis();
                mBdFromWhich = fromWhich;
                mBdCountDown = countDown;
                mBdCodeId = adCode;
                bdAdList.add(bdAd);
            }
        } else {
            splashAdTackStatistics.send(fromWhich);
        }
    }

    /**
     * Stops the display countdown, then destroys the displayed ad of this type and every
     * still-queued one, skipping null entries.
     */
    public void onDestroy() {
        stopShowCountDown();
        if (bdSplashAd != null) {
            bdSplashAd.destroy();
        }

        for (SplashAd ad : bdAdList) {
            if (ad != null) {
                ad.destroy();
            }
        }
    }

    public void onError(int code, String msg, String adCode, int fromWhich) {
        // Recorded before trimming, so statistics receive the full message and the real code id.
        splashAdTackStatistics.setAdLoadFailed(FilterHelper.getSplashRealCodeId(adCode), mStatisticsAdvertise, fromWhich, code, msg);
        // A 60-character message keeps its first 49 characters; messages of 50 or fewer pass
        // unchanged.
        if (msg != null && msg.length() > 50) {
            msg = msg.substring(0, 49);
        }
        if (!hasTimeOut) {
            BusLogUtils.e("开屏加载错误 code " + code + " msg " + msg);
            onFail(code, msg, FilterHelper.getSplashFailCodeId(adCode));
            if (fromWhich == 1) {
                // With no items left, the slot is counted as exhausted. For example, with endCnt 2
                // the first exhausted slot makes errCnt 1 and stays quiet, and the second makes it
                // 2 and forwards the error if dealError allows.
                if (items1 == null || items1.size() == 0) {
                    errCnt++;
                    if (errCnt >= endCnt) {
                        stopCountDown();
                        if (iSplashCallback != null) {
                            BusLaunchHelper.addLoadAdEnd();
                            if (dealError) {
                                iSplashCallback.onError(code, msg, adCode);
                            }

                        }
                    }
                    // The slot's statistics are sent whether or not the final error was forwarded.
                    splashAdTackStatistics.send(fromWhich);
                } else {
                    // Loads from this slot's remaining items with the same wrapper, so the result
                    // comes back through these callbacks.
                    TwiceSplashAd.loadAd(ad1, items1, splashConfig, this, fromWhich);
                }
            } else if (fromWhich == 2) {
                if (items2 == null || items2.size() == 0) {
                    errCnt++;
                    if (errCnt >= endCnt) {
                        stopCountDown();
                        if (iSplashCallback != null) {
                            BusLaunchHelper.addLoadAdEnd();
                            if (dealError) {
                                iSplashCallback.onError(code, msg, adCode);
                            }

                        }
                    }
                    splashAdTackStatistics.send(fromWhich);
                } else {
                    TwiceSplashAd.loadAd(ad2, items2, splashConfig, this, fromWhich);
                }
            }
        } else {
            splashAdTackStatistics.send(fromWhich);
        }
    }

    /**
     * Each stop method disposes its subscription only when it is set and still active, so repeated
     * calls do nothing more.
     */
    public void stopHwCountDown() {
        if (hwCountDown != null && !hwCountDown.isDisposed()) {
            hwCountDown.dispose();
        }
    }

    public void stopCpCountDown() {
        if (cpCountDown != null && !cpCountDown.isDisposed()) {
            cpCountDown.dispose();
        }
    }

    /**
     * Disposes the subscription from setCountDownObj; called on the show, load, skip and
     * final-error paths.
     */
    public void stopCountDown() {
        if (countDown != null && !countDown.isDisposed()) {
            countDown.dispose();
        }
    }

    public void stopOppoCountDown() {
        if (oppoCountDown != null && !oppoCountDown.isDisposed()) {
            oppoCountDown.dispose();
        }
    }

    /**
     * Replaces adHelper's timer with a new one for this countdown and starts it. When it finishes,
     * onAdTimeOver runs with the same label and either shows the next queued ad or reports the end
     * as a skip.
     */
    public void startShowCountDown(String adv, long countDown) {
        adHelper.mCountDownTimerSupport = new PausableCountDownTimer(countDown, 100L);
        adHelper.mCountDownTimerSupport.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                BusLogUtils.e("自有倒计时结束");
                onAdTimeOver(adv);
            }

            @Override
            public void onCancel() {
            }
        });
        adHelper.mCountDownTimerSupport.start();
    }

    /**
     * A null timer is a no-op, and exceptions from the timer are caught and printed rather than
     * thrown to the caller.
     */
    public void stopShowCountDown() {
        try {
            if (adHelper.mCountDownTimerSupport != null) {
                adHelper.mCountDownTimerSupport.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts on whichever timer startShowCountDown last created, with the same null and exception
     * handling as stopShowCountDown.
     */
    public void pauseShowCountDown() {
        try {
            if (adHelper.mCountDownTimerSupport != null) {
                adHelper.mCountDownTimerSupport.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of pauseShowCountDown, with the same null and exception handling.
     */
    public void resumeShowCountDown() {
        try {
            if (adHelper.mCountDownTimerSupport != null) {
                adHelper.mCountDownTimerSupport.resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onXxlOpenError(int code, String msg, String adCode) {
        // Forwarded only while hasXxlAdSuccess is false; bypasses errCnt, dealError and
        // hasTimeOut.
        if (hasXxlAdSuccess) return;
        if (iSplashCallback != null) {
            iSplashCallback.onError(code, msg, adCode);
        }
    }

}
