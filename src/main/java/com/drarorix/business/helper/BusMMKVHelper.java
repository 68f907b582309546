/*
 * Lazily fetches the default MMKV instance and caches it, so the click counter and config reads
 * share one store.
 */
package com.drarorix.business.helper;

import com.tencent.mmkv.MMKV;

public class BusMMKVHelper {
    private static MMKV mDefaultMMKV;

    public static MMKV getDefaultMMKV() {
        if (mDefaultMMKV == null) {
            mDefaultMMKV = MMKV.defaultMMKV();
        }
        return mDefaultMMKV;
    }
}
