package com.melvetro.login;

import java.io.Serializable;

/**
 * 打开登录页的参数
 * loginTarget：0 普通登录，1 一次性登录（只验证身份）
 * disableBackIcon：隐藏返回按钮，不可关闭登录页
 */
public class BeeLoginParam implements Serializable {

    private int loginTarget;
    private boolean disableBackIcon;

    public static BeeLoginParam create() {
        return new BeeLoginParam();
    }

    /**
     * 复制一份参数，param 为空时返回默认参数
     */
    public static BeeLoginParam cloneParam(BeeLoginParam param) {
        BeeLoginParam clone = new BeeLoginParam();
        if (param != null) {
            clone.loginTarget = param.loginTarget;
            clone.disableBackIcon = param.disableBackIcon;
        }
        return clone;
    }

    public BeeLoginParam setLoginTarget(int loginTarget) {
        this.loginTarget = loginTarget;
        return this;
    }

    public BeeLoginParam disableBackIcon() {
        this.disableBackIcon = true;
        return this;
    }

    public BeeLoginParam buildParam() {
        return this;
    }

    public int getLoginTarget() {
        return loginTarget;
    }

    public boolean isDisableBackIcon() {
        return disableBackIcon;
    }
}
