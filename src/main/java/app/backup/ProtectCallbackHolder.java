package app.backup;

import com.melvetro.sbookkeeping.lock.SetProtectCallback;

/**
 * Holds the callback that the lock screens (PIN, fingerprint) call once they pass.
 */
public class ProtectCallbackHolder {
    public static SetProtectCallback callback;

    public static void release() {
        callback = null;
    }
}
