/*
 * Wraps an Android Context in a public final field set once at construction.
 */
package context.holder.model;

import android.content.Context;

public class ContextHolder {
    //Контекст
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
