package app.backup;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import androidx.annotation.NonNull;
import com.google.android.material.progressindicator.AnimatorDurationScaleProvider;

/**
 * Progress indicator drawable that draws through a drawing delegate and animates through an
 * animator delegate.
 */
public final class IndicatorDrawable<S extends IndicatorSpec> extends AnimatedVisibilityDrawable {
    private IndicatorDrawingDelegate<S> drawingDelegate;
    private IndicatorAnimatorDelegate<ObjectAnimator> animatorDelegate;

    /**
     * Creates a drawable with a {@link DeterminateIndicatorSpec} instance.
     */
    @NonNull
    public static IndicatorDrawable<DeterminateIndicatorSpec> createDeterminateIndicator(
            @NonNull Context context, @NonNull DeterminateIndicatorSpec spec) {
        return new IndicatorDrawable<>(
                context, spec, new DeterminateDrawingDelegate(spec), new DeterminateAnimatorDelegate(spec));
    }

    /**
     * Creates a drawable with a {@link IndeterminateIndicatorSpec} instance.
     */
    @NonNull
    public static IndicatorDrawable<IndeterminateIndicatorSpec> createIndeterminateIndicator(
            @NonNull Context context, @NonNull IndeterminateIndicatorSpec spec) {
        // An animationType of 0 selects the default animator; any other value selects the
        // alternate one.
        return new IndicatorDrawable<>(
                context,
                spec,
                new IndeterminateDrawingDelegate(spec),
                spec.animationType == 0
                        ? new DefaultIndeterminateAnimatorDelegate(spec)
                        : new AlternateIndeterminateAnimatorDelegate(context, spec));
    }

    /**
     * Both delegates go through the setters so that each is registered with this drawable.
     */
    public IndicatorDrawable(
            @NonNull Context context,
            @NonNull IndicatorSpec spec,
            @NonNull IndicatorDrawingDelegate<S> drawingDelegate,
            @NonNull IndicatorAnimatorDelegate<ObjectAnimator> animatorDelegate) {
        super(context, spec);
        setDrawingDelegate(drawingDelegate);
        setAnimatorDelegate(animatorDelegate);
    }

    // Drawable implementation.

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect clipBounds = new Rect();
        // getClipBounds returns false when the clip is empty, so nothing is drawn in that case.
        if (getBounds().isEmpty() || !isVisible() || !canvas.getClipBounds(clipBounds)) {
            // Escape if bounds are empty, we are not visible, or the canvas has empty bounds.
            return;
        }
        // adjustCanvas may transform the canvas; restore undoes that for later drawing.
        canvas.save();
        drawingDelegate.adjustCanvas(canvas, getGrowFraction());
        drawingDelegate.fillTrack(canvas, paint);
        // segmentPositions holds a start and an end per segment, so it needs at least twice as
        // many entries as segmentColors. For example, 2 colors read positions 0 to 3.
        for (int i = 0; i < animatorDelegate.segmentColors.length; i++) {
            drawingDelegate.fillIndicator(
                    canvas,
                    paint,
                    animatorDelegate.segmentPositions[i * 2],
                    animatorDelegate.segmentPositions[i * 2 + 1],
                    animatorDelegate.segmentColors[i]);
        }
        canvas.restore();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawingDelegate.getPreferredHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawingDelegate.getPreferredWidth();
    }

    @Override
    public boolean setVisibleInternal(boolean visible, boolean restart, boolean animate) {
        boolean changed = super.setVisibleInternal(visible, restart, animate);
        // Cancels the animation whenever the drawable isn't running after the visibility change.
        if (!isRunning()) {
            animatorDelegate.cancelAnimator();
        }
        // Start the animator when animating, or on API 21 and lower when the system animator
        // duration scale is above 0.
        float systemAnimatorDurationScale =
                AnimatorDurationScaleProvider.getSystemAnimatorDurationScale(context.getContentResolver());
        if (visible && (animate || Build.VERSION.SDK_INT <= 21 && systemAnimatorDurationScale > 0)) {
            animatorDelegate.startAnimator();
        }
        return changed;
    }

    /**
     * Gets the animator delegate used to animate this Drawable.
     */
    @NonNull
    public IndicatorAnimatorDelegate<ObjectAnimator> getAnimatorDelegate() {
        return animatorDelegate;
    }

    /**
     * Gets the delegate used for drawing the appearance represented by this Drawable.
     */
    @NonNull
    public IndicatorDrawingDelegate<S> getDrawingDelegate() {
        return drawingDelegate;
    }

    /**
     * Sets the animator delegate to animate this Drawable.
     */
    public void setAnimatorDelegate(@NonNull IndicatorAnimatorDelegate<ObjectAnimator> newAnimatorDelegate) {
        // Registering lets the delegate refer back to this drawable; assigning the field alone
        // would skip that.
        this.animatorDelegate = newAnimatorDelegate;
        animatorDelegate.registerDrawable(this);
    }

    /**
     * Sets the delegate used for drawing the appearance represented by this Drawable.
     */
    public void setDrawingDelegate(@NonNull IndicatorDrawingDelegate<S> newDrawingDelegate) {
        // As with the animator delegate, registration ties the drawing delegate to this drawable.
        this.drawingDelegate = newDrawingDelegate;
        newDrawingDelegate.registerDrawable(this);
    }
}
