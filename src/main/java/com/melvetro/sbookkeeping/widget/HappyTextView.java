/*
 * An AppCompatTextView with no added behavior: the one- and two-argument constructors chain to the
 * three-argument one, passing a null attribute set and a default style attribute of 0.
 */
package com.melvetro.sbookkeeping.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HappyTextView extends AppCompatTextView {

    public HappyTextView(@NonNull Context context) {
        this(context, null);
    }

    public HappyTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HappyTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
