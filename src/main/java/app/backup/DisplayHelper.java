/*
 * Looks up Android Display objects for a context, keeping one helper per context. getInstance
 * locks the shared map while it reads and stores, so a helper is reused while it is still
 * reachable and a new one is built after it has been collected. Each lookup method uses
 * DisplayManager on API 17 and up. Below that it falls back to the WindowManager default display
 * as the only display it knows.
 */
package app.backup;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DisplayHelper {
    public static final String PRESENTATION_CATEGORY = "android.hardware.display.category.PRESENTATION";
    /**
     * Keys are held weakly by the map. The values must be weak too, because each helper strongly
     * holds its context, and a strong value would keep its own key reachable forever.
     */
    private static final WeakHashMap<Context, WeakReference<DisplayHelper>> instances = new WeakHashMap<>();
    private final Context context;

    @NonNull
    public static DisplayHelper getInstance(@NonNull final Context context) {
        synchronized (instances) {
            WeakReference<DisplayHelper> ref = instances.get(context);
            // An entry can still be present after its helper has been collected, so a cleared
            // reference counts the same as no entry.
            DisplayHelper instance = (ref != null)?ref.get():null;
            if (instance == null) {
                instance = new DisplayHelper(context);
                instances.put(context, new WeakReference<>(instance));
            }
            return instance;
        }
    }

    private DisplayHelper(final Context context) {
        this.context = context;
    }

    @Nullable
    public Display getDisplayById(int displayId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return ((DisplayManager) this.context.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(displayId);
        } else {
            Display display = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Below API 17 only the default display can be found, so any other id gives null.
            return (display.getDisplayId() == displayId)?display:null;
        }
    }

    @NonNull
    public Display[] getDisplays() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return ((DisplayManager) this.context.getSystemService(Context.DISPLAY_SERVICE)).getDisplays();
        } else {
            return new Display[] {
                ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
            };
        }
    }

    @NonNull
    public Display[] getDisplaysByCategory(@Nullable final String category) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return ((DisplayManager) this.context.getSystemService(Context.DISPLAY_SERVICE)).getDisplays(category);
        } else {
            // Below API 17 a non-null category gives an empty array, while null gives the default
            // display alone, as getDisplays() does.
            return (category != null)?new Display[0]:new Display[] {
                ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
            };
        }
    }
}
