package app.backup;

import android.content.Context;

/** Finds a guide image or icon among the app's drawables by its name; 0 when there is none. */
public class IconResolver {

    public static int resolve(String name) {
        Context context = AppContext.get();
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
