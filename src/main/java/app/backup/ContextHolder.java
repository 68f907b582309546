/*
 * Holds an optional Context and a set of listeners that are told whenever a context becomes
 * available. A listener added while a context is already held is called at once, and later
 * setContext calls reach it as well. The volatile field and copy-on-write set let these calls come
 * from different threads without locking.
 */
package app.backup;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ContextHolder {

    private volatile Context context;

    private final Set<OnContextAvailableListener> listeners =
            new CopyOnWriteArraySet<>();

    /**
     * Clearing notifies no listener; they only hear about the next setContext.
     */
    public void clearContext() {
        context = null;
    }

    public void addOnContextAvailableListener(@NonNull OnContextAvailableListener listener) {
        // Reading the volatile field once means the null check and the callback see the same
        // context even if it is cleared concurrently.
        Context context = this.context;
        if (context != null) {
            listener.onContextAvailable(context);
        }
        // Adding the same listener twice leaves one entry, though it is still called immediately
        // each time.
        listeners.add(listener);
    }

    public void setContext(@NonNull Context context) {
        this.context = context;
        for (OnContextAvailableListener listener : this.listeners) {
            listener.onContextAvailable(context);
        }
    }

    @Nullable
    public Context getContext() {
        return context;
    }

    public void removeOnContextAvailableListener(
            @NonNull OnContextAvailableListener listener) {
        listeners.remove(listener);
    }
}
