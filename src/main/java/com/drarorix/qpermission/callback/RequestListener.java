/*
 * Lets a request ask from an Activity and receive permissions with their grant results.
 */
package com.drarorix.qpermission.callback;

import android.app.Activity;

/**
 * 请求权限过程回调接口
 */
public interface RequestListener {

    void requestPermission(Activity activity);

    void dispatchResult(String[] permissions, int[] grantResults);

}
