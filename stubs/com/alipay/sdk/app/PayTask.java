// Stand-in for the Alipay SDK (not served): every order answers as on a device without the Alipay
// app: not paid (resultStatus "4000"), memo "未安装支付宝".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "未安装支付宝");
        return result;
    }
}
