/*
 * Holds a start and end bound together with a flag that says whether the end is inclusive; the two
 * factory methods are the only way to build one.
 */
package app.backup;

public class IntRange {
    public final int start;
    public final int end;
    public final boolean inclusive;

    private IntRange(int start, int end, boolean inclusive) {
        this.start = start;
        this.end = end;
        this.inclusive = inclusive;
    }

    public static IntRange inclusive(int start, int end) {
        return new IntRange(start, end, true);
    }

    public static IntRange exclusive(int start, int end) {
        return new IntRange(start, end, false);
    }
}
