/*
 * Draws a loading bar as a stretched image whose width is the progress fraction of the container's
 * width.
 */
package com.lanlelin.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanlelin.widget.R;

public class CysWebProgressBar extends RelativeLayout {
    private ImageView progressImage;
    private int containerWidth;
    private float progress = 0;
    private float maxProgress = 100;

    public CysWebProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CysWebProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CysWebProgressBar(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        progressImage = new ImageView(getContext());
        progressImage.setScaleType(ImageView.ScaleType.FIT_XY);
        progressImage.setImageResource(R.drawable.cys_web_progress);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(progressImage, params);
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The width is only known after layout, so every layout pass reads it again and resizes
        // the image.
        containerWidth = getWidth();
        updateProgressWidth();

    }

    /**
     * Keeps progress within 0 to maxProgress; for example, 130 becomes 100 and -5 becomes 0.
     */
    private float clampProgress(float progressParam) {
        return Math.min(Math.max(progressParam, 0), maxProgress);
    }

    private void updateProgressWidth() {
        RelativeLayout.LayoutParams params = (LayoutParams) progressImage.getLayoutParams();
        // Example: progress 40 of 100 in a 500px container gives 200px; the int cast truncates any
        // fraction.
        params.width = (int) ((progress / maxProgress) * containerWidth);
        progressImage.setLayoutParams(params);
    }


    public void setProgress(float progress) {
        this.progress = clampProgress(progress);
        // Before the first layout containerWidth is 0, so only the value is stored and onLayout
        // applies it later.
        if (containerWidth > 0) {
            updateProgressWidth();
        }
    }
}
