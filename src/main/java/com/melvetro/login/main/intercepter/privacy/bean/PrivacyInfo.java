/*
 * Carries the consent state read by PrivacyCheckInterceptor, the login bean to forward once
 * consent exists, and the login type. The setters return this for chaining, as in
 * PrivacyInfo.create().setChecked(true).setAuthBean(bean).
 */
package com.melvetro.login.main.intercepter.privacy.bean;

import com.login.base.repository.LoginType;
import com.login.base.repository.bean.BaseLoginBean;

/**
 * ClassName:PrivacyInfo
 *
 */
public class PrivacyInfo extends BaseLoginBean {
    /**
     * Forwarded as is by PrivacyCheckInterceptor after consent; nothing here checks it for null.
     */
    private BaseLoginBean authBean;
    private boolean checked;
    private LoginType loginType;

    public static PrivacyInfo create() {
        return new PrivacyInfo();
    }

    public BaseLoginBean getAuthBean() {
        return authBean;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    @Override
    public boolean isAvailable() {
        // Tightens the base rule: a bean with no login type counts as unavailable even if the base
        // check passes.
        return super.isAvailable() && loginType != null;
    }

    public boolean isChecked() {
        return checked;
    }

    public PrivacyInfo setAuthBean(BaseLoginBean authBean) {
        this.authBean = authBean;
        return this;
    }

    public PrivacyInfo setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public PrivacyInfo setLoginType(LoginType loginType) {
        this.loginType = loginType;
        return this;
    }
}
