package app.backup;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers of the cloud backup.
 */
public class FileUtils {

    /**
     * Writes the bitmap as a JPEG into file; recycles the bitmap afterwards when asked.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, File file, boolean recycle) {
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (recycle) {
                bitmap.recycle();
            }
        }
    }
}
