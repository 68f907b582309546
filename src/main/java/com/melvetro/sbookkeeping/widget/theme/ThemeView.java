/*
 * Line view with a fixed background drawable tinted by the theme color, found by resource name. It
 * does not register with ThemeManager, so the tint stays as set at construction.
 */
package com.melvetro.sbookkeeping.widget.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;

import com.melvetro.sbookkeeping.R;

import app.backup.ThemeColors;
import app.backup.ThemeManager;
import androidx.annotation.Nullable;

public class ThemeView extends View {

    public ThemeView(Context context) {
        this(context, null);
    }

    public ThemeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.shape_title_line_black);
        // The name is built from the style number, so style 5 looks up theme_color5; the style is
        // read only here.
        int color = ThemeColors.getColorByName("theme_color" + ThemeManager.getThemeStyle());
        setBackgroundTintList(ColorStateList.valueOf(color));
    }
}
