/*
 * Reports whether location and phone-state permissions are granted to the SDK's context, and
 * whether any location provider is enabled. Each call checks the live state; nothing is cached.
 */
package com.drarorix.business.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.drarorix.business.BusinessSdk;

public class BusPermissionUtils {

    public static boolean hasAccessCoarseLoc() {
        return ContextCompat.checkSelfPermission(BusinessSdk.context,
            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks the fine (precise) location permission.
     */
    public static boolean hasAccessFindLoc() {
        return ContextCompat.checkSelfPermission(BusinessSdk.context,
            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true when at least one of the GPS, network or passive providers is enabled. If the
     * service is missing or is not a LocationManager, all three flags stay false.
     */
    public static boolean checkLocationServiceIsOpen() {
        boolean isOpenNetwork = false;
        boolean isOpenGPS = false;
        boolean isOpenPassive = false;
        Object service = BusinessSdk.context.getSystemService(Context.LOCATION_SERVICE);
        if (service instanceof LocationManager) {
            LocationManager locationManager = (LocationManager) service;
            isOpenGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            isOpenNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            isOpenPassive = locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
        }

        return isOpenNetwork | isOpenGPS | isOpenPassive;
    }

    public static boolean hasPhonePermission() {
        return ContextCompat.checkSelfPermission(BusinessSdk.context,Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
