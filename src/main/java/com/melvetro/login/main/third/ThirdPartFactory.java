/*
 * Maps a LoginType to a per-platform constant that builds the bind, auth and uid interceptors for
 * QQ or WX. Callers look up a constant with of() and then ask it for an interceptor. Each factory
 * call creates a new interceptor from the caller's Context and ProceedListener, and nothing is
 * cached between calls.
 */
package com.melvetro.login.main.third;

import android.content.Context;

import com.melvetro.login.main.intercepter.auth.QQAuthInterceptor;
import com.melvetro.login.main.intercepter.auth.WxAuthInterceptor;
import com.melvetro.login.main.intercepter.bind.BindQQInterceptor;
import com.melvetro.login.main.intercepter.bind.BindWxInterceptor;
import com.melvetro.login.main.intercepter.uid.QQUidInterceptor;
import com.melvetro.login.main.intercepter.uid.WXUidInterceptor;
import com.login.base.intercepter.BaseLoginInterceptor;
import com.login.base.intercepter.BaseLoginInterceptor.ProceedListener;
import com.login.base.repository.LoginType;
import com.login.base.repository.bean.BaseLoginBean;

public enum ThirdPartFactory {

    QQ(LoginType.QQ) {
        @Override
        public BaseLoginInterceptor<? extends BaseLoginBean> bindInterceptor(
                Context context, ProceedListener listener) {
            return new BindQQInterceptor(context, listener);
        }

        // The return type is narrowed to the concrete QQ class, so code holding
        // ThirdPartFactory.QQ directly gets a QQAuthInterceptor without a cast.
        @Override
        public QQAuthInterceptor authInterceptor(
                Context context, ProceedListener listener) {
            return new QQAuthInterceptor(context, listener);
        }

        @Override
        public QQUidInterceptor uidInterceptor(Context context, ProceedListener listener) {
            return new QQUidInterceptor(context, listener);
        }
    }, WX(LoginType.WX) {
        @Override
        public BaseLoginInterceptor<? extends BaseLoginBean> bindInterceptor(
                Context context, ProceedListener listener) {
            return new BindWxInterceptor(context, listener);
        }

        @Override
        public WxAuthInterceptor authInterceptor(
                Context context, ProceedListener listener) {
            return new WxAuthInterceptor(context, listener);
        }

        @Override
        public WXUidInterceptor uidInterceptor(Context context, ProceedListener listener) {
            return new WXUidInterceptor(context, listener);
        }
    };

    /**
     * Login platform served by this factory
     */
    public LoginType loginType;

    /**
     * Each constant must supply all three builders, so adding a platform constant forces all three
     * to be written.
     */
    public abstract BaseLoginInterceptor<? extends BaseLoginBean> bindInterceptor(
            Context context, ProceedListener listener);

    public abstract BaseLoginInterceptor<? extends BaseLoginBean> authInterceptor(
            Context context, ProceedListener listener);

    public abstract BaseLoginInterceptor<? extends BaseLoginBean> uidInterceptor(
            Context context, ProceedListener listener);

    /**
     * Each constant is built with a fixed, non-null LoginType constant, so the field never holds
     * null.
     */
    ThirdPartFactory(LoginType type) {
        loginType = type;
    }

    /**
     * Falls back to WX when no factory matches the login type
     * @param loginType Login platform
     * @return Third-party login factory
     */
    public static ThirdPartFactory of(LoginType loginType) {
        // Linear scan in declaration order where the first match wins; for example
        // of(LoginType.QQ) returns QQ on the first pass.
        for (ThirdPartFactory factory : values()) {
            if (factory == null) {
                return WX;
            }
            if (factory.loginType == loginType) {
                return factory;
            }
        }
        // Reached by any type other than QQ or WX, including null, because no constant's loginType
        // equals it.
        return WX;
    }
}
