/*
 * Load-result callback. Success also reports the ad height and whether it is video, and failure
 * reports the request count.
 */
package com.drarorix.business.express;

import android.view.View;

public interface IGExpressCallback {
    // 广告加载成功回调
    void onSuccess(View view, int requestCount, int height, boolean isVideo, String codeId);

    // 广告加载失败回调
    void onFail(int code, String msg, String codeId, int requestCount);
}
