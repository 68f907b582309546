/*
 * Holds one static hot-start flag, which stays false until setIsHotStart changes it.
 */
package com.drarorix.business;

public class ConfigManager {

    //是否是热启动
    private static boolean isHotStart;

    public static boolean getIsHotStart() {
        return isHotStart;
    }

    public static void setIsHotStart(boolean isHotStart) {
        ConfigManager.isHotStart = isHotStart;
    }
}
