/*
 * Hands the given Android Context to ContextSetup.init, unchanged.
 */
package app.backup;

import android.content.Context;

public class ContextInitializer {
    public static String initTag;

    public static void init(Context context) {
        ContextSetup.init(context);
    }
}
