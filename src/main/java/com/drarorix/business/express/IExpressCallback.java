/*
 * Extends the base ad callback with two notices: a loaded view with its request count, and a
 * close-button click for a code ID.
 */
package com.drarorix.business.express;

import android.view.View;

import com.drarorix.business.base.IBaseAdCallback;

public interface IExpressCallback extends IBaseAdCallback {
    // 广告加载成功回调
    void onAdLoaded(View view, int requestCount);

    // 点击了关闭按钮
    void onClickAdClose(String codeId);
}
