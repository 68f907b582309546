// Stand-in for the WeChat sign-in SDK wrapper (WeChat OpenSDK, not served). auth() plays the WeChat
// app: it hands back an auth code by opening the app's wxapi.WXEntryActivity, as WeChat does after
// the user agrees. The code is "wxcode_<id>", where <id> stays the same for one install, so a
// stand-in login server can map it to the same WeChat user each time.
package com.melvetro.wechat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.login.base.repository.Constant;
import com.login.base.third.IThirdPartAuthCallback;

import java.util.UUID;

public class WxAuthClient {

    static final String EXTRA_CODE = "wx_auth_code";
    static final String EXTRA_APP_ID = "wx_app_id";

    /** The auth request waiting for WeChat's answer; WxResponseActivity delivers it. */
    static IThirdPartAuthCallback sPendingCallback;

    private final Context mContext;
    private final IThirdPartAuthCallback mCallback;

    public WxAuthClient(Context context, IThirdPartAuthCallback callback) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mCallback = callback;
    }

    public void auth() {
        sPendingCallback = mCallback;
        if (mCallback != null) {
            mCallback.onStart();
        }
        SharedPreferences sp = mContext.getSharedPreferences("stub_wechat", Context.MODE_PRIVATE);
        String id = sp.getString("user_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("user_id", id).apply();
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(mContext.getPackageName(), mContext.getPackageName() + ".wxapi.WXEntryActivity"));
        intent.putExtra(EXTRA_CODE, "wxcode_" + id);
        intent.putExtra(EXTRA_APP_ID, Constant.WX_APP_ID);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public static void clear() {
        sPendingCallback = null;
    }
}
