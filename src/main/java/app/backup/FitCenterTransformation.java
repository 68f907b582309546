/*
 * A Glide bitmap transformation that scales an image to fit inside the requested width and height
 * while keeping its aspect ratio. It has no parameters, so every instance is equal and writes the
 * same ID bytes into the disk cache key.
 */
package app.backup;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;
import androidx.annotation.NonNull;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class FitCenterTransformation extends BitmapTransformation {
    private static final String ID = "com.bumptech.glide.load.resource.bitmap.FitCenter";
    /**
     * Encoded once with Glide's key charset, so the cache key bytes stay the same on every call.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);
    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are interchangeable, since the output depends only on the bitmap and
        // target size.
        return o instanceof FitCenterTransformation;
    }

    @Override
    public int hashCode() {
        // A fixed value, consistent with equals treating all instances as equal.
        return 1572326941;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
