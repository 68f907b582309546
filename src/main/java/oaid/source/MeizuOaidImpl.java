/*
 * Reads an identifier from a vendor content provider. isActive checks that the provider's
 * authority resolves, and setCallback queries it and reports one result to the given
 * ResultCallback. The query passes "oaid" as its selection argument and reads the "value" column
 * of the first row. Failures, an empty answer included, are logged under the "mzi" tag and
 * delivered through onError.
 */
package oaid.source;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import app.backup.Logger;

import net.ixleza.ResultCallback;
import net.ixleza.StateListener;

/**
 * 获取魅族oaid连接
 */
public class MeizuOaidImpl implements StateListener {

    private final Context context;

    public MeizuOaidImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean isActive() {
        // Any exception from the package manager is logged and treated as unavailable.
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                return packageManager != null && packageManager.resolveContentProvider("com.meizu.flyme.openidsdk", 0) != null;
            } catch (Exception exception) {
                Logger.error("mzi", exception.toString());
            }
        }

        return false;
    }

    @Override
    public void setCallback(ResultCallback callback) {
        // A null context is reported through onError instead of being thrown.
        if (context == null) {
            callback.onError(new NullPointerException("OAID context is null"));
            return;
        }
        // Releases below KitKat (API 19) are refused before any query.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            callback.onError(new RuntimeException("OAID unsupported system"));
            return;
        }
        try {
            String oaid = null;
            Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
            if (uri != null) {
                ContentResolver contentResolver = context.getContentResolver();
                if (contentResolver != null) {
                    Cursor cursor = contentResolver.query(uri, null, null, new String[]{"oaid"}, null);
                    if (cursor != null) {
                        // The first row is read without checking the move; an empty cursor or a
                        // missing "value" column makes getString throw, and the catch reports that
                        // through onError.
                        cursor.moveToFirst();
                        oaid = cursor.getString(cursor.getColumnIndex("value"));
                    }
                }
            }
            if (oaid != null && oaid.length() != 0) {
                callback.onSuccess(new String[]{oaid});
            } else {
                // Throwing sends the null or empty case down the same log-and-onError path as
                // query failures.
                throw new RuntimeException("OAID query failed");
            }
        } catch (Exception exception) {
            Logger.error("mzi", exception.toString());
            callback.onError(exception);
        }
    }

    @Override
    public String getLabel() {
        return "mzi";
    }
}
