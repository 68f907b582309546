package com.drarorix.business.controller;

import java.util.List;

/**
 * Privacy answers for the GroMore config, which RealGmPrivacyConfig forwards here query by query.
 * Returning 0 for latitude or longitude means no location is given.
 */
public abstract class GmPrivacyController {

    public abstract String getAndroidId();

    public abstract String getDevImei();

    public abstract List<String> getDevImeis();

    public abstract String getDevOaid();

    public abstract String getMacAddress();

    public abstract List<String> getAppList();

    public abstract double getLatitude();

    public abstract double getLongitude();

    /**
     * @return 是否允许 sdk 读取设备 Mac 地址
     */
    public abstract boolean isCanUseMacAddress();

    /**
     * @return 是否允许 sdk 读取位置信息
     */
    public abstract boolean isCanUseLocation();

    /**
     * @return 是否允许 sdk 使用 androidId
     */
    public abstract boolean isCanUseAndroidId();

    /**
     * @return 是否允许 sdk 读取 WiFi 状态
     */
    public abstract boolean isCanUseWifiState();

    /**
     * @return 是否允许 sdk 写外部存储（权限 WRITE_EXTERNAL_STORAGE）
     */
    public abstract boolean isCanUseWriteExternal();

    /**
     * @return sdk可以读取已经安装的app列表
     */
    public abstract boolean appList();

    /**
     * @return sdk允许主动获取oaid
     */
    public abstract boolean isCanUseOaid();

    /**
     * @return sdk允许获取手机状态
     */
    public abstract boolean isCanUsePhoneState();


    /**
     * default return true
     *
     * @return 是否允许穿山甲SDK使用编程式广告推荐
     */
    public boolean isProgrammaticRecommend() {
        // Default true; override to disallow.
        return true;
    }

    /***
     * 限制个人广告
     *
     * @return 是否限制个性化广告，默认为false,不限制
     */
    public boolean isLimitPersonalAds() {
        // Default false, so personalized ads stay allowed unless a subclass overrides this.
        return false;
    }
}
