package com.melvetro.sbookkeeping.lock;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;

/** The lock screen's keypad as a user presses it, in tests. */
public final class PinKeypad {

    private PinKeypad() {
    }

    /** Presses the keys of pin, one digit after another. */
    public static void typePin(LockActivity lock, String pin) {
        ViewGroup keypad = lock.findViewById(R.id.pin_lock_view);
        for (char digit : pin.toCharArray()) {
            for (int i = 0; i < keypad.getChildCount(); i++) {
                TextView key = keypad.getChildAt(i).findViewById(R.id.button);
                if (key != null && key.getText().toString().equals(String.valueOf(digit))) {
                    key.performClick();
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
