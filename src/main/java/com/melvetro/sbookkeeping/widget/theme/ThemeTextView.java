/*
 * Text view whose text color is the theme color of the current style, except style 0, which uses
 * black. The constructor registers with ThemeManager and applies the current style at once.
 */
package com.melvetro.sbookkeeping.widget.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.melvetro.sbookkeeping.theme.IThemeListener;

import app.backup.ThemeColors;
import app.backup.ThemeManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ThemeTextView extends AppCompatTextView implements IThemeListener {
    public ThemeTextView(@NonNull Context context) {
        this(context, null);
    }

    public ThemeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.addListener(this);
        onThemeStyleChange(ThemeManager.getThemeStyle());
    }


    @Override
    public void onThemeStyleChange(int themeStyle) {
        // Style 0 is the only special case; any other style, such as 5 or 101, takes
        // ThemeColors.getThemeColor for that style.
        setTextColor(themeStyle == 0 ? Color.BLACK : ThemeColors.getThemeColor(themeStyle));
    }
}
