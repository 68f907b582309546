/*
 * Calls SQLiteCursor.setFillWindowForwardOnly only on API 28 (Android 9) and later, where the
 * method exists; older releases skip the call.
 */
package app.backup;

import android.database.sqlite.SQLiteCursor;
import android.os.Build;
import androidx.annotation.NonNull;

/**
 * 游标兼容性辅助工具
 */

public final class CursorCompat {
    private CursorCompat() {
    }

    public static void applyForwardOnly(@NonNull SQLiteCursor cursor, boolean forwardOnly) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cursor.setFillWindowForwardOnly(forwardOnly);
        }
    }
}
