package com.melvetro.login.main.intercepter.invite.bean;

import com.login.base.repository.bean.BaseLoginBean;

/**
 * 邀请关系的任务数据：当前用户uuid、邀请码、要解绑的成员uuid
 */
public class InviteInfo extends BaseLoginBean {

    private final String uuid;
    private final String inviteCode;
    private final String loveUuid;

    public InviteInfo(String uuid, String inviteCode, String loveUuid) {
        this.uuid = uuid;
        this.inviteCode = inviteCode;
        this.loveUuid = loveUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getLoveUuid() {
        return loveUuid;
    }
}
