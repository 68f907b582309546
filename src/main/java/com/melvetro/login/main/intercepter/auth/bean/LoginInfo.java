/*
 * Holds the uuid and the numeric code carried as data in the check-code reply, mapped from the
 * JSON fields uuid and code through Gson's SerializedName. The bean counts as available only when
 * the base check passes and ItemValidator accepts uuid; code plays no part in that.
 */
package com.melvetro.login.main.intercepter.auth.bean;

import com.login.base.repository.bean.BaseLoginBean;

import app.backup.ItemValidator;
import com.google.gson.annotations.SerializedName;

public class LoginInfo extends BaseLoginBean {

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("code")
    private int code;

    /**
     * Gson can use this no-argument constructor to create instances before it fills the fields.
     */
    public LoginInfo() {
    }

    public LoginInfo(String uuid, int code) {
        this.uuid = uuid;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable() && ItemValidator.isValid(uuid);
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "LoginInfo{" +
                "uuid='" + uuid + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
