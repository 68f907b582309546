package app.backup;
import androidx.annotation.NonNull;

/**
 * Corner treatment that draws the corner as an arc.
 */
public class ArcShape extends CornerTreatmentBase {

    /**
     * getCornerPath uses its own radius argument and never reads this field. The no-arg
     * constructor leaves the field at -1.
     */
    public float radius;

    /**
     * Constructs an ArcShape with a given radius.
     */
    @Deprecated
    public ArcShape(float radius) {
        this.radius = radius;
    }

    public ArcShape() {
        this.radius = -1;
    }

    @Override
    public void getCornerPath(
            @NonNull ShapePathBuilder shapePath,
            float angle,
            float interpolation,
            float radius) {

        // Start the path at the shape starting point
        shapePath.startPath(0, radius * interpolation, 180, 180 - angle);

        // Compute the width and height of the bounds for an oval parallel to the x-axis.
        float width = radius * 2 * interpolation;
        // The oval's box is a square twice the scaled radius wide. For example, radius 8 at
        // interpolation 0.5 gives an 8 by 8 box.
        float height = width;
        // Draw the arc through the angle, beginning at the left most point of the oval in the
        // direction of the given angle.
        shapePath.addArc(0, 0, width, height, 180, angle);
    }
}
