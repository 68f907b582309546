package com.drarorix.business.controller;

import java.util.List;

/**
 * Host-supplied device data and permission answers. CsjController reads the csj* methods and
 * KsController the ks* ones, while shared getters serve both. Returning 0 for latitude or
 * longitude makes both adapters fall back to the SDK's own location.
 */
public abstract class BeeController {

    /**
     * 设备上的安装列表
     *
     * @return
     */
    public abstract List<String> getInstalledPackages();

    /**
     * 地理位置，仅限显示广告位置
     *
     * @return
     */
    public abstract double getLatitude();

    /**
     * 地理位置，仅限显示广告位置
     *
     * @return
     */
    public abstract double getLongitude();

    /**
     * 设备 Mac 地址
     *
     * @return
     */
    public abstract String getMacAddress();


    /**
     * Passed unchanged to both the CSJ and KS adapters.
     */
    public abstract String getImei();

    /**
     * 获取Imeis
     *
     * @return
     */

    public abstract String[] getImeis();

    /**
     * 设备唯一标志
     *
     * @return
     */
    public abstract String getOaid();

    /**
     * 是否允许获取读取设备程序列表
     *
     * @return
     */
    public abstract boolean ksCanReadInstalledPackages();

    /**
     * 是否允许读取设备地理位置，仅限显示广告位置
     *
     * @return
     */
    public abstract boolean ksCanReadLocation();

    /**
     * 是否允许读取设备的 Mac 地址
     *
     * @return
     */
    public abstract boolean ksCanUseMacAddress();

    /**
     * 是否允许读取设备网络状态
     *
     * @return
     */
    public abstract boolean ksCanUseNetworkState();

    /**
     * 是否允许使用设备唯一标志
     *
     * @return
     */

    public abstract boolean ksCanUseOaid();

    /**
     * 是否允许通过设备的手机状态获取手机信息
     *
     * @return
     */

    public abstract boolean ksCanUsePhoneState();

    /**
     * 是否允许读写外存储权限
     *
     * @return
     */

    public abstract boolean ksCanUseStoragePermission();

    /**
     * 获取AndroidId
     *
     * @return
     */
    public abstract String ksGetAndroidId();


    /**
     * 是否允许获取读取设备程序列表
     *
     * @return
     */
    public abstract boolean csjCanReadInstalledPackages();

    /**
     * 是否允许读取设备地理位置，仅限显示广告位置
     *
     * @return
     */
    public abstract boolean csjCanReadLocation();

    /**
     * 是否允许读取设备 WiFi 状态
     *
     * @return
     */
    public abstract boolean csjCanUseWifiState();

    /**
     * 是否允许通过设备的手机状态获取手机信息
     *
     * @return
     */
    public abstract boolean csjCanUsePhoneState();

    /**
     * 是否允许读写外存储权限
     *
     * @return
     */
    public abstract boolean csjCanUseStoragePermission();

    /**
     * 是否允许使用AndroidId
     *
     * @return
     */
    public abstract boolean csjCanUseAndroidId();
}
