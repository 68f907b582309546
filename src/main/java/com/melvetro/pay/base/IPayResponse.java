package com.melvetro.pay.base;

public interface IPayResponse {

    /**
     * 支付结果
     *
     * @param paySdkCode     支付SDK请求结果状态码
     * @param paySdkMessage  支付SDK的提示消息
     * @param serviceCode    支付服务器处理的结果状态码
     * @param serviceMessage 支付服务器返回的业务消息
     */
    void onPayResult(int paySdkCode, String paySdkMessage, int serviceCode, String serviceMessage);
}
