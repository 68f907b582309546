/*
 * Holder of the app package name, version and channel strings, with no logic.
 */
package com.melvetro.sbookkeeping.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

public class CommonPackageEntity implements INoProguard {
    public String packageName;
    public String appVersion;
    public String channel;
}
