package com.login.base.api;

import com.login.base.repository.bean.UserInfo;

/**
 * 功能: 添加或解绑邀请关系的回调
 */
public interface IInviteCallback {

    void onSuccess(UserInfo userInfo);

    void onFailed(int code, String msg);
}
