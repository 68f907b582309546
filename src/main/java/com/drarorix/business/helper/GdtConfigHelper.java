/*
 * Maps a personalisation boolean to the SDK's global setting: true passes 0, false passes 1.
 */
package com.drarorix.business.helper;

import com.qq.e.comm.managers.setting.GlobalSetting;

public class GdtConfigHelper {
    public static void setPersonalizedState(boolean isPersonal) {
        GlobalSetting.setPersonalizedState(isPersonal ? 0 : 1);
    }
}
