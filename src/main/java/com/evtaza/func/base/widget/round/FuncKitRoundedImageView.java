package com.evtaza.func.base.widget.round;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image clipped to rounded corners (a quarter of its shorter side).
 */
public class FuncKitRoundedImageView extends AppCompatImageView {

    public FuncKitRoundedImageView(Context context) {
        this(context, null);
    }

    public FuncKitRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Math.min(view.getWidth(), view.getHeight()) / 4f);
            }
        });
        setClipToOutline(true);
    }
}
