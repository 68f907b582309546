/*
 * Adapts a BeeController to KsCustomController, answering each permission flag and device value
 * from it and falling back to the superclass default when it is null. Flags and data are separate
 * overrides: the ks-prefixed BeeController methods answer the permission questions, while
 * identifiers, packages and location come from its shared getters.
 */
package com.drarorix.business.controller;

import android.location.Location;
import android.location.LocationManager;

import com.kwad.sdk.api.KsCustomController;

import java.util.List;

public class KsController extends KsCustomController {

    /**
     * Set in the constructor and never reassigned here; null selects the superclass behaviour for
     * every method.
     */
    private BeeController beeController;

    public KsController(BeeController beeController) {
        this.beeController = beeController;
    }

    @Override
    public boolean canReadInstalledPackages() {
        if (beeController != null) {
            return beeController.ksCanReadInstalledPackages();
        }
        return super.canReadInstalledPackages();
    }

    @Override
    public boolean canReadLocation() {
        if (beeController != null) {
            return beeController.ksCanReadLocation();
        }
        return super.canReadLocation();
    }


    @Override
    public boolean canUseMacAddress() {
        if (beeController != null) {
            return beeController.ksCanUseMacAddress();
        }
        return super.canUseMacAddress();
    }

    @Override
    public boolean canUseNetworkState() {
        if (beeController != null) {
            return beeController.ksCanUseNetworkState();
        }
        return super.canUseNetworkState();
    }

    @Override
    public boolean canUseOaid() {
        if (beeController != null) {
            return beeController.ksCanUseOaid();
        }
        return super.canUseOaid();
    }

    @Override
    public boolean canUsePhoneState() {
        if (beeController != null) {
            return beeController.ksCanUsePhoneState();
        }
        return super.canUsePhoneState();
    }

    @Override
    public boolean canUseStoragePermission() {
        if (beeController != null) {
            return beeController.ksCanUseStoragePermission();
        }
        return super.canUseStoragePermission();
    }

    @Override
    public String getAndroidId() {
        if (beeController != null) {
            return beeController.ksGetAndroidId();
        }
        return super.getAndroidId();
    }

    @Override
    public String getImei() {
        if (beeController != null) {
            return beeController.getImei();
        }
        return super.getImei();
    }

    /**
     * Returns whatever array the BeeController returns, with no copy made here.
     */
    @Override
    public String[] getImeis() {
        if (beeController != null) {
            return beeController.getImeis();
        }
        return super.getImeis();
    }

    /**
     * Does not consult ksCanReadInstalledPackages; the flag and this list are answered by separate
     * calls.
     */
    @Override
    public List<String> getInstalledPackages() {
        if (beeController != null) {
            return beeController.getInstalledPackages();
        }
        return super.getInstalledPackages();
    }

    @Override
    public Location getLocation() {
        // A location is built only when both coordinates are non-zero, so latitude 0.0 with
        // longitude 121.5 falls through to the superclass default.
        if (beeController != null && beeController.getLatitude() != 0 && beeController.getLongitude() != 0.0) {
            // The provider name is only a label on the Location; apart from latitude and
            // longitude, its fields keep the values a new Location starts with.
            Location provider = new Location(LocationManager.GPS_PROVIDER);
            provider.setLatitude(beeController.getLatitude());
            provider.setLongitude(beeController.getLongitude());
            return provider;
        }
        return super.getLocation();
    }

    @Override
    public String getMacAddress() {
        if (beeController != null) {
            return beeController.getMacAddress();
        }
        return super.getMacAddress();
    }

    @Override
    public String getOaid() {
        if (beeController != null) {
            return beeController.getOaid();
        }
        return super.getOaid();
    }
}
