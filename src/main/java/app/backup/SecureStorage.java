/*
 * Lazily opens one MMKV instance by a fixed ID on the first call, then returns the cached
 * instance.
 */
package app.backup;

import com.tencent.mmkv.MMKV;

public class SecureStorage {
    private static MMKV store;

    public static MMKV getStore() {
        if (store == null) {
            store = MMKV.mmkvWithID("bee_sec");
        }
        return store;
    }


}
