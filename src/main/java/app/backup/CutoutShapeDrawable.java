/*
 * A Material shape drawable that punches a transparent rectangle out of itself. draw renders the
 * shape into a separate layer, then paints the stored rectangle with a DST_OUT paint, which erases
 * the shape wherever the rectangle covers it. When the callback is a View, that view's layer type
 * is used as the buffer. Otherwise a canvas layer is saved before drawing and restored after, so
 * the erase only affects this drawable.
 */
package app.backup;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.shape.ShapeAppearanceModel;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.shape.MaterialShapeDrawable;

public class CutoutShapeDrawable extends MaterialShapeDrawable {
    /**
     * The cutout rectangle, kept separate from the drawable's own bounds; an empty rectangle
     * erases nothing.
     */
    @NonNull
    private final RectF bounds;
    @NonNull
    private final Paint clearPaint = new Paint(1);
    /**
     * Restore point returned by saveLayer, valid only for the draw call that set it.
     */
    private int saveCount;

    public CutoutShapeDrawable() {
        this(null);
    }

    public boolean hasArea() {
        return !bounds.isEmpty();
    }

    public void resetBounds() {
        setBoundsCoords(0.0F, 0.0F, 0.0F, 0.0F);
    }

    /**
     * The rectangle is updated and a redraw requested only when a coordinate actually changes,
     * which avoids redundant invalidations.
     */
    public void setBoundsCoords(float left, float top, float right, float bottom) {
        if (left != bounds.left || top != bounds.top || right != bounds.right || bottom != bounds.bottom) {
            bounds.set(left, top, right, bottom);
            invalidateSelf();
        }

    }

    /**
     * This RectF overload sets the cutout rectangle, not the Drawable's Rect bounds.
     */
    public void setBounds(@NonNull RectF bounds) {
        setBoundsCoords(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        beginDraw(canvas);
        super.draw(canvas);
        canvas.drawRect(bounds, clearPaint);
        restoreLayer(canvas);
    }

    /**
     * The restore happens only in the non-View case, matching the branch in beginDraw that saved a
     * layer.
     */
    private void restoreLayer(@NonNull Canvas canvas) {
        Drawable.Callback callback = getCallback();
        if (!this.isViewCallback(callback)) {
            canvas.restoreToCount(saveCount);
        }

    }

    private void beginDraw(@NonNull Canvas canvas) {
        Drawable.Callback callback = getCallback();
        if (this.isViewCallback(callback)) {
            View view = (View) callback;
            // The view's layer type is set to 2 only when it differs, so repeated draws do not
            // keep resetting it.
            if (view.getLayerType() != 2) {
                view.setLayerType(2, null);
            }
        } else {
            this.saveLayer(canvas);
        }

    }

    private void saveLayer(@NonNull Canvas canvas) {
        if (Build.VERSION.SDK_INT >= 21) {
            this.saveCount = canvas.saveLayer(0.0F, 0.0F, (float) canvas.getWidth(), (float) canvas.getHeight(), null);
        } else {
            this.saveCount = canvas.saveLayer(0.0F, 0.0F, (float) canvas.getWidth(), (float) canvas.getHeight(), null, 31);
        }

    }

    private void initPaint() {
        clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        clearPaint.setColor(Color.WHITE);
        // DST_OUT clears the destination wherever the opaque white source is drawn, leaving a
        // fully transparent hole.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    private boolean isViewCallback(Drawable.Callback callback) {
        return callback instanceof View;
    }

    public CutoutShapeDrawable(@Nullable ShapeAppearanceModel shapeAppearanceModel) {
        // A null model is replaced by a default ShapeAppearanceModel.
        super(shapeAppearanceModel == null ? new ShapeAppearanceModel() : shapeAppearanceModel);
        this.initPaint();
        bounds = new RectF();
    }
}
