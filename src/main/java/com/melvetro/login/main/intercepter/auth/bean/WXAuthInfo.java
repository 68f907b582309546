/*
 * Carries a WeChat authorization result: act, the unparsed client code and appId, as created in
 * WxAuthInterceptor.onAuthSuccess. isAvailable needs the base check to pass and ItemValidator to
 * accept code and appId; act is stored but not checked.
 */
package com.melvetro.login.main.intercepter.auth.bean;

import app.backup.ItemValidator;

/**
 * 微信授权信息
 */
public class WXAuthInfo extends BaseAuthInfo {

    private String act;
    private String code;
    private String appId;

    public WXAuthInfo(String act, String code, String appId) {
        this.act = act;
        this.code = code;
        this.appId = appId;
    }

    public String getAct() {
        return act;
    }

    public String getAppId() {
        return appId;
    }

    public String getCode() {
        return code;
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable() && ItemValidator.isValid(code, appId);
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "WXAuthInfo{" +
                "act='" + act + '\'' +
                ", code='" + code + '\'' +
                ", appId='" + appId + '\'' +
                '}';
    }
}
