package com.melvetro.sbookkeeping.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin page-load bar of the web screen: filled from the left by the progress (0 to 100).
 */
public class SRProgressBar extends View {
    private final Paint paint = new Paint();
    private float progress;

    public SRProgressBar(Context context) {
        this(context, null);
    }

    public SRProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF3184E3);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
