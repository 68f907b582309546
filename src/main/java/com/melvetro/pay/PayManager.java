package com.melvetro.pay;

import android.app.Activity;

import com.melvetro.pay.base.IPayResponse;
import com.melvetro.pay.base.IPayer;
import com.melvetro.pay.base.PayPram;
import com.melvetro.pay.base.PayType;
import com.melvetro.pay.module.pay.ali.AliPayer;
import com.melvetro.pay.module.pay.wx.WxPayer;

/**
 * Hands an order to the pay SDK of its pay type; the result comes back through the IPayResponse.
 */
public class PayManager {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAIL = -1;
    public static final int CODE_CANCEL = -2;

    public static void pay(Activity activity, PayPram pram, IPayResponse response) {
        IPayer payer = pram.getPayType() == PayType.Wx ? new WxPayer(activity, pram, response)
                : new AliPayer(activity, pram, response);
        payer.doPay();
    }
}
