package com.login.base.repository.bean;

/**
 * 功能: 登录任务失败的原因
 */
public class LoginError {

    private final int code;
    private final String message;

    public LoginError(int code) {
        this(code, "");
    }

    public LoginError(String message) {
        this(-1, message);
    }

    public LoginError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
