// Stand-in for the WeChat Open SDK (not served): the API it hands out answers as on a device
// without the WeChat app, so no pay request is ever sent.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return false;
            }
        };
    }
}
