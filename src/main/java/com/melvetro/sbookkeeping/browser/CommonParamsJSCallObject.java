/*
 * Lets page script in a WebView read app and device details: each call to getCommonParams collects
 * the version code and name, OS release, channel, package name, brand and model into a string map
 * and returns it as JSON. WebViewFragment registers an instance under INTERFACE_NAME.
 */
package com.melvetro.sbookkeeping.browser;

import android.os.Build;
import android.webkit.JavascriptInterface;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.keep.INoProguard;

import app.backup.ClockUtils;
import app.backup.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonParamsJSCallObject implements INoProguard {

    public static final String INTERFACE_NAME = "commonParams";

    /**
     * Only methods with this annotation can be called from page script on API 17 and later, and
     * the call runs on a WebView thread rather than the UI thread.
     */
    @JavascriptInterface
    public String getCommonParams() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("app_version", String.valueOf(ClockUtils.getVersionCode()));
        paramsMap.put("user_version", ClockUtils.getVersionName());
        // Concatenating with an empty string turns a null release into the text "null".
        paramsMap.put("osv", Build.VERSION.RELEASE + "");
        paramsMap.put("os", "Android");
        paramsMap.put("cal_channel", ClockUtils.getChannel(BookKeepingApp.appContext));
        paramsMap.put("pkgname", "com.melvetro.sbookkeeping");
        paramsMap.put("brand", Build.BRAND);
        paramsMap.put("model", Build.MODEL);
        return JsonUtils.toJson(paramsMap);
    }
}
