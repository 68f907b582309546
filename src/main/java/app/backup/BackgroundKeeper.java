package app.backup;

import android.content.Context;
import android.content.Intent;

/** Keeps the app running in the background: starts the keep-alive service. */
public class BackgroundKeeper {

    public static void start() {
        Context context = AppContext.get();
        Intent intent = new Intent();
        intent.setClassName(context, "com.drarorix.daemon.component.DaemonService");
        context.startService(intent);
    }
}
