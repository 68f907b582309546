/*
 * Base for picker views that inflate their own layout into themselves. Every constructor runs
 * init, which inflates the subclass's getLayoutId into this layout and then passes the result to
 * initView. Subclasses therefore only name a layout and bind its children. Small helpers give
 * dp-to-pixel conversion, the screen width and back-press forwarding.
 */
package com.melvetro.login.main.widget.imagepicker.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;


public abstract class PBaseLayout extends LinearLayout {

    /**
     * Because inflate is called with attachToRoot true, it returns the root, so this holds this
     * layout itself rather than the inflated child.
     */
    public View view;

    public PBaseLayout(Context context) {
        super(context);
        init();
    }

    public PBaseLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PBaseLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Runs inside the super constructor, so subclass field initializers have not run yet when
     * getLayoutId and initView are called.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        view = inflater.inflate(getLayoutId(), this, true);
        initView(view);
    }


    public abstract int getLayoutId();

    public abstract void initView(View itemView);


    public int getThemeColor() {
        return Color.RED;
    }

    /**
     * The cast truncates: 10 dp at density 2.75 gives 27.5, which returns 27.
     */
    public int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Does nothing when the context is not an Activity.
     */
    public void onBackPressed() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).onBackPressed();
        }
    }
}
