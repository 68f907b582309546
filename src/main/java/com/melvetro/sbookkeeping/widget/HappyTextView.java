package com.melvetro.sbookkeeping.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.backup.NonNull2;
import app.backup.Nullable2;

/**
 * Adds no behaviour of its own; the constructors only pass through to AppCompatTextView.
 */
public class HappyTextView extends AppCompatTextView {

    public HappyTextView(@NonNull2 Context context) {
        this(context, null);
    }

    public HappyTextView(@NonNull2 Context context, @Nullable2 AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HappyTextView(@NonNull2 Context context, @Nullable2 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
