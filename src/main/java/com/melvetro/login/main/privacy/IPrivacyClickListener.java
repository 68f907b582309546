package com.melvetro.login.main.privacy;

/**
 * 点击隐私政策或用户协议
 */
public interface IPrivacyClickListener {

    void onPrivacyClick();

    void onUserProtocolClick();
}
