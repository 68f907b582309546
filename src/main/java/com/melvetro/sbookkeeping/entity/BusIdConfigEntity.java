/*
 * Per-channel configuration read from JSON: each private field is bound by SerializedName to one
 * key holding an app id, app key or secret key for a single channel. Reads go through two getter
 * families: no-argument getters hand back the field as deserialized, null or empty included, while
 * getters taking defaultValue return that default whenever TextUtils.isEmpty reports the field
 * null or zero-length. Setters overwrite one field each without checks, so values can also be
 * filled in code.
 */
package com.melvetro.sbookkeeping.entity;

import android.text.TextUtils;

import com.melvetro.sbookkeeping.keep.INoProguard;
import com.google.gson.annotations.SerializedName;


/**
 *  广告各渠道BusIdConfig信息
 */
public class BusIdConfigEntity implements INoProguard {

    /**
     * Java names need not match the keys (cjsAppId reads appid_csj); only the annotation strings
     * have to agree with the server payload.
     */
    @SerializedName("appid_topon")
    private String toponAppId;
    @SerializedName("appkey_topon")
    private String toponAppKey;
    @SerializedName("appid_csj")
    private String cjsAppId;
    @SerializedName("appid_gromore")
    private String gromoreAppId;
    @SerializedName("appid_gdt")
    private String gdtAppId;
    @SerializedName("appid_bd")
    private String bdAppId;
    @SerializedName("appid_kuaishou")
    private String ksAppId;
    @SerializedName("appid_oppo")
    private String oppoAppId;
    @SerializedName("appid_vivo")
    private String vivoAppId;
    @SerializedName("appid_pdd")
    private String pddAppId;
    @SerializedName("appSecretKey_pdd")
    private String pddSecretKey;

    /**
     * Raw getter with no fallback; callers that must not see null or empty should use
     * getBdAppId(String) further down.
     */
    public String getBdAppId() {
        return bdAppId;
    }

    public String getCjsAppId() {
        return cjsAppId;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    /**
     * Only a defaulting getter exists for this field, as for the pdd and topon values; when the
     * key was absent the field stays null and defaultValue comes back unchanged.
     */
    public String getGroMoreAppId(String defaultValue) {
        if (TextUtils.isEmpty(gromoreAppId)) {
            return defaultValue;
        }
        return gromoreAppId;
    }

    public String getKsAppId() {
        return ksAppId;
    }

    public String getOppoAppId() {
        return oppoAppId;
    }

    public String getPddAppId(String defaultValue) {
        if (TextUtils.isEmpty(pddAppId)) {
            return defaultValue;
        }
        return pddAppId;
    }

    public String getPddSecretKey(String defaultValue) {
        if (TextUtils.isEmpty(pddSecretKey)) {
            return defaultValue;
        }
        return pddSecretKey;
    }

    public String getTopOnAppId(String defaultValue) {
        if (TextUtils.isEmpty(toponAppId)) {
            return defaultValue;
        }
        return toponAppId;
    }

    public String getTopOnAppKey(String defaultValue) {
        if (TextUtils.isEmpty(toponAppKey)) {
            return defaultValue;
        }
        return toponAppKey;
    }

    public String getVivoAppId() {
        return vivoAppId;
    }

    /**
     * No validation: setting an empty string makes the matching defaulting getter return its
     * fallback instead of the stored value.
     */
    public void setBdAppId(String bdAppId) {
        this.bdAppId = bdAppId;
    }

    public void setCjsAppId(String cjsAppId) {
        this.cjsAppId = cjsAppId;
    }

    public void setGdtAppId(String gdtAppId) {
        this.gdtAppId = gdtAppId;
    }

    public void setGroMoreAppId(String gromoreAppId) {
        this.gromoreAppId = gromoreAppId;
    }

    public void setKsAppId(String ksAppId) {
        this.ksAppId = ksAppId;
    }

    public void setOppoAppId(String oppoAppId) {
        this.oppoAppId = oppoAppId;
    }

    public void setPddAppId(String pddAppId) {
        this.pddAppId = pddAppId;
    }

    public void setPddSecretKey(String pddSecretKey) {
        this.pddSecretKey = pddSecretKey;
    }

    public void setTopOnAppId(String toponAppId) {
        this.toponAppId = toponAppId;
    }

    public void setTopOnAppKey(String toponAppKey) {
        this.toponAppKey = toponAppKey;
    }

    public void setVivoAppId(String vivoAppId) {
        this.vivoAppId = vivoAppId;
    }

    /**
     * Same field as the raw getter above; an empty value and a null one both yield defaultValue,
     * so a blank id never reaches the caller.
     */
    public String getBdAppId(String defaultValue) {
        if (TextUtils.isEmpty(bdAppId)) {
            return defaultValue;
        }
        return bdAppId;
    }

    public String getCjsAppId(String defaultValue) {
        if (TextUtils.isEmpty(cjsAppId)) {
            return defaultValue;
        }
        return cjsAppId;
    }

    public String getGdtAppId(String defaultValue) {
        if (TextUtils.isEmpty(gdtAppId)) {
            return defaultValue;
        }
        return gdtAppId;
    }

    public String getKsAppId(String defaultValue) {
        if (TextUtils.isEmpty(ksAppId)) {
            return defaultValue;
        }
        return ksAppId;
    }

    public String getOppoAppId(String defaultValue) {
        if (TextUtils.isEmpty(oppoAppId)) {
            return defaultValue;
        }
        return oppoAppId;
    }

    public String getVivoAppId(String defaultValue) {
        if (TextUtils.isEmpty(vivoAppId)) {
            return defaultValue;
        }
        return vivoAppId;
    }
}
