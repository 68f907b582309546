package com.login.base.intercepter;

import android.content.Context;

import com.login.base.repository.bean.BaseLoginBean;
import com.login.base.repository.bean.LoginError;

/**
 * 功能: 登录任务链中的一个任务
 */
public abstract class BaseLoginInterceptor<T extends BaseLoginBean> {

    private final Context mContext;
    private final ProceedListener mProceedListener;
    /**
     * 该任务开始时是否通知登录开始
     */
    private boolean mStartLogin;

    public BaseLoginInterceptor(Context context, ProceedListener proceedListener) {
        mContext = context;
        mProceedListener = proceedListener;
    }

    /**
     * 执行任务
     */
    public abstract void intercept(T bean);

    public Context getContext() {
        return mContext;
    }

    /**
     * 标记该任务开始时通知登录开始
     */
    public void startLogin() {
        mStartLogin = true;
    }

    public boolean isStartLogin() {
        return mStartLogin;
    }

    /**
     * 前往下一个任务
     */
    public boolean assertProceed(BaseLoginBean bean) {
        return mProceedListener != null && mProceedListener.proceed(bean);
    }

    /**
     * 终止任务链
     */
    public void assertTerminate(LoginError error) {
        if (mProceedListener != null) {
            mProceedListener.terminate(error);
        }
    }

    /**
     * 向任务链发送消息
     */
    public void sendEvent(LoginChainMessage msg) {
        if (mProceedListener != null) {
            mProceedListener.sendEvent(msg);
        }
    }

    /**
     * 任务链需要实现的接口
     */
    public interface ProceedListener {

        boolean proceed(BaseLoginBean bean);

        void terminate(LoginError error);

        void sendEvent(LoginChainMessage msg);
    }
}
