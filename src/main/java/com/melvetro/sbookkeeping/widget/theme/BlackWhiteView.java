/*
 * Plain view whose background is black for style 0 and styles 101 and up, and white otherwise. The
 * constructor registers with ThemeManager and applies the current style.
 */
package com.melvetro.sbookkeeping.widget.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.melvetro.sbookkeeping.theme.IThemeListener;

import app.backup.ThemeManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BlackWhiteView extends View implements IThemeListener{
    public BlackWhiteView(@NonNull Context context) {
        this(context,null);
    }

    public BlackWhiteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlackWhiteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.addListener(this);
        onThemeStyleChange(ThemeManager.getThemeStyle());
    }



    @Override
    public void onThemeStyleChange(int themeStyle) {
        // Black background for the same styles that make the text views here black, so style 0
        // gives black and style 3 gives white.
        if (themeStyle == 0 || themeStyle >= 101) {
            setBackgroundColor(Color.BLACK);
        } else {
            setBackgroundColor(Color.WHITE);
        }
    }
}
