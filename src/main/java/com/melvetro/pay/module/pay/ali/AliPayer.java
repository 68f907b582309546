package com.melvetro.pay.module.pay.ali;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.melvetro.pay.PayManager;
import com.melvetro.pay.base.IPayResponse;
import com.melvetro.pay.base.IPayer;
import com.melvetro.pay.base.PayPram;

import java.util.Map;

/**
 * Alipay: resultStatus "9000" is paid, "6001" is cancelled by the user, anything else failed.
 */
public class AliPayer implements IPayer {
    private final Activity activity;
    private final PayPram pram;
    private final IPayResponse response;

    public AliPayer(Activity activity, PayPram pram, IPayResponse response) {
        this.activity = activity;
        this.pram = pram;
        this.response = response;
    }

    @Override
    public void doPay() {
        Map<String, String> result = new PayTask(activity).payV2(pram.getCommodityId(), true);
        String status = result.get("resultStatus");
        if ("9000".equals(status)) {
            response.onPayResult(PayManager.CODE_SUCCESS, result.get("memo"), 0, null);
        } else if ("6001".equals(status)) {
            response.onPayResult(PayManager.CODE_CANCEL, result.get("memo"), 0, null);
        } else {
            response.onPayResult(PayManager.CODE_FAIL, result.get("memo"), 0, null);
        }
    }
}
