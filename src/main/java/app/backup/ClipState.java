/*
 * Mutable holder that pairs a pie-slice shape with a clip index and an Android Region; each is set
 * and read on its own, with no checks.
 */
package app.backup;

import android.graphics.Region;

public class ClipState {

    private PieSliceData shape;
    private int clipIndex;
    private Region region;

    public PieSliceData getShape() {
        return shape;
    }

    public int getClipIndex() {
        return clipIndex;
    }

    public Region getRegion() {
        return region;
    }

    public void setShape(PieSliceData shape) {
        this.shape = shape;
    }

    public void setClipIndex(int clipIndex) {
        this.clipIndex = clipIndex;
    }

    public void setRegion(Region region) {
        this.region = region;
    }
}
