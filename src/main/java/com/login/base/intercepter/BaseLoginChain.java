/*
 * Runs a queue of login steps one at a time. Each proceed call takes the head interceptor, removes
 * it and passes the bean to its intercept method. When the queue is empty, the chain reports
 * success if the bean is a UserInfo and failure otherwise. terminate drops the remaining steps and
 * reports the given error. Every notification goes to mLoginCallback only when it is non-null, and
 * interceptors run in the order they were added.
 */
package com.login.base.intercepter;

import com.login.base.api.ILoginChainCallback;
import com.login.base.repository.LoginType;
import com.login.base.repository.bean.BaseLoginBean;
import com.login.base.repository.bean.LoginError;
import com.login.base.repository.bean.UserInfo;

import app.backup.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 任务链管理类
 */
public abstract class BaseLoginChain implements BaseLoginInterceptor.ProceedListener {

    /**
     * 登录类型
     */
    public LoginType mLoginType;
    /**
     * 登录使用的任务组
     */
    private final List<BaseLoginInterceptor> mInterceptors = new ArrayList<>();
    /**
     * 登录回调
     */
    public ILoginChainCallback mLoginCallback;


    /**
     * 构造函数
     */
    public BaseLoginChain(ILoginChainCallback callback) {
        //清空任务
        mInterceptors.clear();
        //初始化回调机关联
        mLoginCallback = callback;
    }


    /**
     * 登录失败
     */
    private void onLoginFailed(int errorCode, String message) {
        if (mLoginCallback != null) {
            mLoginCallback.onLoginFailed(errorCode, message);
        }
    }

    /**
     * 登录开始
     */
    private void onLoginStart(LoginType type) {
        if (mLoginCallback != null) {
            mLoginCallback.onLoginStart(type);
        }
    }

    /**
     * 登录成功
     */
    private void onLoginSuccess(LoginType type, UserInfo userInfo) {
        if (mLoginCallback != null) {
            mLoginCallback.onLoginSuccess(type, userInfo);
        }
    }

    @Override
    public final void sendEvent(LoginChainMessage msg) {
        // Null messages are dropped. Non-null ones go to onHandleMessage, which does nothing
        // unless a subclass overrides it.
        if (msg != null) {
            onHandleMessage(msg);
        }
    }


    /**
     * 添加任务
     */
    public void addInterceptor(BaseLoginInterceptor interceptor) {
        // Null interceptors are ignored, so they never occupy a slot in the queue.
        if (interceptor != null) {
            mInterceptors.add(interceptor);
        }
    }

    /**
     * 前往下一步
     */
    @Override
    public boolean proceed(BaseLoginBean userInfo) {
        // A null head is treated as the end of the chain, which sends control to the success or
        // failure branch below.
        BaseLoginInterceptor interceptor = CollectionUtils.getFirst(mInterceptors);
        if (interceptor != null) {
            // 任务开始通知
            if (interceptor.isStartLogin()) {
                // Only steps that flag themselves as the start send onLoginStart. The notice goes
                // out before that step runs, using the type set through setLoginType.
                onLoginStart(this.mLoginType);
            }
            // 移除当前任务以免重复执行已经执行的任务
            mInterceptors.remove(interceptor);
            // The step is removed before intercept runs, so a proceed made from inside intercept
            // picks the next step rather than running this one again.
            interceptor.intercept(userInfo);
        } else {
            if (userInfo instanceof UserInfo) {
                // 任务执行完毕有用户信息，那么登录成功
                onLoginSuccess(this.mLoginType, (UserInfo) userInfo);
            } else {
                // 任务执行完毕无用户信息，那么登录失败
                onLoginFailed(4001, "登录流程错误");
            }
        }
        // Both branches return false.
        return false;
    }


    @Override
    public void terminate(LoginError error) {
        // Clearing the queue means none of the remaining steps ever run.
        mInterceptors.clear();
        onLoginFailed(error.getCode(), error.getMessage());
    }


    /**
     * 处理任务链发送的消息
     */
    public void onHandleMessage(LoginChainMessage msg) {

    }


    /**
     * 设置登录方式
     */
    public void setLoginType(LoginType loginType) {
        // Read when start and success are reported, so set this before the first proceed.
        this.mLoginType = loginType;
    }

}
