package app.backup;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves images the app made into its own files folder.
 */
public class ImageFileUtils {

    /**
     * Writes the bitmap as prefix + the format's extension under files/crop and answers its path;
     * on failure the answer is "Exception:" followed by the reason.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String prefix, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return "Exception:no bitmap";
        }
        File dir = new File(context.getFilesDir(), "crop");
        String ext = format == Bitmap.CompressFormat.JPEG ? ".jpg" : format == Bitmap.CompressFormat.PNG ? ".png" : ".webp";
        File file = new File(dir, prefix + ext);
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return "Exception:can't make " + dir;
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(format, 90, out)) {
                    return "Exception:can't compress";
                }
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "Exception:" + e.getMessage();
        }
    }
}
