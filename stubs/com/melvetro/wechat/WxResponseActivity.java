// Stand-in for the WeChat OpenSDK response activity (not served): the app's wxapi.WXEntryActivity
// extends it. It reads the auth code that WxAuthClient (playing the WeChat app) handed back, passes
// it to the waiting auth request, and closes.
package com.melvetro.wechat;

import android.app.Activity;
import android.os.Bundle;

import com.login.base.third.IThirdPartAuthCallback;

public class WxResponseActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IThirdPartAuthCallback callback = WxAuthClient.sPendingCallback;
        WxAuthClient.sPendingCallback = null;
        String code = getIntent() != null ? getIntent().getStringExtra(WxAuthClient.EXTRA_CODE) : null;
        if (callback != null) {
            if (code == null) {
                callback.onCancel();
            } else {
                callback.onAuthSuccess("login", getIntent().getStringExtra(WxAuthClient.EXTRA_APP_ID), code);
            }
        }
        finish();
    }
}
