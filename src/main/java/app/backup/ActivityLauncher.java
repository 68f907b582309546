package app.backup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts an activity with the builder's bundle as its extras.
 */
public class ActivityLauncher {

    public static void start(Context context, Class<? extends Activity> activityClass, boolean newTask, BundleBuilder args) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, activityClass);
        if (args != null) {
            intent.putExtras(args.getBundle());
        }
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
