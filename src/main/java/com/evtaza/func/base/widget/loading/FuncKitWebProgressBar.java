/*
 * A horizontal progress bar that stretches one image across a width proportional to progress out
 * of 100. onLayout caches the latest layout width, and setProgress resizes the image from that
 * width. Progress set before the first layout is stored and applied when layout runs.
 */
package com.evtaza.func.base.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evtaza.func.R;

public class FuncKitWebProgressBar extends RelativeLayout {

    private ImageView progressImage;
    private int viewWidth;
    private float progress = 0f;
    private float maxProgress = 100f;

    public FuncKitWebProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public FuncKitWebProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FuncKitWebProgressBar(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        progressImage = new ImageView(getContext());
        // FIT_XY stretches the drawable to whatever width updateProgressWidth sets.
        progressImage.setScaleType(ImageView.ScaleType.FIT_XY);
        progressImage.setImageResource(R.drawable.func_kit_web_progress);
        LayoutParams layoutParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(progressImage, layoutParams);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        viewWidth = getWidth(); // 获取视图宽度
        updateProgressWidth();
    }

    public void setProgress(float progress) {
        this.progress = clampProgress(progress);
        if (viewWidth > 0) {
            updateProgressWidth();
        }
    }

    public float getProgress() {
        return this.progress;
    }

    private float clampProgress(float progress) {
        // Clamps to the range 0 to maxProgress, so 150 becomes 100 and -5 becomes 0.
        return Math.min(Math.max(progress, 0f), this.maxProgress);
    }

    private void updateProgressWidth() {
        LayoutParams layoutParams = (LayoutParams) progressImage.getLayoutParams();
        // For progress 40 and a width of 1080 px this gives 40 / 100 * 1080 = 432 px, and the cast
        // drops any fraction.
        layoutParams.width = (int) (this.progress / this.maxProgress * viewWidth);
        progressImage.setLayoutParams(layoutParams);
    }
}
