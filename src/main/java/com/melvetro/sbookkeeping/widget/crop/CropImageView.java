package com.melvetro.sbookkeeping.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that crops: after prepareCrop() a frame of the crop ratio sits in the middle, the
 * picture covers it and can be dragged and pinched (up to the max scale) under it, and
 * getCroppedBitmap() hands back the part inside the frame at the picture's own pixels. The picture
 * is never rotated.
 */
public class CropImageView extends AppCompatImageView {
    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private float maxScale = 4f;
    private float minScale = 1f;
    private float ratioX = 1f;
    private float ratioY = 1f;
    private boolean circle;
    private boolean cropping;
    private volatile boolean processing;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                float target = Math.max(minScale, Math.min(minScale * maxScale, scale * detector.getScaleFactor()));
                matrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    /** How far the picture may be zoomed in, as a multiple of the size that just covers the frame. */
    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /** This view never rotates the picture. */
    public void setRotateEnable(boolean enable) {
    }

    /** Shows the crop frame and lets the picture be moved under it. */
    public void prepareCrop() {
        cropping = true;
        invalidate();
    }

    /** Draws the frame as a circle instead of a rectangle. */
    public void setCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    /** The frame's width to height; the picture is fitted to cover the new frame. */
    public void setCropRatio(float ratioX, float ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        fitPicture();
    }

    /** True while a cropped bitmap is being made. */
    public boolean isProcessing() {
        return processing;
    }

    public Bitmap getCroppedBitmap() {
        return crop(false);
    }

    /** The cropped bitmap with its corners rounded (a tenth of its shorter side). */
    public Bitmap getRoundRectCroppedBitmap() {
        return crop(true);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (scaleDetector != null) {
            fitPicture();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitPicture();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!cropping) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                && !scaleDetector.isInProgress()) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            keepFrameCovered();
        }
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(index);
        lastY = event.getY(index);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!cropping || frame.isEmpty()) {
            return;
        }
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circle) {
            outside.addOval(frame, Path.Direction.CW);
            canvas.drawPath(outside, maskPaint);
            canvas.drawOval(frame, framePaint);
        } else {
            outside.addRect(frame, Path.Direction.CW);
            canvas.drawPath(outside, maskPaint);
            canvas.drawRect(frame, framePaint);
        }
    }

    /** The frame in the middle (nine tenths of the view at most), the picture just covering it. */
    private void fitPicture() {
        Drawable drawable = getDrawable();
        if (getWidth() == 0 || getHeight() == 0 || ratioX <= 0 || ratioY <= 0) {
            return;
        }
        float width = Math.min(getWidth() * 0.9f, getHeight() * 0.9f * ratioX / ratioY);
        float height = width * ratioY / ratioX;
        frame.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            minScale = Math.max(width / drawable.getIntrinsicWidth(), height / drawable.getIntrinsicHeight());
            matrix.setScale(minScale, minScale);
            matrix.postTranslate(frame.centerX() - drawable.getIntrinsicWidth() * minScale / 2,
                    frame.centerY() - drawable.getIntrinsicHeight() * minScale / 2);
            setImageMatrix(matrix);
        }
        invalidate();
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Moves the picture back so that no part of the frame is left uncovered. */
    private void keepFrameCovered() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF picture = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(picture);
            float dx = picture.left > frame.left ? frame.left - picture.left
                    : picture.right < frame.right ? frame.right - picture.right : 0;
            float dy = picture.top > frame.top ? frame.top - picture.top
                    : picture.bottom < frame.bottom ? frame.bottom - picture.bottom : 0;
            matrix.postTranslate(dx, dy);
        }
        setImageMatrix(matrix);
    }

    private Bitmap crop(boolean roundRect) {
        processing = true;
        try {
            Drawable drawable = getDrawable();
            Matrix inverse = new Matrix();
            if (drawable == null || frame.isEmpty() || !matrix.invert(inverse)) {
                return null;
            }
            RectF area = new RectF(frame);
            inverse.mapRect(area);
            int width = Math.max(1, Math.round(area.width()));
            int height = Math.max(1, Math.round(area.height()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (roundRect) {
                Path corners = new Path();
                float radius = Math.min(width, height) / 10f;
                corners.addRoundRect(new RectF(0, 0, width, height), radius, radius, Path.Direction.CW);
                canvas.clipPath(corners);
            }
            canvas.translate(-area.left, -area.top);
            drawable.draw(canvas);
            return bitmap;
        } finally {
            processing = false;
        }
    }
}
