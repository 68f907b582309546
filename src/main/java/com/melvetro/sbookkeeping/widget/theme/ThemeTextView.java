package com.melvetro.sbookkeeping.widget.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.melvetro.sbookkeeping.theme.IThemeListener;

import app.backup.NonNull2;
import app.backup.Nullable2;
import app.backup.ThemeColors;
import app.backup.ThemeManager;

/**
 * Text coloured with the theme colour, except style 0, which uses black.
 */
public class ThemeTextView extends AppCompatTextView implements IThemeListener {
    public ThemeTextView(@NonNull2 Context context) {
        this(context, null);
    }

    public ThemeTextView(@NonNull2 Context context, @Nullable2 AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeTextView(@NonNull2 Context context, @Nullable2 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.addListener(this);
        onThemeStyleChange(ThemeManager.getThemeStyle());
    }


    @Override
    public void onThemeStyleChange(int themeStyle) {
        setTextColor(themeStyle == 0 ? Color.BLACK : ThemeColors.getThemeColor(themeStyle));
    }
}
