/*
 * Carries the data for a rebind conflict through the login chain: the current account's user name,
 * the user name already bound to the phone or WeChat account, whether that account is WeChat, and
 * the bind code used to finish the rebind.
 */
package com.melvetro.login.main.account;

import com.login.base.repository.bean.BaseLoginBean;

import app.backup.ItemValidator;

public class BindRegisterAccountBean extends BaseLoginBean {
    private String curUserName;
    private String bindUserName;
    /**
     * True when the conflicting account is a WeChat account and false when it is a phone number;
     * the interceptor uses this flag to choose display strings and the rebind path.
     */
    private boolean bindWxAccount;
    private String bindCode;

    public String getBindCode() {
        return bindCode;
    }

    public String getBindUserName() {
        return bindUserName;
    }

    public String getCurUserName() {
        return curUserName;
    }

    @Override
    public boolean isAvailable() {
        // The result comes only from ItemValidator.isDifferent applied to the current and bound
        // user names; the other two fields play no part in it.
        return ItemValidator.isDifferent(curUserName, bindUserName);
    }

    public boolean isBindWxAccount() {
        return bindWxAccount;
    }

    public void setBindCode(String bindCode) {
        this.bindCode = bindCode;
    }

    public void setBindUserName(String bindUserName) {
        this.bindUserName = bindUserName;
    }

    public void setBindWxAccount(boolean bindWxAccount) {
        this.bindWxAccount = bindWxAccount;
    }

    public void setCurUserName(String curUserName) {
        this.curUserName = curUserName;
    }

    @Override
    public String toString() {
        return "BindRegisterAccountBean{" +
                "curUserName='" + curUserName + '\'' +
                ", bindUserName='" + bindUserName + '\'' +
                ", bindWxAccount=" + bindWxAccount +
                ", bindCode='" + bindCode + '\'' +
                '}';
    }
}
