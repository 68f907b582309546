package com.melvetro.login.api;

/**
 * 向登录请求提供参数
 */
public interface IParamCallback {

    String getUMID();
}
