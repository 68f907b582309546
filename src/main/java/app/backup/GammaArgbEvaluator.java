/*
 * Blends two ARGB colors for Android property animations, interpolating the color channels after
 * removing a 2.2 gamma and reapplying it afterwards. One shared instance is exposed, since the
 * evaluator keeps no state between calls.
 */
package app.backup;

import android.animation.TypeEvaluator;
import androidx.annotation.NonNull;

public class GammaArgbEvaluator implements TypeEvaluator<Integer> {
    private static final GammaArgbEvaluator INSTANCE = new GammaArgbEvaluator();

    @NonNull
    public static GammaArgbEvaluator getInstance() {
        return INSTANCE;
    }

    @NonNull
    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        // Color channels are decoded with gamma 2.2 into 0..1, while alpha stays a plain 0..1
        // fraction.
        float startA = ((startValue >> 24) & 0xff) / 255.f;
        float startR = (float) Math.pow(((startValue >> 16) & 0xff) / 255.f, 2.2);
        float startG = (float) Math.pow(((startValue >> 8) & 0xff) / 255.f, 2.2);
        float startB = (float) Math.pow((startValue & 0xff) / 255.f, 2.2);

        float endA = ((endValue >> 24) & 0xff) / 255.f;
        float endR = (float) Math.pow(((endValue >> 16) & 0xff) / 255.f, 2.2);
        float endG = (float) Math.pow(((endValue >> 8) & 0xff) / 255.f, 2.2);
        float endB = (float) Math.pow((endValue & 0xff) / 255.f, 2.2);

        // Straight linear interpolation: a fraction of 0 gives the start value and 1 gives the end
        // value.
        float a = startA + (endA - startA) * fraction;
        float r = startR + (endR - startR) * fraction;
        float g = startG + (endG - startG) * fraction;
        float b = startB + (endB - startB) * fraction;

        a = a * 255.f;
        // Re-encoding with 1/2.2 makes midpoints brighter than a plain blend. Example: halfway
        // from black to white gives linear 0.5, then 0.5^(1/2.2) ≈ 0.73, which times 255 is 186,
        // not 128.
        r = (float) Math.pow(r, 1.f / 2.2) * 255.f;
        g = (float) Math.pow(g, 1.f / 2.2) * 255.f;
        b = (float) Math.pow(b, 1.f / 2.2) * 255.f;

        // An alpha of 255 shifted into the top bits gives a negative int, which is the usual
        // packed ARGB form.
        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }
}
