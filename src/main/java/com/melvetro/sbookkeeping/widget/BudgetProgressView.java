/*
 * Shows a budget percentage as a ring: a grey full circle, a theme-colored arc growing clockwise
 * from 12 o'clock, and a white dot at the arc's end. setScope drives every change, either jumping
 * straight to zero or animating from 0 to the new value. Each step updates progress, sweepAngle
 * and dotRect together before invalidating, and onDraw paints only from those fields. The view
 * always measures itself as a 104dp square, whatever the parent asks for.
 */
package com.melvetro.sbookkeeping.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.melvetro.sbookkeeping.R;

import app.backup.ResourceUtils;
import app.backup.DimenUtils;
import app.backup.ThemeManager;
import app.backup.ThemeColors;
import androidx.annotation.Nullable;

public class BudgetProgressView extends View {

    private final Paint bgPaint =new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF arcRect = new RectF();
    private final RectF dotRect = new RectF();

    /**
     * ovalRadius and arcRadius are equal, so the dot placed with arcRadius always lands on the
     * centerline of the arc drawn in arcRect.
     */
    private static final int ovalRadius = DimenUtils.dpToPxInt(48);
    private static final int bgStrokeWidth = DimenUtils.dpToPxInt(6);
    private static final int arcRadius = DimenUtils.dpToPxInt(48);
    private static final int progressStrokeWidth = DimenUtils.dpToPxInt(8);
    private static final int dotRadius = DimenUtils.dpToPxInt(4);

    private final int viewWidth = DimenUtils.dpToPxInt(104);
    private final int viewHeight = DimenUtils.dpToPxInt(104);

    private final int centerX = viewWidth / 2;

    private final int centerY = viewHeight / 2;

    private final static int minProgress = 0;
    private final static int maxProgress = 100;

    private int progress;
    private int sweepAngle;
    private ValueAnimator scopeAnimator;
    public BudgetProgressView(Context context) {
        this(context, null);
    }

    public BudgetProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BudgetProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRects();
        initPaints();
    }

    /**
     * 根据角度计算圆弧上点的x坐标
     *
     * @param   angle  从顶部顺时针的角度
     * @return  圆弧上点的x坐标
     */

    private float angleToX(float angle) {
        // With angle 90, sin is 1, so x = centerX + arcRadius, the right edge of the ring; angle 0
        // gives centerX.
        return (float) (centerX + Math.sin(angle * (Math.PI / 180)) * arcRadius);
    }

    /**
     * 根据角度计算圆弧上点的y坐标
     *
     * @param   angle  从顶部顺时针的角度
     * @return  圆弧上点的y坐标
     */
    private float angleToY(float angle) {
        // The y axis points down, so the cosine is subtracted: angle 0 gives centerY - arcRadius,
        // the top of the ring.
        return (float) (centerY - Math.cos(angle * (Math.PI / 180)) * arcRadius);
    }

    private void initRects() {
        // A 96dp square centered in the 104dp view leaves 4dp on each side, which is half the 8dp
        // progress stroke, so the stroke is not clipped.
        arcRect.set(centerX - ovalRadius, centerY - ovalRadius, centerX + ovalRadius, centerY + ovalRadius);
    }

    private void initPaints() {
        int colorTheme = ThemeManager.getCurrentTheme();
        bgPaint.setDither(true);
        bgPaint.setStrokeWidth(bgStrokeWidth);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(Color.parseColor("#e6e6e6"));
        progressPaint.setDither(true);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        int themeColor = ThemeColors.getColor("theme_color" + colorTheme);
        // The start and end colors are the same, so the sweep gradient paints one solid theme
        // color.
        progressPaint.setShader(new SweepGradient(centerX, 0, themeColor, themeColor));
        dotPaint.setDither(true);
        dotPaint.setColor(ResourceUtils.getColor(R.color.white));
        dotPaint.setStyle(Paint.Style.FILL);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(progress < minProgress){
            return;
        }
        if (canvas != null) {
            canvas.drawOval(arcRect, bgPaint);
            // Starting at -90 degrees puts the arc's start at 12 o'clock, the same zero point
            // angleToX and angleToY measure from.
            canvas.drawArc(arcRect, -90, sweepAngle, false, progressPaint);
            canvas.drawOval(dotRect,dotPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        // The incoming specs are ignored and the size is fixed, because arcRect and the centers
        // were computed once from these dimensions.
        setMeasuredDimension(viewWidth,viewHeight);
    }


    public void setScope(int scope) {
        if (scopeAnimator != null) {
            scopeAnimator.cancel();
            scopeAnimator = null;
        }
        if(scope == minProgress) {
            progress = minProgress;
            // Zero skips the animation: sweepAngle becomes 0 and the dot sits at the top of the
            // ring, (centerX, centerY - arcRadius).
            sweepAngle = (int) ((progress * 1.0f / maxProgress) * 360);
            float dotX = angleToX(sweepAngle);
            float dotY = angleToY(sweepAngle);
            // Each side is pulled in by 2 px, so the dot's diameter is 2 * dotRadius - 4 px, which
            // keeps it inside the 8dp stroke.
            dotRect.set(dotX - dotRadius + 2,
                    dotY - dotRadius + 2,
                    dotX + dotRadius - 2,
                    dotY + dotRadius - 2);
            invalidate();
        } else {
            // ofInt with one value animates from 0 to scope. Each call cancels any earlier
            // animator before starting a new one.
            ValueAnimator animator = ValueAnimator.ofInt(scope);
            scopeAnimator = animator;
            // Small changes animate faster: a scope of 5 takes 100 ms, 15 takes 300 ms, 30 takes
            // 500 ms, and 40 or more takes 800 ms.
            long duration = scope < 10 ? 100 : scope < 20 ? 300 : scope < 40 ? 500 : 800;
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The clamp keeps progress in 0..100 even when scope is not: a scope of 150
                    // still animates toward 150, but the ring stops at a full circle, and a
                    // negative scope stays at 0.
                    progress = Math.min(maxProgress,Math.max(minProgress,((int) animation.getAnimatedValue())));
                    // For example, a progress of 25 gives 0.25 * 360 = 90 degrees, putting the dot
                    // at 3 o'clock.
                    sweepAngle = (int) ((progress * 1.0f / maxProgress) * 360);
                    float dotX = angleToX(sweepAngle);
                    float dotY = angleToY(sweepAngle);
                    dotRect.set(dotX - dotRadius + 2,dotY - dotRadius + 2,dotX + dotRadius - 2,dotY + dotRadius - 2);
                    invalidate();
                }
            });
            animator.start();
        }
    }
}
