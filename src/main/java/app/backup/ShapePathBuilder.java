/*
 * Records a shape outline as a list of path operations and a parallel list of shadow operations,
 * tracking the current point and the heading angle of the outline. lineTo and addArc add both a
 * drawing step and a shadow step, inserting a corner arc shadow first whenever the heading turns
 * by up to 180 degrees. quadTo and cubicTo add only drawing steps and mark the outline as complex.
 * applyToPath replays the drawing steps into a Path under a matrix, and createShadowOperation
 * turns the heading to the end angle and snapshots the shadow steps. moveTo and reset clear both
 * lists.
 */
package app.backup;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import com.google.android.material.shadow.ShadowRenderer;

public class ShapePathBuilder {

    public static final float HALF_TURN_DEGREES = 180F;
    /**
     * 180 plus 90, so 270 degrees: the heading used by moveTo and therefore by both constructors.
     */
    private static final float DEFAULT_START_ANGLE = HALF_TURN_DEGREES + (HALF_TURN_DEGREES / 2f);

    private final List<PathOperation> operations = new ArrayList<>();
    private final List<ShadowOperation> shadowOperations = new ArrayList<>();

    @Deprecated
    public float startX;
    @Deprecated
    public float startY;
    @Deprecated
    public float currentX;
    @Deprecated
    public float currentY;
    /**
     * Heading in degrees at the current point. Shadow steps compare against it to decide whether a
     * corner arc is needed before the next edge.
     */
    @Deprecated
    public float currentAngle;
    /**
     * Stored by reset as start plus sweep modulo 360; createShadowOperation turns the heading
     * toward it to close the outline.
     */
    @Deprecated
    public float endAngle;
    /**
     * Set only by quadTo and cubicTo and cleared only by reset.
     */
    private boolean hasCurves;

    /**
     * Starts at the origin with heading 270 and empty operation lists.
     */
    public ShapePathBuilder() {
        moveTo(0, 0);
    }

    public ShapePathBuilder(float startX, float startY) {
        moveTo(startX, startY);
    }

    public float getCurrentX() {
        return currentX;
    }

    private void setCurrentX(float currentX) {
        this.currentX = currentX;
    }

    public float getCurrentY() {
        return currentY;
    }

    private void setCurrentY(float currentY) {
        this.currentY = currentY;
    }

    public float getStartX() {
        return startX;
    }

    private void setStartX(float startX) {
        this.startX = startX;
    }

    public float getStartY() {
        return startY;
    }

    private void setStartY(float startY) {
        this.startY = startY;
    }

    private float getEndAngle() {
        return endAngle;
    }

    private void setEndAngle(float endAngle) {
        this.endAngle = endAngle;
    }

    private float getCurrentAngle() {
        return currentAngle;
    }

    private void setCurrentAngle(float currentAngle) {
        this.currentAngle = currentAngle;
    }

    /**
     * Java's float % keeps the sign, so a negative start plus sweep stays negative, e.g. 270 and
     * -300 give -30. moveTo passes 270 and 0, giving an end angle of 270.
     */
    public void reset(float startX, float startY, float startAngle, float sweepAngle) {
        setStartX(startX);
        setStartY(startY);
        setCurrentX(startX);
        setCurrentY(startY);
        setCurrentAngle(startAngle);
        setEndAngle((startAngle + sweepAngle) % 360);
        operations.clear();
        shadowOperations.clear();
        this.hasCurves = false;
    }

    public void lineTo(float x, float y) {
        LineOperation operation = new LineOperation();
        LineOperation.setEndX(operation, x);
        LineOperation.setEndY(operation, y);
        operations.add(operation);

        // The shadow is built before the current point moves, so it captures this segment's start.
        // Its angle plus 270 is used as both the incoming and the outgoing heading. A line from
        // (0,0) to (10,0) has angle 0, so the heading becomes 270.
        LineShadowOperation shadowOperation =
                new LineShadowOperation(
                        operation, getCurrentX(), getCurrentY());
        addShadowOperation(shadowOperation, shadowOperation.getAngle() + 270, shadowOperation.getAngle() + 270);

        setCurrentX(x);
        setCurrentY(y);
    }

    public void addArc(
            float left,
            float top,
            float right,
            float bottom,
            float startAngle,
            float sweepAngle) {
        ArcOperation arcOperation = new ArcOperation(left, top, right, bottom);

        ArcOperation.setStartAngle(arcOperation, startAngle);
        ArcOperation.setSweepAngle(arcOperation, sweepAngle);
        operations.add(arcOperation);
        ArcShadowOperation arcShadowOperation = new ArcShadowOperation(arcOperation);
        float endAngle = startAngle + sweepAngle;

        // A negative sweep turns the shadow angles by half a turn.
        boolean reversed = sweepAngle < 0;
        // For start 90 and sweep -90 the end is 0, so the heading goes in at 270 and leaves at
        // 180. A positive sweep passes the angles through unchanged and without a modulo.
        addShadowOperation(
                arcShadowOperation,
                reversed ? (startAngle + 180) % 360 : startAngle,
                reversed ? (180 + endAngle) % 360 : endAngle);

        // The new current point lies on the ellipse inscribed in the bounds, at endAngle. For
        // bounds (0,0,20,20), start 180 and sweep 90, endAngle is 270, so cos is 0 and sin is -1,
        // which gives (10, 0).
        setCurrentX((left + right) * 0.5f + ((right - left) / 2) * (float) Math.cos(Math.toRadians(endAngle)));
        setCurrentY(
                (top + bottom) * 0.5f + ((bottom - top) / 2) * (float) Math.sin(Math.toRadians(endAngle)));
    }

    /**
     * Adds a zero-size corner arc at the current point that turns the heading from currentAngle to
     * startAngle. When the two headings already match, nothing is added.
     */
    private void addArcShadow(float startAngle) {
        if (getCurrentAngle() == startAngle) {
            return;
        }
        // Adding 360 before the modulo keeps typical turns positive. A current heading of 270 and
        // a target of 0 give (0 - 270 + 360) % 360 = 90.
        float sweepAngle = (startAngle - getCurrentAngle() + 360) % 360;
        // A turn above 180 adds no corner shadow and leaves currentAngle unchanged, so the next
        // edge is measured from the old heading.
        if (sweepAngle > 180) {
            return;
        }

        ArcOperation arcShadowOperation =
                new ArcOperation(getCurrentX(), getCurrentY(), getCurrentX(), getCurrentY());

        ArcOperation.setStartAngle(arcShadowOperation, getCurrentAngle());
        ArcOperation.setSweepAngle(arcShadowOperation, sweepAngle);
        shadowOperations.add(new ArcShadowOperation(arcShadowOperation));
        setCurrentAngle(startAngle);
    }

    /**
     * Order matters: the corner arc from the old heading goes in first, then the edge itself, and
     * only then does the heading become the edge's outgoing angle.
     */
    private void addShadowOperation(
            ShadowOperation shadowOperation, float startAngle, float endAngle) {
        addArcShadow(startAngle);
        shadowOperations.add(shadowOperation);
        setCurrentAngle(endAngle);
    }


    /**
     * Operations are replayed in insertion order onto the given path; with no operations the path
     * is left as it was.
     */
    public void applyToPath(Matrix transform, Path path) {
        for (int i = 0, size = operations.size(); i < size; i++) {
            operations.get(i).transformPath(transform, path);
        }
    }

    public boolean isComplex() {
        return hasCurves;
    }

    @NonNull
    public ShadowOperation createShadowOperation(Matrix transform) {
        addArcShadow(getEndAngle());

        // Create a copy of these operations by value to ensure they won't be changed by any external
        // calls.
        final Matrix matrix = new Matrix(transform);
        final List<ShadowOperation> operations = new ArrayList<>(shadowOperations);
        // The returned operation ignores the transform it is given and always draws with the
        // matrix copied here.
        return new ShadowOperation() {
            @Override
            public void drawWithMatrix(Matrix transform, ShadowRenderer shadowRenderer, int shadowElevation, Canvas canvas) {
                for (ShadowOperation operation : operations) {
                    operation.drawWithMatrix(matrix, shadowRenderer, shadowElevation, canvas);
                }
            }
        };
    }

    @RequiresApi(21)
    public void quadTo(float x1, float y1, float x2, float y2) {
        // Unlike lineTo and addArc, curves record no shadow step and do not update the heading.
        QuadOperation op = new QuadOperation();
        QuadOperation.setControlX(op, x1);
        QuadOperation.setControlY(op, y1);
        QuadOperation.setEndX(op, x2);
        QuadOperation.setEndY(op, y2);
        operations.add(op);
        this.hasCurves = true;
        setCurrentX(x2);
        setCurrentY(y2);
    }

    @RequiresApi(21)
    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        CubicOperation operation = new CubicOperation(x1, y1, x2, y2, x3, y3);

        operations.add(operation);
        this.hasCurves = true;
        setCurrentX(x3);
        setCurrentY(y3);
    }

    /**
     * Starts a new outline, discarding every earlier operation and shadow step.
     */
    public void moveTo(float startX, float startY) {
        reset(startX, startY, DEFAULT_START_ANGLE, 0);
    }

    public abstract static class PathOperation {
        /**
         * Reused by each transformPath call on this operation instead of allocating a new matrix.
         */
        public final Matrix inverseMatrix = new Matrix();

        public abstract void transformPath(Matrix matrix, Path path);
    }

    public static class CubicOperation extends PathOperation {
        private float controlX1;
        private float controlX2;
        private float controlY1;
        private float controlY2;
        private float endX;
        private float endY;

        public CubicOperation(
                float controlX1,
                float controlY1,
                float controlX2,
                float controlY2,
                float endX,
                float endY) {
            setControlX1(controlX1);
            setControlY1(controlY1);
            setControlX2(controlX2);
            setControlY2(controlY2);
            setEndX(endX);
            setEndY(endY);
        }

        private float getControlX1() {
            return controlX1;
        }

        private void setControlX1(float controlX1) {
            this.controlX1 = controlX1;
        }

        private float getControlY1() {
            return controlY1;
        }

        private void setControlY1(float controlY1) {
            this.controlY1 = controlY1;
        }

        private float getControlX2() {
            return controlX2;
        }

        private void setControlX2(float controlX2) {
            this.controlX2 = controlX2;
        }

        private float getControlY2() {
            return controlY1;
        }

        private void setControlY2(float controlY2) {
            this.controlY2 = controlY2;
        }

        private float getEndX() {
            return endX;
        }

        private void setEndX(float endX) {
            this.endX = endX;
        }

        private float getEndY() {
            return endY;
        }

        private void setEndY(float endY) {
            this.endY = endY;
        }

        @Override
        public void transformPath(@NonNull Matrix transform, @NonNull Path path) {
            // The path is mapped into the untransformed space, the segment is appended in raw
            // coordinates, then the path is mapped back, so earlier and new segments all end up
            // under the transform. The other operations follow the same three steps.
            Matrix inverse = inverseMatrix;
            transform.invert(inverse);
            path.transform(inverse);
            path.cubicTo(controlX1, controlY1, controlX2, controlY2, endX, endY);
            path.transform(transform);
        }
    }

    public static class QuadOperation extends PathOperation {
        @Deprecated
        public float controlX;
        @Deprecated
        public float controlY;
        @Deprecated
        public float endX;
        @Deprecated
        public float endY;

        public static void setControlX(QuadOperation pathOperation, float controlX) {
            pathOperation.setControlXValue(controlX);
        }

        public static void setControlY(QuadOperation pathOperation, float controlY) {
            pathOperation.setControlYValue(controlY);
        }

        public static void setEndX(QuadOperation pathOperation, float endX) {
            pathOperation.setEndXValue(endX);
        }

        public static void setEndY(QuadOperation pathOperation, float endY) {
            pathOperation.setEndYValue(endY);
        }

        private float getControlX() {
            return controlX;
        }

        private void setControlXValue(float controlX) {
            this.controlX = controlX;
        }

        private float getControlY() {
            return controlY;
        }

        private void setControlYValue(float controlY) {
            this.controlY = controlY;
        }

        private float getEndX() {
            return endX;
        }

        private void setEndXValue(float endX) {
            this.endX = endX;
        }

        private float getEndY() {
            return endY;
        }

        private void setEndYValue(float endY) {
            this.endY = endY;
        }

        @Override
        public void transformPath(@NonNull Matrix transform, @NonNull Path path) {
            Matrix inverse = inverseMatrix;
            transform.invert(inverse);
            path.transform(inverse);
            path.quadTo(getControlX(), getControlY(), getEndX(), getEndY());
            path.transform(transform);
        }
    }

    public static class ArcOperation extends PathOperation {

        /**
         * Shared by every ArcOperation and refilled right before each arcTo call.
         */
        private static final RectF TEMP_RECT = new RectF();

        @Deprecated
        public float left;
        @Deprecated
        public float top;
        @Deprecated
        public float right;
        @Deprecated
        public float bottom;
        @Deprecated
        public float startAngle;
        @Deprecated
        public float sweepAngle;

        /**
         * Only the bounds are set here; startAngle and sweepAngle stay 0 until the static setters
         * are called.
         */
        public ArcOperation(float left, float top, float right, float bottom) {
            setLeft(left);
            setTop(top);
            setRight(right);
            setBottom(bottom);
        }

        public static float getLeft(ArcOperation operation) {
            return operation.getLeftValue();
        }

        public static float getTop(ArcOperation operation) {
            return operation.getTopValue();
        }

        public static float getRight(ArcOperation operation) {
            return operation.getRightValue();
        }

        public static float getBottom(ArcOperation operation) {
            return operation.getBottomValue();
        }

        public static void setStartAngle(ArcOperation operation, float startAngle) {
            operation.setStartAngleValue(startAngle);
        }

        public static void setSweepAngle(ArcOperation operation, float sweepAngle) {
            operation.setSweepAngleValue(sweepAngle);
        }

        public static float getStartAngle(ArcOperation operation) {
            return operation.getStartAngleValue();
        }

        public static float getSweepAngle(ArcOperation operation) {
            return operation.getSweepAngleValue();
        }

        private float getLeftValue() {
            return left;
        }

        private void setLeft(float left) {
            this.left = left;
        }

        private float getTopValue() {
            return top;
        }

        private void setTop(float top) {
            this.top = top;
        }

        private float getRightValue() {
            return right;
        }

        private void setRight(float right) {
            this.right = right;
        }

        private float getBottomValue() {
            return bottom;
        }

        private void setBottom(float bottom) {
            this.bottom = bottom;
        }

        private float getStartAngleValue() {
            return startAngle;
        }

        private void setStartAngleValue(float startAngle) {
            this.startAngle = startAngle;
        }

        private float getSweepAngleValue() {
            return sweepAngle;
        }

        private void setSweepAngleValue(float sweepAngle) {
            this.sweepAngle = sweepAngle;
        }

        @Override
        public void transformPath(@NonNull Matrix transform, @NonNull Path path) {
            Matrix inverse = inverseMatrix;
            transform.invert(inverse);
            path.transform(inverse);
            TEMP_RECT.set(getLeftValue(), getTopValue(), getRightValue(), getBottomValue());
            // With forceMoveTo false, Path.arcTo first adds a line from the current point to the
            // start of the arc if the two differ.
            path.arcTo(
                    TEMP_RECT,
                    getStartAngleValue(),
                    getSweepAngleValue(),
                    false);
            path.transform(transform);
        }
    }

    public static class LineOperation extends PathOperation {
        private float endX;
        private float endY;

        public static float getEndX(LineOperation shapePath) {
            return shapePath.endX;
        }

        /**
         * Returns the stored value as well as setting it.
         */
        public static float setEndX(LineOperation pathOperation, float endX) {
            return pathOperation.endX = endX;
        }

        public static float getEndY(LineOperation shapePath) {
            return shapePath.endY;
        }

        public static float setEndY(LineOperation pathOperation, float endY) {
            return pathOperation.endY = endY;
        }

        @Override
        public void transformPath(@NonNull Matrix transform, @NonNull Path path) {
            Matrix inverse = inverseMatrix;
            transform.invert(inverse);
            path.transform(inverse);
            path.lineTo(endX, endY);
            path.transform(transform);
        }
    }

    public static class ArcShadowOperation extends ShadowOperation {
        private final ArcOperation arcOperation;

        /**
         * Keeps the ArcOperation itself rather than a copy, so bounds and angles are read when
         * drawing.
         */
        public ArcShadowOperation(ArcOperation arcOperation) {
            this.arcOperation = arcOperation;
        }

        @Override
        public void drawWithMatrix(
                Matrix transform, @NonNull ShadowRenderer shadowRenderer, int shadowElevation, @NonNull Canvas canvas) {
            final float startAngle = ArcOperation.getStartAngle(arcOperation);
            final float sweepAngle = ArcOperation.getSweepAngle(arcOperation);
            RectF rectF =
                    new RectF(
                            ArcOperation.getLeft(arcOperation),
                            ArcOperation.getTop(arcOperation),
                            ArcOperation.getRight(arcOperation),
                            ArcOperation.getBottom(arcOperation));
            shadowRenderer.drawCornerShadow(
                    canvas, transform, rectF, shadowElevation, startAngle, sweepAngle);
        }
    }

    public static class LineShadowOperation extends ShadowOperation {

        private final LineOperation operation;
        private final float startX;
        private final float startY;

        public LineShadowOperation(LineOperation operation, float startX, float startY) {
            this.operation = operation;
            this.startX = startX;
            this.startY = startY;
        }

        @Override
        public void drawWithMatrix(
                Matrix transform, @NonNull ShadowRenderer shadowRenderer, int shadowElevation, @NonNull Canvas canvas) {
            float dy = LineOperation.getEndY(operation) - startY;
            float dx = LineOperation.getEndX(operation) - startX;
            // The edge is a zero-height rectangle as long as the segment, starting at the origin;
            // (0,0) to (3,4) gives length 5.
            RectF rect = new RectF(0, 0, (float) Math.hypot(dx, dy), 0);
            // A copy is used so the caller's matrix is not changed. It is then moved to the
            // segment start and rotated by getAngle so the rectangle lies along the segment.
            Matrix transformClone = new Matrix(transform);
            transformClone.preTranslate(startX, startY);
            transformClone.preRotate(getAngle());
            shadowRenderer.drawEdgeShadow(canvas, transformClone, rect, shadowElevation);
        }

        /**
         * Uses atan of dy over dx, so the result stays between -90 and 90 degrees; (0,0) to (3,4)
         * gives about 53.13.
         */
        public float getAngle() {
            return (float)
                    Math.toDegrees(
                            Math.atan(
                                    (LineOperation.getEndY(operation) - startY)
                                            / (LineOperation.getEndX(operation) - startX)));
        }
    }

    public abstract static class ShadowOperation {
        /**
         * Shared by draw, which therefore places shadows in the shape's own coordinates.
         */
        public static final Matrix IDENTITY_MATRIX = new Matrix();

        public abstract void drawWithMatrix(
                Matrix transform, ShadowRenderer shadowRenderer, int shadowElevation, Canvas canvas);

        public final void draw(ShadowRenderer shadowRenderer, int shadowElevation, Canvas canvas) {
            drawWithMatrix(
                    IDENTITY_MATRIX, shadowRenderer, shadowElevation, canvas);
        }
    }

}
