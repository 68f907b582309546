package com.melvetro.sbookkeeping.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The on/off switch of a settings row. The row handles the tap and sets the state with
 * setChecked, so the switch itself takes no clicks.
 */
public class SwitchButton extends SwitchCompat {
    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(false);
        setFocusable(false);
    }
}
