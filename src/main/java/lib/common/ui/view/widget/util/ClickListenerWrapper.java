package lib.common.ui.view.widget.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes clicks on to the wrapped listener, dropping a second click within 500 ms.
 */
public class ClickListenerWrapper implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500L;
    private final View.OnClickListener listener;
    private long lastClickTime;

    public ClickListenerWrapper(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
