package app.backup;

import android.content.Context;

/**
 * Start-up step behind ContextInitializer.init: makes the application context known to AppContext.
 */
public final class ContextSetup {
    private ContextSetup() {
    }

    public static void init(Context context) {
        AppContext.init(context);
    }
}
