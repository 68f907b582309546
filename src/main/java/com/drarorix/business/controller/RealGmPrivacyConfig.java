/*
 * Adapts a GmPrivacyController to GMPrivacyConfig by overriding each privacy hook to return the
 * controller's answer, or the superclass default when the controller is null. Location is exposed
 * twice, as an Android Location and as a GMLocation, and both use the same non-zero coordinate
 * rule, so they agree on whether a location is available.
 */
package com.drarorix.business.controller;

import android.location.Location;
import android.location.LocationManager;

import com.bytedance.msdk.api.v2.GMLocation;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

import java.util.List;

public class RealGmPrivacyConfig extends GMPrivacyConfig {
    /**
     * Set once in the constructor; null turns every method into a pass-through to GMPrivacyConfig.
     */
    private GmPrivacyController controller;

    public RealGmPrivacyConfig(GmPrivacyController controller) {
        this.controller = controller;
    }

    @Override
    public boolean appList() {
        if (controller != null) {
            return controller.appList();
        }
        return super.appList();
    }

    @Override
    public String getAndroidId() {
        if (controller != null) {
            return controller.getAndroidId();
        }
        return super.getAndroidId();
    }

    /**
     * Returns the list itself; appList answers the separate yes/no question.
     */
    @Override
    public List<String> getAppList() {
        if (controller != null) {
            return controller.getAppList();
        }
        return super.getAppList();
    }

    @Override
    public String getDevImei() {
        if (controller != null) {
            return controller.getDevImei();
        }
        return super.getDevImei();
    }

    /**
     * Returns the controller's list as is; no copy is made here.
     */
    @Override
    public List<String> getDevImeis() {
        if (controller != null) {
            return controller.getDevImeis();
        }
        return super.getDevImeis();
    }

    @Override
    public String getDevOaid() {
        if (controller != null) {
            return controller.getDevOaid();
        }
        return super.getDevOaid();
    }

    /**
     * Both coordinates must be non-zero; with latitude 0.0 and longitude 113.3 the superclass
     * default is returned instead. The getters are called again to fill the Location, so each is
     * read twice per call.
     */
    @Override
    public Location getLocation() {
        if (controller != null && controller.getLatitude() != 0 && controller.getLongitude() != 0.0) {
            Location provider = new Location(LocationManager.GPS_PROVIDER);
            provider.setLatitude(controller.getLatitude());
            provider.setLongitude(controller.getLongitude());
            return provider;
        }
        return super.getLocation();
    }

    @Override
    public String getMacAddress() {
        if (controller != null) {
            return controller.getMacAddress();
        }
        return super.getMacAddress();
    }

    /**
     * Same test as getLocation, so with stable getter values both methods either build a value or
     * both defer to the superclass.
     */
    @Override
    public GMLocation getTTLocation() {
        if (controller != null && controller.getLatitude() != 0 && controller.getLongitude() != 0.0) {
            return new GMLocation(controller.getLatitude(), controller.getLongitude());
        }
        return super.getTTLocation();
    }

    @Override
    public boolean isCanUseAndroidId() {
        if (controller != null) {
            return controller.isCanUseAndroidId();
        }
        return super.isCanUseAndroidId();
    }

    @Override
    public boolean isCanUseLocation() {
        if (controller != null) {
            return controller.isCanUseLocation();
        }
        return super.isCanUseLocation();
    }

    @Override
    public boolean isCanUseMacAddress() {
        if (controller != null) {
            return controller.isCanUseMacAddress();
        }
        return super.isCanUseMacAddress();
    }

    @Override
    public boolean isCanUseOaid() {
        if (controller != null) {
            return controller.isCanUseOaid();
        }
        return super.isCanUseOaid();
    }

    @Override
    public boolean isCanUsePhoneState() {
        if (controller != null) {
            return controller.isCanUsePhoneState();
        }
        return super.isCanUsePhoneState();
    }

    @Override
    public boolean isCanUseWifiState() {
        if (controller != null) {
            return controller.isCanUseWifiState();
        }
        return super.isCanUseWifiState();
    }

    @Override
    public boolean isCanUseWriteExternal() {
        if (controller != null) {
            return controller.isCanUseWriteExternal();
        }
        return super.isCanUseWriteExternal();
    }

    /**
     * With a controller that keeps GmPrivacyController's defaults this returns false, and
     * isProgrammaticRecommend returns true; the superclass defaults are then never consulted.
     */
    @Override
    public boolean isLimitPersonalAds() {
        if (controller != null) {
            return controller.isLimitPersonalAds();
        }
        return super.isLimitPersonalAds();
    }

    @Override
    public boolean isProgrammaticRecommend() {
        if (controller != null) {
            return controller.isProgrammaticRecommend();
        }
        return super.isProgrammaticRecommend();
    }
}
