package app.backup;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvetro.sbookkeeping.BookKeepingApp;

/** The statistics modules' preferences. */
public class PreferenceStore {
    private static PreferenceStore instance;
    public final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("statics_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore(BookKeepingApp.appContext);
        }
        return instance;
    }

    public static SharedPreferences getDefault() {
        return getInstance().preferences;
    }
}
