package app.backup.core.extra.data.common;

public class TimeUtils {

    /**
     * True when at least interval milliseconds have passed since lastTime.
     */
    public static boolean isIntervalReached(long lastTime, long interval) {
        return System.currentTimeMillis() - lastTime >= interval;
    }

    /** The current time in milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }
}
