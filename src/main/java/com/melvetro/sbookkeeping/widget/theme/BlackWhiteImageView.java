/*
 * Image view whose tint is black for style 0 and for styles 101 and up, and white for every other
 * style. The constructor registers with ThemeManager and applies the current style, and each later
 * call replaces the whole tint list.
 */
package com.melvetro.sbookkeeping.widget.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.melvetro.sbookkeeping.theme.IThemeListener;

import app.backup.ThemeManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BlackWhiteImageView extends AppCompatImageView implements IThemeListener {

    public BlackWhiteImageView(@NonNull Context context) {
        this(context, null);
    }

    public BlackWhiteImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlackWhiteImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.addListener(this);
        onThemeStyleChange(ThemeManager.getThemeStyle());
    }


    @Override
    public void onThemeStyleChange(int themeStyle) {
        // The 101 boundary is inclusive: style 0 or 120 tints black, and style 1 or 100 tints
        // white.
        if (themeStyle >= 101 || themeStyle == 0) {
            setImageTintList(ColorStateList.valueOf(Color.BLACK));
        } else {
            setImageTintList(ColorStateList.valueOf(Color.WHITE));

        }
    }
}
