package shared.base.engine.extra.data.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.backup.BundleBuilder;

/**
 * Starts an activity of the kit with the arguments as its extras.
 */
public class ActivityLauncher {

    public static void start(Context context, Class<? extends Activity> activityClass, boolean newTask, BundleBuilder args) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, activityClass);
        if (args != null) {
            intent.putExtras(args.build());
        }
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
