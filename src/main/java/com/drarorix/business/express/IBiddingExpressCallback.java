/*
 * Callback pair that reports a bidding express ad load result, each naming the code ID it
 * concerns.
 */
package com.drarorix.business.express;

import android.view.View;

public interface IBiddingExpressCallback {
    // 广告加载成功回调
    void onSuccess(View view, int requestCount, String codeId);

    // 广告加载失败回调
    void onFail(int code, String msg, String codeId);
}
