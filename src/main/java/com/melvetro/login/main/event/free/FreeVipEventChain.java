/*
 * Builds a login chain holding one FreeVipInterceptor, and starts it from a user id. start wraps
 * the given uuid in an otherwise empty BaseUserBean and passes it to proceed, so the interceptor
 * receives only that uuid.
 */
package com.melvetro.login.main.event.free;

import com.melvetro.login.main.intercepter.BaseUserBean;
import com.melvetro.login.main.intercepter.free.FreeVipInterceptor;
import com.login.base.api.ILoginChainCallback;
import com.login.base.intercepter.BaseLoginChain;

import app.backup.AppContext;

/**
 * 免费会员领取拦截器链
 */
public class FreeVipEventChain extends BaseLoginChain {

    public FreeVipEventChain(ILoginChainCallback callback) {
        super(callback);
        FreeVipInterceptor freeVipInterceptor = new FreeVipInterceptor(AppContext.get(), this);
        addInterceptor(freeVipInterceptor);
    }

    public void start(String uuid) {
        BaseUserBean baseUserBean = new BaseUserBean();
        baseUserBean.setUuid(uuid);
        proceed(baseUserBean);
    }
}
