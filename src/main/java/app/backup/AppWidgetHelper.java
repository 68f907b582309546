/*
 * Offers two static checks around the home-screen widgets of a given provider class, both using
 * the application context held by BookKeepingApp. requestAddWidget asks the launcher to pin a new
 * widget and returns true only when that request is accepted. It gives up early on a missing class
 * or context, below Android O, or on devices outside the two brand families checked. hasWidgets
 * reports whether any widget of the class is already placed.
 */
package app.backup;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.melvetro.sbookkeeping.BookKeepingApp;

public class AppWidgetHelper {
    public static final String ACTION_ADD_WIDGET = "user_add_widget";

    public static boolean requestAddWidget(Class<?> clz) {
        if (clz == null) {
            return false;
        }
        Context context = BookKeepingApp.appContext;
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        // Pinning is attempted only when DeviceBrand reports one of these two families; every
        // other device gets false without contacting the manager.
        if (!DeviceBrand.isOppoFamily() && !DeviceBrand.isHuaweiFamily()) {
            return false;
        }
        AppWidgetManager appWidgetManager = context.getSystemService(AppWidgetManager.class);
        if (appWidgetManager == null) {
            return false;
        }
        ComponentName provider = new ComponentName(context, clz);
        try {
            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                Intent intent = new Intent(context, clz);
                intent.setAction(ACTION_ADD_WIDGET);
                // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls for the same
                // provider class reuse one PendingIntent and refresh its extras rather than
                // stacking new ones.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Bundle b = new Bundle();
                int layoutId = 0;
                // Scans every installed provider; if several match, the last one's initialLayout
                // wins, and 0 means no match was found.
                for (AppWidgetProviderInfo info : appWidgetManager.getInstalledProviders()) {
                    if (provider.equals(info.provider)) {
                        layoutId = info.initialLayout;
                    }
                }
                // Without a found layout the bundle is sent empty, so the pin dialog gets no
                // preview.
                if (layoutId != 0) {
                    RemoteViews view = new RemoteViews(context.getPackageName(), layoutId);
                    b.putParcelable(AppWidgetManager.EXTRA_APPWIDGET_PREVIEW, view);
                }
                // A false result from the manager falls through to return false, the same as an
                // exception.
                if (appWidgetManager.requestPinAppWidget(provider, b, pendingIntent)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean hasWidgets(Class<?> clz) {
        try {
            AppWidgetManager mgr = AppWidgetManager.getInstance(BookKeepingApp.appContext);
            int[] ids = mgr.getAppWidgetIds(new ComponentName(BookKeepingApp.appContext, clz));
            // A null array and an empty array both count as no widgets; any exception, such as a
            // null context, also yields false.
            return ids != null && ids.length > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
