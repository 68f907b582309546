package com.login.base.api;

import com.login.base.repository.bean.UserInfo;

import java.util.List;

/**
 * 功能: 获取邀请成员信息的回调
 */
public interface IInviteGroupCallback {

    void onSuccess(List<UserInfo.Partner> partnerList);

    void onFailed(int code, String msg);
}
