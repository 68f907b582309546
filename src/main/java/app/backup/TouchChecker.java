/*
 * Attaches a touch listener to a view. On each finger lift it reports to the callback whether the
 * event's device id is zero or negative, and logs the verdict. The listener always returns false,
 * so the view's own touch handling still runs.
 */
package app.backup;

import android.view.MotionEvent;
import android.view.View;

import com.melvetro.sec.action.touch.ITouchCheckCallback;

public class TouchChecker {

    private static final String TAG = "TouchCheckUtils";

    public static void attachTouchCheck(View view, ITouchCheckCallback checkCallback) {
        if (view != null) {
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event == null) {
                        return false;
                    }

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (checkCallback != null) {
                            // Passes true when the device id is zero or below, which the log calls
                            // a simulated action.
                            checkCallback.onTouchCheckCallback(event.getDeviceId() <= 0);
                        }
                        LogUtils.log(TAG, "本次操作属于" + (event.getDeviceId() > 0 ? "真实操作" : "模拟操作"));
                    }
                    return false;
                }
            });
        }
    }
}
