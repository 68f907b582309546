/*
 * Text view whose text color, and the tint of an optional right-hand drawable, switch between
 * black and white by theme style. The constructor reads the drawable from XML, sizes it and places
 * it, then registers with ThemeManager and applies the current style. Each style change recolors
 * both the text and the same stored drawable.
 */
package com.melvetro.sbookkeeping.widget.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.theme.IThemeListener;

import app.backup.ThemeManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BlackWhiteTextView extends AppCompatTextView implements IThemeListener {

    /**
     * Kept so that later style changes can retint the drawable placed in the constructor; it stays
     * null when no drawable attribute is given.
     */
    private Drawable drawable = null;

    public BlackWhiteTextView(@NonNull Context context) {
        this(context, null);
    }

    public BlackWhiteTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlackWhiteTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 of the styleable is read as the drawable, and the array is recycled right after
        // use.
        TypedArray typedValue = context.obtainStyledAttributes(attrs, R.styleable.BlackWhiteTextView);

        if (typedValue != null) {
            drawable = typedValue.getDrawable(0);
            typedValue.recycle();
        }
        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
            // used. It goes in the right slot, which is the third argument.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            setCompoundDrawables(null, null, drawable, null);
        }
        ThemeManager.addListener(this);
        onThemeStyleChange(ThemeManager.getThemeStyle());
    }


    @Override
    public void onThemeStyleChange(int themeStyle) {
        // Same thresholds as the other black-and-white views: style 0 or 101 and up gives black,
        // and style 7 gives white.
        if (themeStyle >= 101 || themeStyle == 0) {
            setTextColor(Color.BLACK);
            if (drawable != null)
                drawable.setTintList(ColorStateList.valueOf(Color.BLACK));
        } else {
            setTextColor(Color.WHITE);
            if (drawable != null)
                drawable.setTintList(ColorStateList.valueOf(Color.WHITE));

        }
    }
}
