package app.backup;

import android.app.Activity;

import com.melvetro.pay.PayManager;
import com.melvetro.pay.base.IPayCallback;
import com.melvetro.pay.base.PayPram;
import com.melvetro.pay.base.PayType;

/**
 * One order of the signed-in user: the chosen price and pay way, handed to the pay module. The
 * pay module's result goes to the callback: paid, cancelled or failed with its message.
 */
public class PayClient {
    private final String token;
    private int priceId;
    private String price;
    private PayType payType;
    private Activity activity;
    private IPayCallback callback;

    private PayClient(String token) {
        this.token = token;
    }

    public static PayClient create(String token) {
        return new PayClient(token);
    }

    public PayClient setPrice(int priceId, String price) {
        this.priceId = priceId;
        this.price = price;
        return this;
    }

    public PayClient setPayType(PayType payType) {
        this.payType = payType;
        return this;
    }

    public PayClient setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public PayClient setCallback(IPayCallback callback) {
        this.callback = callback;
        return this;
    }

    public void pay() {
        callback.onPrePayStart();
        PayPram pram = PayPram.create()
                .setCommodityId(String.valueOf(priceId))
                .setPrice(price)
                .setPayType(payType)
                .build();
        if (!pram.isAvailable() || activity == null) {
            callback.onPrePayFailure(PayManager.CODE_FAIL, "参数错误");
            return;
        }
        callback.onPrePaySuccess();
        PayManager.pay(activity, pram, (paySdkCode, paySdkMessage, serviceCode, serviceMessage) -> {
            if (paySdkCode == PayManager.CODE_SUCCESS) {
                callback.onPaySuccess();
            } else if (paySdkCode == PayManager.CODE_CANCEL) {
                callback.onPayCancel();
            } else {
                callback.onPayFailure(paySdkCode, paySdkMessage);
            }
        });
    }
}
