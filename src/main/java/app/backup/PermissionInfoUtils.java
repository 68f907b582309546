/*
 * Reads the two halves of a permission's protection level on any Android version: the base
 * protection type and the extra protection flags. On API 28 and later the platform getters are
 * used; before that, both are split out of the raw protectionLevel field with the base mask.
 */
package app.backup;

import android.annotation.SuppressLint;
import android.content.pm.PermissionInfo;
import android.os.Build;

import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import androidx.annotation.NonNull;

/**
 * Provides utility methods for interacting with
 * {@link PermissionInfo}
 */
public final class PermissionInfoUtils {
    private PermissionInfoUtils() {
    }

    @SuppressLint("WrongConstant")
    public static int getBaseProtection(@NonNull PermissionInfo permissionInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return permissionInfo.getProtection();
        } else {
            // Masking keeps only the base bits, and getProtectionFlags uses the complement of the
            // same mask, so the two results together cover every bit of protectionLevel.
            return permissionInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE;
        }
    }

    @SuppressLint("WrongConstant")
    public static int getProtectionFlags(@NonNull PermissionInfo permissionInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return permissionInfo.getProtectionFlags();
        } else {
            return permissionInfo.protectionLevel & ~PermissionInfo.PROTECTION_MASK_BASE;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @SuppressLint("UniqueConstants")
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public @interface PermissionFlag {
    }

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public @interface LibraryApi {
    }
}
