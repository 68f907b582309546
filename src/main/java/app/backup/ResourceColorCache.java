/*
 * Resolves color state lists from resource ids. On API 23 and later it goes straight to the
 * framework. Below that it checks a per-Context cache, then inflates the XML through
 * ColorStateListInflaterCompat and caches the result, and otherwise falls back to ContextCompat.
 * Each cache entry remembers the Configuration it was built under and is dropped once that
 * changes, and all cache access holds one lock.
 */
package app.backup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ResourceManagerInternal;

import java.util.WeakHashMap;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;


/**
 * A class which resolves color state lists from resources.
 */
@SuppressLint("RestrictedAPI")
public final class ResourceColorCache {

    private static final String TAG = "AppCompatResources";

    /**
     * One reusable TypedValue per thread, so isColorResource can call getValue without allocating
     * each time or sharing a mutable object across threads.
     */
    private static final ThreadLocal<TypedValue> TYPED_VALUE = new ThreadLocal<>();

    /**
     * Weak keys let a Context that is no longer referenced elsewhere be collected together with
     * its cached entries; each value maps a resource id to its entry.
     */
    private static final WeakHashMap<Context, SparseArray<ColorStateCacheEntry>>
            COLOR_CACHE = new WeakHashMap<>(0);
    private static final Object CACHE_LOCK = new Object();

    private ResourceColorCache() {
    }

    private static void addToCache(@NonNull Context context, @ColorRes int resId,
                                   @NonNull ColorStateList value) {
        synchronized (CACHE_LOCK) {
            SparseArray<ColorStateCacheEntry> entries = COLOR_CACHE.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                COLOR_CACHE.put(context, entries);
            }
            // append is the fast path for ascending keys, but it still handles an id lower than
            // existing ones, and an id that is already present gets overwritten.
            entries.append(resId,
                    new ColorStateCacheEntry(value, context.getResources().getConfiguration()));
        }
    }


    @Nullable
    private static ColorStateList getCachedColorStateList(@NonNull Context context,
                                                          @ColorRes int resId) {
        synchronized (CACHE_LOCK) {
            final SparseArray<ColorStateCacheEntry> entries = COLOR_CACHE.get(context);
            if (entries != null && entries.size() > 0) {
                final ColorStateCacheEntry entry = entries.get(resId);
                if (entry != null) {
                    // A stale entry, for instance after a rotation or locale change, is removed
                    // and null is returned, so the caller inflates the list again.
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.colorStateList;
                    } else {
                        // color state list has changed configuration so we'll remove it
                        entries.remove(resId);
                    }
                }
            }
        }
        return null;
    }

    public static ColorStateList getColorStateList(@NonNull Context context, @ColorRes int resId) {
        // From API 23 the framework resolves themed color state lists itself, so the local cache
        // and inflater are bypassed.
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resId);
        }
        ColorStateList csl = getCachedColorStateList(context, resId);
        if (csl != null) {
            return csl;
        }

        // Null here means either a plain color value or an XML parse failure; both cases fall
        // through to ContextCompat and nothing is cached.
        ColorStateList value = inflateColorStateList(context, resId);
        if (value != null) {
            addToCache(context, resId, value);
            return value;
        }

        return ContextCompat.getColorStateList(context, resId);
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }


    @NonNull
    private static TypedValue getTypedValue() {
        TypedValue tv = TYPED_VALUE.get();
        if (tv == null) {
            tv = new TypedValue();
            TYPED_VALUE.set(tv);
        }
        return tv;
    }

    @Nullable
    private static ColorStateList inflateColorStateList(Context context, int resId) {
        // A plain color value such as #ff0000 has no XML behind it to parse.
        if (isColorResource(context, resId)) {
            // The resource is a color, so let the framework inflate it for us
            return null;
        }

        final Resources res = context.getResources();
        final XmlResourceParser xml = res.getXml(resId);

        try {
            // Passing the context's theme lets theme attribute references in the XML resolve.
            return ColorStateListInflaterCompat.createFromXml(res, xml, context.getTheme());
        } catch (Exception e) {
            Log.e(TAG, "Failed to inflate ColorStateList, leaving it to the framework", e);
        }
        return null;
    }

    private static boolean isColorResource(@NonNull Context context, @ColorRes int resId) {
        final Resources r = context.getResources();
        final TypedValue value = getTypedValue();

        // With resolveRefs set to true, references are followed, so a resource that aliases a
        // color still counts as a color.
        r.getValue(resId, value, true);
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    public static class ColorStateCacheEntry {
        public final ColorStateList colorStateList;
        public final Configuration configuration;

        public ColorStateCacheEntry(@NonNull ColorStateList colorStateList,
                                    @NonNull Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }
}
