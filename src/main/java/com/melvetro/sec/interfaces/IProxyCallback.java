/*
 * Callback with two separate no-argument methods, letting implementers tell a VPN proxy from a
 * Wi-Fi proxy.
 */
package com.melvetro.sec.interfaces;

public interface IProxyCallback {
    void onVpnProxy();
    void onWifiProxy();
}
