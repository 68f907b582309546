/*
 * Tints and rotates Android bitmaps. applyGradient paints a diagonal gradient over a bitmap in
 * place, and decodeGradientBitmap decodes a resource into a mutable copy before passing it to
 * applyGradient. loadOrientedBitmap reads a content Uri's stored orientation through the app-wide
 * context, decodes the stream and rotates the result the same way rotateBitmap does.
 */
package app.backup;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;

public class BitmapUtils {
    /**
     * Draws onto the bitmap passed in and returns that same instance, so the bitmap must be
     * mutable or the Canvas constructor throws. The entries of gradientRes go straight to
     * LinearGradient as color ints.
     */
    public static Bitmap applyGradient(Bitmap bitmap, int[] gradientRes) {
        if ((gradientRes != null) &&
                (gradientRes.length != 0)) {
            // LinearGradient needs at least two colors, so a single color is doubled into a flat
            // fill. Null or empty input falls back to two copies of one theme color.
            if (gradientRes.length == 1)
                gradientRes = new int[]{gradientRes[0], gradientRes[0]};
        }
        else {
            gradientRes = new int[]{ThemeColors.getColorRes(R.color.color_FF8000), ThemeColors.getColorRes(R.color.color_FF8000)};
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // The gradient runs diagonally from the top-left corner to the bottom-right corner, and
        // CLAMP holds the end colors at the edges.
        LinearGradient linearGradient = new LinearGradient(0, 0, width, height, gradientRes, null, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        // SRC_IN keeps the source only where the destination has alpha. Transparent pixels stay
        // transparent and covered pixels take the gradient, so the bitmap's shape is recolored.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0,  0,  width,  height,  paint);
        return bitmap;
    }

    public static Bitmap decodeGradientBitmap(Context context, int resId, int[] gradientRes) {
        // The copy yields a mutable ARGB_8888 bitmap that applyGradient can draw on.
        Bitmap originalBitmap = BitmapFactory.decodeResource(context.getResources(), resId).copy(Bitmap.Config.ARGB_8888, true);
        applyGradient(originalBitmap, gradientRes);
        return originalBitmap;
    }

    public static Bitmap loadOrientedBitmap(Uri sourceUri) {
        try {
            int degree = 0;
            Cursor cursor = BookKeepingApp.appContext.getContentResolver().query(sourceUri, null, null, null, null);

            if (cursor != null) {
                try {
                    // If the provider has no orientation column, getColumnIndex gives -1 and
                    // getInt throws. The catch then leaves degree at 0, so the image comes back
                    // unrotated.
                    int orientationColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION);
                    cursor.moveToFirst();
                    degree = cursor.getInt(orientationColumnIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }

            Bitmap bitmap;
            try (InputStream in = BookKeepingApp.appContext.getContentResolver().openInputStream(sourceUri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }

            // With a value of 90, a 400x300 image becomes 300x400. Filtering is on to smooth the
            // resampled pixels.
            if (degree != 0) {
                Matrix matrix = new Matrix();
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                matrix.setRotate(degree);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 旋转图片
     *
     * @param bitmap 图片的bitmap
     * @param degree 旋转度数
     * @return 旋转后的bitmap
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree){
        // A degree of 0 returns the input instance itself. Any other value returns a newly created
        // bitmap.
        if(degree != 0){
            Matrix matrix = new Matrix();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            //旋转图片
            matrix.setRotate(degree);
            //重新生成图像
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return bitmap;
    }
}
