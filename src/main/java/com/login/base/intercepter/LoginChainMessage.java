package com.login.base.intercepter;

/**
 * 功能: 任务向任务链发送的消息
 */
public class LoginChainMessage {

    private final int what;

    public LoginChainMessage(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
