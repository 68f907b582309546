package app.backup;

/**
 * Control points for a smooth curve through a row of points: each inner point gets two, placed
 * on the line between the midpoints of its two segments and split by the segments' lengths.
 * Index 2k is the point before inner point k+1, index 2k+1 the point after it.
 */
public class CurveSmoother {

    public static float[][] computeControlPoints(float[][] points) {
        int len = points.length;
        float[][] controls = new float[2 * len][2];
        for (int i = 0; i < len - 2; i++) {
            float[] p0 = points[i];
            float[] p1 = points[i + 1];
            float[] p2 = points[i + 2];
            float d1 = (float) Math.hypot(p1[0] - p0[0], p1[1] - p0[1]);
            float d2 = (float) Math.hypot(p2[0] - p1[0], p2[1] - p1[1]);
            float t = (d1 + d2 == 0) ? 0.5f : d1 / (d1 + d2);
            float dx = (p2[0] - p0[0]) / 2f;
            float dy = (p2[1] - p0[1]) / 2f;
            controls[2 * i][0] = p1[0] - dx * t;
            controls[2 * i][1] = p1[1] - dy * t;
            controls[2 * i + 1][0] = p1[0] + dx * (1 - t);
            controls[2 * i + 1][1] = p1[1] + dy * (1 - t);
        }
        return controls;
    }
}
