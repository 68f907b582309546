/*
 * One-method callback that takes a Context, so the handler can show its own prompt.
 */
package com.drarorix.lyb.callback;

import android.content.Context;

public interface ILocationProblemCallback {

    /**
     * 定位权限被拒绝的回调，可以用弹框方式提示用户，引导用户打开或者处理
     *
     * @param context
     */
    void onHandle(Context context);
}
