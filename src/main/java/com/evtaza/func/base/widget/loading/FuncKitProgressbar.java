/*
 * A ProgressBar whose two-argument constructor, the one used for XML inflation, passes the
 * FuncKitLoadingStyle theme attribute as the default style, so the theme decides its look.
 */
package com.evtaza.func.base.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.evtaza.func.R;

public class FuncKitProgressbar extends ProgressBar {

    public FuncKitProgressbar(Context context) {
        this(context, null);
    }

    public FuncKitProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.FuncKitLoadingStyle);
    }

    public FuncKitProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
