/*
 * Reads the identifier from a system content provider, offered only when system properties
 * advertise it. requestOaid runs synchronously on the caller's thread. It reports a non-empty
 * value as a one-element array and reports every failure, including exceptions, through onError.
 */
package oaid.source;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.backup.PropertyReader;

/**
 * VIVO设备OAID数据源
 */
public class VivoOaidSource implements OaidHelper.OaidSource {
    private final Context context;

    public VivoOaidSource(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupported() {
        // Either property set to "1" is enough; absent properties default to "0". For example, an
        // unset supported flag with identifierid "1" gives true.
        return "1".equals(PropertyReader.get("persist.sys.identifierid.supported", "0"))
                || "1".equals(PropertyReader.get("persist.sys.identifierid", "0"));
    }

    @Override
    public void requestOaid(OaidHelper.OaidCallback callback) {
        try {
            String oaid = null;
            Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
            if (uri != null) {
                ContentResolver resolver = context.getContentResolver();
                if (resolver != null) {
                    Cursor cursor = resolver.query(uri, null, null, null, null);
                    if (cursor != null) {
                        // The row position is not checked, so an empty cursor makes getString
                        // throw; that lands in the catch, which reports it through the callback.
                        // The cursor is never closed.
                        cursor.moveToFirst();
                        // Takes the "value" column of the first row.
                        oaid = cursor.getString(cursor.getColumnIndex("value"));
                    }
                }
            }

            // oaid stays null when the provider returns no cursor, and an empty stored value is
            // treated the same way.
            if (TextUtils.isEmpty(oaid)) {
                if (callback != null) {
                    callback.onError(new Exception("no vivo identity"));
                }
            } else {
                if (callback != null) {
                    callback.onSuccess(new String[]{oaid});
                }
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    @Override
    public String getSourceName() {
        return "vi";
    }
}
