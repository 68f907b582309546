package com.drarorix.business.controller;

import com.bytedance.sdk.openadsdk.LocationProvider;

/**
 * The app's location, handed to the Pangle SDK by CsjController.getTTLocation.
 */
public class CsjLocationProvider implements LocationProvider {
    private final double latitude;
    private final double longitude;

    public CsjLocationProvider(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }
}
