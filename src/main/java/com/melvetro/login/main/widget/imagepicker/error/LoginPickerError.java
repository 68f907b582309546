package com.melvetro.login.main.widget.imagepicker.error;

/**
 * 选择器的失败原因
 */
public enum LoginPickerError {
    CANCEL(-1),
    CAMERA_UNAVAILABLE(-2);

    private final int code;

    LoginPickerError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
