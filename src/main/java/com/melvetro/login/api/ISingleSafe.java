package com.melvetro.login.api;

/**
 * 对一个可能为空的值分别处理
 */
public interface ISingleSafe<T> {

    void onSafe(T t);

    void unSafe();
}
