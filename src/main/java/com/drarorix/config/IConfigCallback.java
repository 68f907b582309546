/*
 * Supplies a launch time, umid and two version strings to callers.
 */
package com.drarorix.config;

public interface IConfigCallback {
    long getFirstLaunchTime();

    String getUmid();

    String getByteSDKVersion();
    String getBytePluginVersion();
}
