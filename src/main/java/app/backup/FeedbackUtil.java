package app.backup;

import android.content.Context;
import android.os.Vibrator;

/**
 * A short vibration while rows are dragged in the sort lists, cancelled when the finger lifts.
 */
public final class FeedbackUtil {
    private FeedbackUtil() {
    }

    private static Vibrator vibrator() {
        return (Vibrator) AppContext.get().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static void vibrate() {
        Vibrator vibrator = vibrator();
        if (vibrator != null) {
            vibrator.vibrate(30);
        }
    }

    public static void cancel() {
        Vibrator vibrator = vibrator();
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
