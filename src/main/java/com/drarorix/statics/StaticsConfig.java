package com.drarorix.statics;

/** Settings StaticsSdk.init copies: device ids, channel, server key and host, and the OAID switch. */
public class StaticsConfig {
    public String imei;
    public String androidId;
    public String channel;
    public String httpKey;
    public String host;
    public boolean createOAID;
    public IStaticsCallback callback;
}
