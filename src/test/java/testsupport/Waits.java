package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Waiting in tests: the main looper runs what background work posts to it until a condition holds. */
public final class Waits {

    private Waits() {
    }

    /** Runs the main looper until condition holds, for up to six seconds, and asserts that it did. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(Duration.ZERO, condition);
    }

    /** The same, moving the main looper's clock on by tick each round, for pages that post delayed work. */
    public static void waitFor(Duration tick, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(tick);
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    /** Lets background work, and what it posts to the main looper, run for a moment. */
    public static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
