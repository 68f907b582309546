package app.backup;

// Stand-in for the new-user highlight guide library (not served): the room left around the
// highlighted view on its left, top and right side, in pixels.
public class GuidePadding {
    public final float left;
    public final float top;
    public final float right;

    public GuidePadding(float left, float top, float right) {
        this.left = left;
        this.top = top;
        this.right = right;
    }
}
