/*
 * Shows a loading indicator made of a spinning progress bar and an optional tip text, inflated
 * from a layout into this FrameLayout. The constructor inflates the layout before tinting the
 * spinner with three default colors, because setLoadingColors needs the progress bar that initView
 * finds.
 */
package com.evtaza.func.base.widget.loading;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RotateDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evtaza.func.R;

import app.backup.ColorUtils;
import androidx.annotation.RequiresApi;
import androidx.annotation.ColorInt;

public class FuncKitLoadingView extends FrameLayout {

    private FuncKitProgressbar progressBar;
    private TextView tipView;

    public FuncKitLoadingView(Context context) {
        this(context, null);
    }

    public FuncKitLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FuncKitLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
        setLoadingColors(new int[]{ColorUtils.getColor(R.color.func_kit_loading_color_1),
                ColorUtils.getColor(R.color.func_kit_loading_color_2),
                ColorUtils.getColor(R.color.func_kit_loading_color_3)});
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.func_kit_loading_view, this, true);
        progressBar = findViewById(R.id.func_kit_loading_progressbar);
        tipView = findViewById(R.id.func_kit_loading_tip);
    }


    public void setLoadingTip(String loadingTip) {
        tipView.setText(loadingTip);
        // A null tip hides the text view, while any other string, including an empty one, shows
        // it.
        tipView.setVisibility(loadingTip == null ? View.GONE : View.VISIBLE);
    }

    public void setTipTextAndColor(String text, @ColorInt int color) {
        tipView.setText(text);
        tipView.setTextColor(color);
        // Uses the same visibility rule as setLoadingTip and also sets the text color.
        tipView.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    @RequiresApi(api = 16)
    public void setLoadingColors(int[] colors) {
        try {
            // Assumes the indeterminate drawable is a RotateDrawable wrapping a GradientDrawable.
            // If it is not, the cast throws, the exception is printed and the colors stay as they
            // were.
            RotateDrawable rd = (RotateDrawable) progressBar.getIndeterminateDrawable();
            GradientDrawable gd = (GradientDrawable) rd.getDrawable();
            if (gd != null) {
                gd.setColors(colors);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
