package com.melvetro.login.main.widget.imagepicker.error;

import com.melvetro.login.main.widget.imagepicker.listener.OnLoginImagePickCompleteListener;

/**
 * 把失败原因交给选择回调
 */
public class LoginPickerErrorExecutor {

    public static void executeError(OnLoginImagePickCompleteListener listener, int code) {
        if (listener != null) {
            listener.onPickFailed(code);
        }
    }
}
