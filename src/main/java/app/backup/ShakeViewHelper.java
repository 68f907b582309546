package app.backup;

import android.view.View;

/**
 * Ends the shake of a hint view when its page goes away.
 */
public final class ShakeViewHelper {
    private ShakeViewHelper() {
    }

    public static void release(View view) {
        ShakeAnimator.stop(view);
    }
}
