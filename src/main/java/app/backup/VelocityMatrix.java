/*
 * Holds velocity terms taken from motion curves and applies them to a point. The setters copy each
 * curve's slope, or for the angle its value, at a position into translation, scale and rotation
 * fields. computeVelocity adds these fields onto a two-element velocity array, weighted by where
 * the point lies. A setter leaves its field unchanged when its curve is null, so fields that are
 * not set again keep earlier values; reset zeroes them, except rotationAngle.
 */
package app.backup;

public class VelocityMatrix {
    private static String TAG = "VelocityMatrix";
    public float rotation;
    public float rotationAngle;
    public float xScale;
    public float xTranslate;
    public float yScale;
    public float yTranslate;

    // Adds the translation, scale and rotation velocities at the given relative position to fArr.
    public void computeVelocity(float f, float f2, int i, int i2, float[] fArr) {
        float f3 = fArr[0];
        float f4 = fArr[1];
        // Maps the relative position from the 0 to 1 range onto -1 to 1 about the centre; for
        // example, 0.75 becomes 0.5 and 0.5 becomes 0.
        float f5 = (f - 0.5f) * 2.0f;
        float f6 = (f2 - 0.5f) * 2.0f;
        float f7 = f3 + this.xTranslate;
        float f8 = f4 + this.yTranslate;
        f7 += this.xScale * f5;
        f8 += this.yScale * f6;
        // rotationAngle and rotation are in degrees and are converted to radians. The angle sets
        // the direction of the rotational term, and the rate sets its size.
        float angle = (float) Math.toRadians((double) this.rotationAngle);
        float rate = (float) Math.toRadians((double) this.rotation);
        double d = angle;
        // The rotational term is rate times the vector (-i·f5·sin a − i2·f6·cos a, i·f5·cos a −
        // i2·f6·sin a). For example, with a = 0, f5 = 1, f6 = 0 and i = 100, x gains nothing and y
        // gains 100 times the rate.
        double d1 = -i * f5 * Math.sin(d);
        double d2 = i2 * f6;
        fArr[0] = f7 + (float) (d1 - Math.cos(d) * d2) * rate;
        fArr[1] = f8 + rate * (float) (i * f5 * Math.cos(d) - d2 * Math.sin(d));
    }

    /**
     * rotationAngle is not cleared, so it keeps the last value set by applyRotationWithAngle.
     */
    public void reset() {
        this.rotation = 0.0f;
        this.yTranslate = 0.0f;
        this.xTranslate = 0.0f;
        this.yScale = 0.0f;
        this.xScale = 0.0f;
    }

    /**
     * Stores the curve's getSlope at f, not its getValue, because the fields hold rates of change.
     */
    public void applyRotation(FloatCurve floatCurve, float f) {
        if (floatCurve != null) {
            this.rotation = floatCurve.getSlope(f);
        }
    }

    public void applyRotationWithAngle(MotionCurve motionCurve, float f) {
        if (motionCurve != null) {
            this.rotation = motionCurve.getSlope(f);
            this.rotationAngle = motionCurve.getValue(f);
        }
    }

    public void setScale(FloatCurve floatCurve, FloatCurve floatCurve2, float f) {
        if (floatCurve != null || floatCurve2 != null) {
            if (floatCurve != null) {
                this.xScale = floatCurve.getSlope(f);
            }
            if (floatCurve2 != null) {
                this.yScale = floatCurve2.getSlope(f);
            }
        }
    }

    /**
     * Unlike setScale, each axis is checked separately, with no shared guard; the outcome for null
     * curves is the same.
     */
    public void setScaleWaves(MotionCurve motionCurve, MotionCurve motionCurve2, float f) {
        if (motionCurve != null) {
            this.xScale = motionCurve.getSlope(f);
        }
        if (motionCurve2 != null) {
            this.yScale = motionCurve2.getSlope(f);
        }
    }

    public void setTranslation(FloatCurve floatCurve, FloatCurve floatCurve2, float f) {
        if (floatCurve != null) {
            this.xTranslate = floatCurve.getSlope(f);
        }
        if (floatCurve2 != null) {
            this.yTranslate = floatCurve2.getSlope(f);
        }
    }

    public void setTranslationWaves(MotionCurve motionCurve, MotionCurve motionCurve2, float f) {
        if (motionCurve != null) {
            this.xTranslate = motionCurve.getSlope(f);
        }
        if (motionCurve2 != null) {
            this.yTranslate = motionCurve2.getSlope(f);
        }
    }
}
