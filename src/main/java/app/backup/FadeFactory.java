/*
 * Maps a fade mode and direction to one of four shared curve strategies, each turning a position
 * between fadeStart and fadeEnd into a ColorFade. Alphas come from Interpolator.lerp between the
 * bounds 0 and 255. Only the fade-through curve reads parentRatio, which places its switch point.
 * The strategies keep no state, so every caller gets the same instances.
 */
package app.backup;

import androidx.annotation.RequiresApi;

@RequiresApi(21)
public class FadeFactory {

    private FadeFactory() {}

    /**
     * 纯淡入
     */
    private static final CurveFactory FADE_IN = new CurveFactory() {
        @Override
        public ColorFade createCurve(float position, float fadeStart, float fadeEnd, float parentRatio) {
            // The alpha rises from 0 toward 255 as position moves from fadeStart to fadeEnd, and
            // goes to fadeIn alongside a fixed 255.
            int alphaStart = Interpolator.lerp(0, 255, fadeStart, fadeEnd, position);
            return ColorFade.fadeIn(255, alphaStart);
        }
    };

    /**
     * 纯淡出
     */
    private static final CurveFactory FADE_OUT = new CurveFactory() {
        @Override
        public ColorFade createCurve(float position, float fadeStart, float fadeEnd, float parentRatio) {
            // The mirror of FADE_IN: the first alpha falls from 255 toward 0 and the second stays
            // at 255.
            int alphaStart = Interpolator.lerp(255, 0, fadeStart, fadeEnd, position);
            return ColorFade.blend(alphaStart, 255);
        }
    };

    /**
     * 旧内容和新内容同时透明度对调
     */
    private static final CurveFactory CROSS_FADE = new CurveFactory() {
        @Override
        public ColorFade createCurve(float position, float fadeStart, float fadeEnd, float parentRatio) {
            // Both alphas span the same range in opposite directions, so one falls while the other
            // rises.
            int alphaStart = Interpolator.lerp(255, 0, fadeStart, fadeEnd, position);
            int alphaEnd = Interpolator.lerp(0, 255, fadeStart, fadeEnd, position);
            return ColorFade.blend(alphaStart, alphaEnd);
        }
    };

    /**
     * 先淡出，再淡入
     */
    private static final CurveFactory FADE_THROUGH = new CurveFactory() {
        @Override
        public ColorFade createCurve(float position, float fadeStart, float fadeEnd, float parentRatio) {
            // Example: fadeStart 0, fadeEnd 1 and parentRatio 0.3 give a midpoint of 0.3, so the
            // first alpha falls over 0 to 0.3 and the second rises over 0.3 to 1.
            float fadeMidpoint = fadeStart + (fadeEnd - fadeStart) * parentRatio;
            int alphaStart = Interpolator.lerp(255, 0, fadeStart, fadeMidpoint, position);
            int alphaEnd = Interpolator.lerp(0, 255, fadeMidpoint, fadeEnd, position);
            return ColorFade.blend(alphaStart, alphaEnd);
        }
    };

    /**
     * 按淡化模式返回对应的曲线
     */
    public static CurveFactory forMode(int fadeMode, boolean forward) {
        // Modes 0 and 1 mirror each other, with forward choosing fade-in or fade-out; modes 2 and
        // 3 ignore forward, and any other mode throws.
        switch (fadeMode) {
            case 0:
                return forward ? FADE_IN : FADE_OUT;
            case 1:
                return forward ? FADE_OUT : FADE_IN;

            case 2:
                return CROSS_FADE;

            case 3:
                return FADE_THROUGH;

            default:
                throw new IllegalArgumentException("Invalid fade mode: " + fadeMode);
        }
    }
}
