package com.melvetro.login.main.intercepter.auth.bean;

/**
 * 授权结果的基类
 */
public class BaseAuthInfo extends AuthBean {
}
