// Stand-in for the QQ sign-in SDK wrapper (Tencent tauth, not served). auth() plays the QQ app: it
// hands back "accessToken:openId" on the main thread, as QQ does after the user agrees. The openId
// stays the same for one install, so a stand-in login server can map it to the same QQ user.
package com.melvetro.qqlogin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.login.base.repository.Constant;
import com.login.base.third.IThirdPartAuthCallback;

import java.util.UUID;

public class QQAuthClient {

    private static IThirdPartAuthCallback sPendingCallback;

    private final Context mContext;
    private final IThirdPartAuthCallback mCallback;

    public QQAuthClient(Context context, IThirdPartAuthCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    public void auth() {
        sPendingCallback = mCallback;
        if (mCallback != null) {
            mCallback.onStart();
        }
        SharedPreferences sp = mContext.getSharedPreferences("stub_qq", Context.MODE_PRIVATE);
        String openId = sp.getString("open_id", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            sp.edit().putString("open_id", openId).apply();
        }
        String code = "qqtoken_" + UUID.randomUUID().toString().replace("-", "") + ":" + openId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                IThirdPartAuthCallback callback = sPendingCallback;
                sPendingCallback = null;
                if (callback != null) {
                    callback.onAuthSuccess("login", Constant.QQ_APP_ID, code);
                }
            }
        });
    }

    public static void clear() {
        sPendingCallback = null;
    }
}
