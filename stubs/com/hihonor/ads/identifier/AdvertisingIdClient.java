// Stand-in for the Honor ads identifier SDK (not served): no Honor device services here, so no advertising id.
package com.hihonor.ads.identifier;

public class AdvertisingIdClient {
    public static class Info {
        public String id;
    }

    public static Info getAdvertisingIdInfo(android.content.Context context) {
        return null;
    }
}
