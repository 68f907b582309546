/*
 * Removes a theme listener from ThemeManager once the observed lifecycle reaches ON_DESTROY, so
 * the listener is not kept after its owner is destroyed.
 */
package com.melvetro.sbookkeeping.theme;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.backup.ThemeManager;
import org.jetbrains.annotations.NotNull;
import androidx.lifecycle.OnLifecycleEvent;

public class ThemeLifecycleObserver implements LifecycleObserver {

    private IThemeListener themeListener;

    public ThemeLifecycleObserver(@NotNull IThemeListener themeListener) {
        this.themeListener = themeListener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // When the listener is itself the lifecycle owner, the observer also detaches itself from
        // that lifecycle.
        if (themeListener instanceof LifecycleOwner) {
            ((LifecycleOwner) themeListener).getLifecycle().removeObserver(this);
        }
        ThemeManager.removeThemeListener(themeListener);
    }
}
