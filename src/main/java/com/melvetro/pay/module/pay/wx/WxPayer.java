package com.melvetro.pay.module.pay.wx;

import android.app.Activity;

import com.melvetro.pay.PayManager;
import com.melvetro.pay.base.IPayResponse;
import com.melvetro.pay.base.IPayer;
import com.melvetro.pay.base.PayPram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay: needs the WeChat app; without it the order fails at once.
 */
public class WxPayer implements IPayer {
    private final Activity activity;
    private final PayPram pram;
    private final IPayResponse response;

    public WxPayer(Activity activity, PayPram pram, IPayResponse response) {
        this.activity = activity;
        this.pram = pram;
        this.response = response;
    }

    @Override
    public void doPay() {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        if (!api.isWXAppInstalled()) {
            response.onPayResult(PayManager.CODE_FAIL, "未安装微信", 0, null);
        }
    }
}
