/*
 * Adapts a BeeController to the CSJ SDK's TTCustomController: each override answers from the
 * BeeController when one was given and otherwise falls back to the superclass default. The
 * BeeController is fixed at construction, so a null argument makes every answer the SDK default.
 */
package com.drarorix.business.controller;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTCustomController;

public class CsjController extends TTCustomController {
    private BeeController beeController;


    /**
     * Accepts null; no override throws in that case because each checks the field first.
     */
    public CsjController(BeeController beeController) {
        this.beeController = beeController;
    }

    @Override
    public boolean alist() {
        if (beeController != null) {
            return beeController.csjCanReadInstalledPackages();
        }
        return super.alist();
    }

    @Override
    public String getDevImei() {
        if (beeController != null) {
            return beeController.getImei();
        }
        return super.getDevImei();
    }

    @Override
    public String getDevOaid() {
        if (beeController != null) {
            return beeController.getOaid();
        }
        return super.getDevOaid();
    }

    @Override
    public String getMacAddress() {
        if (beeController != null) {
            return beeController.getMacAddress();
        }
        return super.getMacAddress();
    }

    @Override
    public LocationProvider getTTLocation() {
        // Location is supplied only when both coordinates are non-zero; for latitude 39.9 and
        // longitude 0.0 the test fails and the default is returned, so a point exactly on the
        // equator or prime meridian is treated as unknown. Each coordinate is read twice, once to
        // test and once to build the provider.
        if ((beeController != null) && beeController.getLatitude() != 0 && beeController.getLongitude() != 0.0) {
            return new CsjLocationProvider(beeController.getLatitude(), beeController.getLongitude());
        }
        return super.getTTLocation();
    }

    @Override
    public boolean isCanUseAndroidId() {
        if (beeController != null) {
            return beeController.csjCanUseAndroidId();
        }
        return super.isCanUseAndroidId();
    }

    @Override
    public boolean isCanUseLocation() {
        if (beeController != null) {
            return beeController.csjCanReadLocation();
        }
        return super.isCanUseLocation();
    }

    @Override
    public boolean isCanUsePhoneState() {
        if (beeController != null) {
            return beeController.csjCanUsePhoneState();
        }
        return super.isCanUsePhoneState();
    }

    @Override
    public boolean isCanUseWifiState() {
        if (beeController != null) {
            return beeController.csjCanUseWifiState();
        }
        return super.isCanUseWifiState();
    }

    @Override
    public boolean isCanUseWriteExternal() {
        if (beeController != null) {
            return beeController.csjCanUseStoragePermission();
        }
        return super.isCanUseWriteExternal();
    }
}
