/*
 * Holds the kit's process-wide state in static fields and exposes entry points that launch its
 * pages. init fills the context, HTTP key, log flag, tips URL and package name from a valid
 * FuncKitConfig. The open methods then pass that stored context to launchers, so they depend on
 * init having succeeded. A share callback is stored by the earthquake openers or setShareCallback,
 * and the page that shares a bitmap invokes it through onShare until clearShareCallback drops it.
 */
package com.evtaza.func;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.evtaza.func.base.activity.FragmentContainerFuncKitActivity;
import com.evtaza.func.base.fragment.BaseFuncKitFragment;
import com.evtaza.func.module.earthquake.IShareCallback;

import app.backup.SecurePasswordFragment;
import shared.base.engine.extra.data.common.CalorieRecordLauncher;
import shared.base.engine.extra.data.common.DoorConfigRegistry;
import shared.base.engine.extra.data.common.EarthQuakeLauncher;
import shared.base.engine.extra.data.common.HttpConfigManager;
import shared.base.engine.extra.data.common.LogUtil;
import shared.base.engine.extra.data.common.WidgetReinforcedFragment;

public class FunctionKit {

    private static Context sContext;
    private static IShareCallback sShareCallback;
    private static String sEarthQuakeUrl;
    private static String sPackageName;

    /**
     * (内部使用)添加指定的doorConfigure
     *
     * @param key      key
     * @param fragment fragment
     */
    public static void addDoorConfigure(String key, Class<? extends BaseFuncKitFragment> fragment) {
        // A null or empty key is silently ignored; the fragment class is passed on unchecked.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        DoorConfigRegistry.getInstance().register(key, fragment);
    }

    /**
     * (内部使用)清除shareCallback
     */
    public static void clearShareCallback() {
        sShareCallback = null;
    }

    /**
     * (内部使用)获取context
     *
     * @return context
     */
    public static Context getContext() {
        return sContext;
    }

    /**
     * (内部使用)获取地震预测链接
     *
     * @return url链接url
     */
    public static String getEarthQuakeTips() {
        // The marker value "disable" turns the tips off. "disable" gives "", a set URL is returned
        // as is, and null or empty also gives "", so callers never get null.
        if (TextUtils.equals(sEarthQuakeUrl, "disable")) {
            return "";
        }
        if (!TextUtils.isEmpty(sEarthQuakeUrl)) {
            return sEarthQuakeUrl;
        }
        return "";
    }

    /**
     * (内部使用)获取包名
     *
     * @return 包名
     */
    public static String getPackageName() {
        return sPackageName;
    }

    public static void init(Context context, FuncKitConfig config) {
        // An invalid config leaves every static untouched, so values from an earlier successful
        // init remain in effect.
        if (context == null || config == null || !config.isValid()) {
            // context或配置为空，或未设置httpKey时不做初始化
            return;
        }
        // Keeping the application context instead of the caller's avoids holding a short-lived
        // activity in a static field.
        sContext = context.getApplicationContext();
        // key设置
        HttpConfigManager.getInstance().setHttpKey(config.getHttpKey());
        LogUtil.setLogEnable(config.isLogEnable());
        sEarthQuakeUrl = config.getEarthQuakeTipsUrl();
        sPackageName = config.getPackageName();
    }

    /**
     * (内部使用)分享功能
     *
     * @param activity 所在activity
     * @param bitmap   bitmap
     */
    public static void onShare(Activity activity, Bitmap bitmap) {
        // Reading the static into a local means the null check and the call use the same
        // reference, even if the callback is cleared in between.
        IShareCallback shareCallback = sShareCallback;
        if (shareCallback != null) {
            shareCallback.onShare(activity, bitmap);
        }
    }

    public static void openBackDoor() {
        // Like the other page openers, this passes whatever getContext returns, which is null
        // until init has succeeded.
        FragmentContainerFuncKitActivity.start(getContext(), SecurePasswordFragment.class, null);
    }

    /**
     * 打开查热量页面
     */
    public static void openCalorieRecord() {
        CalorieRecordLauncher.start(getContext(), true, "查热量", true, "");
    }

    /**
     * 打开地震预警页面
     *
     * @param httpHeader     地震预警页面HTTP链接头
     * @param originEarthUrl http链接尾部
     * @param callback       分享回调
     */
    public static void openEarthQuake(String httpHeader, String originEarthUrl, IShareCallback callback) {
        // Replaces any earlier callback, and a null argument clears it. This overload fixes
        // showTip to false and showShare to true.
        sShareCallback = callback;
        EarthQuakeLauncher.start(httpHeader, originEarthUrl, false, true);
    }

    /**
     * 打开常用功能页面
     */
    public static void openWidgetReinforced() {
        FragmentContainerFuncKitActivity.start(getContext(), WidgetReinforcedFragment.class, null);
    }

    /**
     * 添加分享回调
     *
     * @param callback 回调
     */
    public static void setShareCallback(IShareCallback callback) {
        sShareCallback = callback;
    }

    /**
     * 打开地震预警页面
     *
     * @param httpHeader     地震预警页面HTTP链接头
     * @param originEarthUrl http链接尾部
     * @param callback       分享回调
     * @param showShare      是否显示分享按钮
     * @param showTip        是否显示tip
     */
    public static void openEarthQuake(String httpHeader, String originEarthUrl, boolean showTip, boolean showShare,
                                      IShareCallback callback) {
        // Same as the three-argument form, but the caller chooses both display flags.
        sShareCallback = callback;
        EarthQuakeLauncher.start(httpHeader, originEarthUrl, showTip, showShare);
    }
}
