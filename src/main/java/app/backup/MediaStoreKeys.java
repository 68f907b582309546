/*
 * Holds the column names and query constants for reading the external MediaStore files table, with
 * the newest files first, plus an API check for legacy storage.
 */
package app.backup;

import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

public class MediaStoreKeys {
    /**
     * Content URI for the "external" volume's files table.
     */
    public static final Uri FILES_URI = MediaStore.Files.getContentUri("external");
    /**
     * Sorts by date_modified in descending order, so the most recently modified files come first.
     */
    public static final String SORT_ORDER = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";

    public static final String DATA = MediaStore.Files.FileColumns.DATA;
    public static final String ID = "_id";
    public static final String SIZE = "_size";
    public static final String DURATION = "duration";
    public static final String DATE_MODIFIED = "date_modified";
    public static final String HEIGHT = "height";
    public static final String WIDTH = "width";
    public static final String MEDIA_TYPE = "media_type";

    /**
     * Values of the media_type column that identify image and video rows.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 3;

    public static final String URI = "uri";
    public static final String MIME_TYPE = "mime_type";
    public static final String DISPLAY_NAME = "_display_name";
    public static final String BUCKET_ID = "bucket_id";
    public static final String BUCKET_DISPLAY_NAME = "bucket_display_name";
    public static final String COUNT = "count";

    /**
     * 系统版本号是否小于10
     */
    public static boolean isLegacyStorage() {
        // API 29 is Android 10, so this is true only on versions before it.
        final boolean isLegacyStorage = Build.VERSION.SDK_INT < 29;
        return isLegacyStorage;
    }
}
