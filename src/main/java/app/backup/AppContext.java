package app.backup;

import android.content.Context;

/**
 * Holds the application context for code that has no Context of its own (login, UI kit).
 * Set once at start-up through ContextInitializer.init -> ContextSetup.init.
 */
public final class AppContext {
    private static volatile Context context;

    private AppContext() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context get() {
        return context;
    }

    public static Context getContext() {
        return context;
    }
}
