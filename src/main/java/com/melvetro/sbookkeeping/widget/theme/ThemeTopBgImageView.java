/*
 * Image view that shows a fixed top-of-page drawable stretched over its bounds and tinted with the
 * theme color. The constructor sets the image and scale type, registers with ThemeManager and
 * applies the current style. Each style change replaces the tint with a single-color list.
 */
package com.melvetro.sbookkeeping.widget.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.theme.IThemeListener;

import app.backup.ThemeColors;
import app.backup.ThemeManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ThemeTopBgImageView extends AppCompatImageView implements IThemeListener {


    public ThemeTopBgImageView(@NonNull Context context) {
        this(context, null);
    }

    public ThemeTopBgImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeTopBgImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.addListener(this);
        setImageResource(R.drawable.icon_home_page_top);
        // FIT_XY scales width and height independently, so the drawable fills the view but loses
        // its aspect ratio.
        setScaleType(ScaleType.FIT_XY);
        onThemeStyleChange(ThemeManager.getThemeStyle());
    }


    @Override
    public void onThemeStyleChange(int themeStyle) {
        // Looked up per call, so each style change tints the drawable with that style's own color.
        int color = ThemeColors.getThemeColor(themeStyle);
        setImageTintList(ColorStateList.valueOf(color));
    }
}
