/*
 * A Gson-mapped exchange result with installChannel and type fields. isAvailable treats the result
 * as usable only when installChannel is non-empty.
 */
package com.melvetro.channel.exchange;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.lanlelin.core.repository.INoProguard;
import com.google.gson.annotations.SerializedName;


@Keep
public class CExchangeBean implements INoProguard {
    //安装渠道
    @SerializedName(value = "installChannel")
    private String installChannel;

    @SerializedName(value = "type")
    private String type;

    public String getInstallChannel() {
        return installChannel;
    }

    public String getType() {
        return type;
    }

    @Override
    public boolean isAvailable() {
        // Returns false for a null or empty channel, even when type is set. For example, a
        // response with only type gives false.
        return !TextUtils.isEmpty(this.installChannel);
    }

    public void setInstallChannel(String installChannel) {
        this.installChannel = installChannel;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "CExchangeBean{" +
                "installChannel='" + installChannel + '\'' +
                '}';
    }
}
