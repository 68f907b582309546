/*
 * A static wrapper that passes the context and callback straight to OaidHelper.fetchIdentity.
 */
package com.melvetro.channel.id;

import android.content.Context;

import androidx.annotation.Keep;

import app.backup.OaidHelper;

import net.ixleza.LineCallback;

/**
 * 用于获取oaid
 */
@Keep
public class DeviceIdentity {
    /**
     * @param context      上下文
     * @param lineCallback LineCallback
     */
    public static void fetchOAID(Context context, LineCallback lineCallback) {
        OaidHelper.fetchIdentity(context, lineCallback);
    }
}
