/*
 * Reads the server_launch_time value from the default MMKV store.
 */
package com.drarorix.business.helper;

public class ConfigHelper {
    /**
     * 获取服务器激活时间
     *
     * @return 激活时间，未保存时为-1
     */
    public static long getFirstLaunchTime() {
        return BusMMKVHelper.getDefaultMMKV().getLong("server_launch_time", -1);
    }
}
