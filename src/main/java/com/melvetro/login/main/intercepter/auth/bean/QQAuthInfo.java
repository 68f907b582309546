/*
 * Carries a QQ authorization result, act, openId, accessToken and appId, as built in
 * QQAuthInterceptor.onAuthSuccess from the split client code. isAvailable needs the base check to
 * pass and ItemValidator to accept openId, appId and accessToken; act is stored but never checked.
 */
package com.melvetro.login.main.intercepter.auth.bean;

import app.backup.ItemValidator;

/**
 * QQ授权信息
 */
public class QQAuthInfo extends BaseAuthInfo {

    private String act;
    private String openId;
    private String accessToken;
    private String appId;

    /**
     * The argument order is act, openId, accessToken, appId, while the client's code string puts
     * the access token before the open id.
     */
    public QQAuthInfo(String act, String openId, String accessToken, String appId) {
        this.act = act;
        this.openId = openId;
        this.accessToken = accessToken;
        this.appId = appId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAct() {
        return act;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable() && ItemValidator.isValid(openId, appId, accessToken);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    @Override
    public String toString() {
        return "QQAuthInfo{" +
                "act='" + act + '\'' +
                ", openId='" + openId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", appId='" + appId + '\'' +
                '}';
    }
}
