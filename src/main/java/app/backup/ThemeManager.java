package app.backup;

import androidx.lifecycle.LifecycleOwner;

import com.melvetro.sbookkeeping.theme.IThemeListener;
import com.melvetro.sbookkeeping.theme.ThemeLifecycleObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The skin in use. Its id (the "theme style": 0-5 plain colours, 101 and up picture skins) is
 * stored under AppConfig.Cache.THEME_STYLE by SelectThemeActivity, which then calls
 * notifyThemeChanged so every registered IThemeListener restyles itself.
 */
public final class ThemeManager {
    private static final ThemeManager INSTANCE = new ThemeManager();
    private static final List<IThemeListener> listeners = new CopyOnWriteArrayList<>();

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public static int getThemeStyle() {
        return PrefHelper.getInt(AppConfig.Cache.THEME_STYLE, 0);
    }

    /** Other names of getThemeStyle used by the callers. */
    public static int getCurrentTheme() {
        return getThemeStyle();
    }

    public static int currentTheme() {
        return getThemeStyle();
    }

    public static int getThemeId() {
        return getThemeStyle();
    }

    public static int getUseThemeId() {
        return getThemeStyle();
    }

    public static int getCurrentSkin() {
        return getThemeStyle();
    }

    public static int getThemeIndex() {
        return getThemeStyle();
    }

    public static int getThemeColor() {
        return getThemeStyle();
    }

    public static int c() {
        return getThemeStyle();
    }

    /** Suffix of the per-skin resource names, e.g. "theme_color" + suffix. */
    public static String getThemeSuffix() {
        return String.valueOf(getThemeStyle());
    }

    public static void addListener(IThemeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Adds the listener; a lifecycle owner is removed again when it is destroyed. */
    public static void register(IThemeListener listener) {
        addListener(listener);
        if (listener instanceof LifecycleOwner) {
            ((LifecycleOwner) listener).getLifecycle().addObserver(new ThemeLifecycleObserver(listener));
        }
    }

    public static void applyTheme(IThemeListener listener) {
        register(listener);
    }

    public static void removeThemeListener(IThemeListener listener) {
        listeners.remove(listener);
    }

    public static void notifyThemeChanged() {
        int style = getThemeStyle();
        for (IThemeListener listener : listeners) {
            listener.onThemeStyleChange(style);
        }
    }
}
