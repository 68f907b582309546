package app.backup;

import androidx.annotation.RequiresApi;

/**
 * Creates a {@link ColorFade} from a start point and an end point.
 */

@RequiresApi(21)
public interface CurveFactory
{
    /**
     * construct a {@link ColorFade} object based on the specified parameters.
     *
     * @param initX initial x value for the {@link ColorFade}
     * @param initY initial y value for the {@link ColorFade}
     * @param finalX final x value for the {@link ColorFade}
     * @param finalY final y value for the {@link ColorFade}
     *
     * @return the {@link ColorFade} object constructed
     */
    ColorFade createCurve(float initX, float initY, float finalX, float finalY);
}
