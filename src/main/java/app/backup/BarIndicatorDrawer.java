package app.backup;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import androidx.annotation.NonNull;
import androidx.annotation.FloatRange;

/**
 * The class to indicate the progress using constant-width bar.
 */
public final class BarIndicatorDrawer extends w01<c11> {

    // The current bar width of the indicator. This should be the full width of the canvas.
    private float barWidth = 300.f;

    // The current bar height of the indicator.
    private float barHeight;

    // The current bar inset from the bar height.
    private float barInset;

    /**
     * Constructor which takes in the indicator spec.
     *
     * @param baseSpec the {@link c11} of the indicator.
     */
    public BarIndicatorDrawer(@NonNull c11 baseSpec) {
        super(baseSpec);
    }

    /**
     * Draw the half circle cap to compose a rounded corner rectangle.
     *
     * @param canvas     The indicator canvas which will be drawn onto.
     * @param paint      The paint used to paint indicator pixels.
     * @param height     The height of the rectangle.
     * @param inset      The inset of the rectangle.
     * @param position   The horizontal position of the half circle cap.
     * @param isLeftHalf Whether this is the left part of the conceptual rectangle.
     * @param rect       The arch rectangle position for the half circle arc.
     */
    private static void drawHalfCap(
            Canvas canvas,
            Paint paint,
            float height,
            float inset,
            float position,
            boolean isLeftHalf,
            RectF rect) {
        // Saved here and restored at the end, so the translate and rotate below do not leak into
        // the caller's canvas.
        canvas.save();
        canvas.translate(position, 0);
        // Rotating by half a turn mirrors the cap so that the right end bulges outward.
        if (!isLeftHalf) {
            canvas.rotate(180);
        }
        // Translate the canvas to the top-most point of the arch.
        canvas.translate(0, -height / 2.0f + inset);
        // Fills the straight strip between the two corner arcs: inset wide, and the bar height
        // minus both radii tall.
        canvas.drawRect(-inset, 0, 0, height - inset * 2.0f, paint);
        canvas.save();
        // Upper quarter arc, from 180 to 270 degrees.
        canvas.drawArc(rect, 180, 90, true, paint);
        canvas.restore();

        // Moves to the lower corner; the negative sweep then draws from 180 back to 90 degrees.
        canvas.translate(0, height - inset * 2.0f);
        canvas.drawArc(rect, 180, -90.0f, true, paint);
        canvas.restore();
    }

    @Override
    public void a(@NonNull Canvas canvas, @FloatRange(from = 0.0, to = 1.0) float fraction) {
        // barWidth is taken from the clip on every frame, so b() and c() depend on this method
        // running first.
        Rect clipBounds = canvas.getClipBounds();
        barWidth = clipBounds.width();
        float trackThickness = a.a;
        // The max term pushes the centre toward the bottom when the clip is taller than the track.
        // For example, height 20 and thickness 4 give a centre at top + 10 + 8, so the bar spans
        // 16..20.
        canvas.translate(
                clipBounds.left + clipBounds.width() / 2.0f,
                clipBounds.top + clipBounds.height() / 2.0f + Math.max(0, (clipBounds.height() - a.a) / 2.0f));
        if (a.i) {
            canvas.scale(-1f, 1f);
        }

        if ((b.k() && a.e == 1)
                || (b.j() && a.f == 2)) {
            canvas.scale(1, -1f);
        }

        if (b.k() || b.j()) {
            // No shift at fraction 1. At fraction 0 the bar moves up by half of a.a.
            canvas.translate(0, a.a * (fraction - 1) / 2.0f);
        }

        float minX = -barWidth * 0.5f;
        float maxX = barWidth * 0.5f;
        float minY = -trackThickness * 0.5f;
        float maxY = trackThickness * 0.5f;
        canvas.clipRect(minX, minY, maxX, maxY);

        // Height and inset scale with fraction and are both 0 at fraction 0.
        barHeight = a.a * fraction;
        barInset = a.b * fraction;
    }

    @Override
    public void b(
            @NonNull Canvas canvas,
            @NonNull Paint paint,
            @FloatRange(from = 0.0, to = 1.0) float startFraction,
            @FloatRange(from = 0.0, to = 1.0) float endFraction,
            @x1 int color) {
        // Equal fractions draw nothing, not even the caps.
        if (startFraction == endFraction) {
            return;
        }
        // Calculate the absolute x positions of the start and end.
        // Because we should skip the inset area, the barWidth needs to be reduced by 2 * inset.
        float startX = -barWidth / 2.0f + barInset + (barWidth - barInset * 2.0f) * startFraction;
        // With barWidth 300 and inset 5, fraction 0 maps to -145 and fraction 1 maps to 145.
        float endX = -barWidth / 2.0f + barInset + (barWidth - barInset * 2.0f) * endFraction;

        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(color);
        canvas.drawRect(
                startX,
                -barHeight / 2.0f,
                endX,
                barHeight / 2.0f,
                paint);

        RectF rectF = new RectF(-barInset, -barInset, barInset, barInset);
        drawHalfCap(canvas, paint, barHeight, barInset, startX, true, rectF);
        drawHalfCap(canvas, paint, barHeight, barInset, endX, false, rectF);
    }

    @Override
    public void c(@NonNull Canvas canvas, @NonNull Paint paint) {
        int completeTrackColor = vy0.a(a.d, b.getAlpha());
        float startX = -barWidth / 2.0f + barInset;
        // The track is symmetric about the centre, so its end mirrors its start.
        float endX = -startX;

        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(completeTrackColor);
        canvas.drawRect(
                startX,
                -barHeight / 2.0f,
                endX,
                barHeight / 2.0f,
                paint);

        RectF rectF = new RectF(-barInset, -barInset, barInset, barInset);
        drawHalfCap(canvas, paint, barHeight, barInset, startX, true, rectF);
        drawHalfCap(canvas, paint, barHeight, barInset, endX, false, rectF);
    }

    @Override
    public int d() {
        return a.a;
    }

    @Override
    public int e() {
        return -1;
    }
}
