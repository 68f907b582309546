package com.melvetro.pay.base;

public interface IPayCallback {
    void onPrePaySuccess();
    void onPrePayFailure(int payCode, String payMessage);
    void onPrePayStart();
    void onPaySuccess();
    void onPayFailure(int payCode, String payMessage);
    void onPayCancel();
}
