package appinfo.sdk.core;

import android.app.Application;
import android.view.View;

/** Entry of the about page module: its settings and the listeners the host app may set. */
public class AppInfoSdk {
    /** Told when the logo is clicked. */
    public static View.OnClickListener clickListener;
    /** Told about the page's rows (set by the host app). */
    public static Object infoListener;

    public static AppInfoConfig getConfig(Application application) {
        return AppInfoConfig.getInstance(application);
    }
}
