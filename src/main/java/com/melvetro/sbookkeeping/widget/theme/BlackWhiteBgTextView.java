/*
 * Text view whose background follows the theme color while its text switches between black and
 * white by theme style. The constructor registers with ThemeManager and applies the current style.
 * Disabling the view swaps in fixed grey background and text colors, and enabling it reapplies the
 * current style, so theme colors are read fresh rather than remembered.
 */
package com.melvetro.sbookkeeping.widget.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.theme.IThemeListener;

import app.backup.ThemeColors;
import app.backup.ThemeManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BlackWhiteBgTextView extends AppCompatTextView implements IThemeListener {

    public BlackWhiteBgTextView(@NonNull Context context) {
        this(context, null);
    }

    public BlackWhiteBgTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlackWhiteBgTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.addListener(this);
        onThemeStyleChange(ThemeManager.getThemeStyle());
    }


    @Override
    public void onThemeStyleChange(int themeStyle) {
        setBackgroundColor(ThemeColors.getThemeColor(themeStyle));
        // Style 0 and every style from 101 up get black text, and all others get white; for
        // example style 5 gives white and style 101 gives black.
        if (themeStyle == 0 || themeStyle >= 101) {
            setTextColor(Color.BLACK);
        } else {
            setTextColor(Color.WHITE);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            onThemeStyleChange(ThemeManager.getThemeStyle());
        } else {
            setBackgroundColor(ThemeColors.getColor(R.color.color_f6f6f6));
            setTextColor(ThemeColors.getColor(R.color.color_aaaaaa));
        }
    }
}
