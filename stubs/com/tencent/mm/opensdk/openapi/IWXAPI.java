// Stand-in for the WeChat Open SDK (not served): the API object the pay module asks before paying.
package com.tencent.mm.opensdk.openapi;

public interface IWXAPI {
    boolean isWXAppInstalled();
}
