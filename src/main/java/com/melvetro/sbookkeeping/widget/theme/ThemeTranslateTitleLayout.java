/*
 * Title bar on a separate layout that takes its title, right text, right icon and an optional
 * color from XML attributes, and that does not follow theme changes. When no right text is given,
 * the whole right group is hidden. When a color attribute is given, the title text and the right
 * and exit icons are all colored with it once, at construction. hideRightView and setTitle adjust
 * the title and right text views later.
 */
package com.melvetro.sbookkeeping.widget.theme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;

import app.backup.ThemeColors;
import androidx.annotation.Nullable;

public class ThemeTranslateTitleLayout extends FrameLayout  {

    private TextView titleView;
    private TextView rightView;

    public ThemeTranslateTitleLayout(Context context) {
        this(context, null);
    }

    public ThemeTranslateTitleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeTranslateTitleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.layout_theme_title_black, null);
        addView(view);

        // Defaults for a null attrs; a null color means the layout's own colors are left alone.
        int rightIcon = -1;
        String rightText = "";
        String title = "";
        Integer color = null;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeTranslateTitleLayout);
        if (typedArray != null) {
            title = typedArray.getString(3);
            rightText = typedArray.getString(1);
            rightIcon = typedArray.getResourceId(0, -1);
            // The color at index 2 is read only when present. It is stored as a resource id and
            // resolved through ThemeColors.getColor below. getResourceId returns the R.color.black
            // default if the attribute holds a raw color rather than a reference.
            if (typedArray.hasValue(2)) {
                color = typedArray.getResourceId(2, R.color.black);
            }
            typedArray.recycle();
        }


        titleView = view.findViewById(com.melvetro.wechat.R.id.tv_title);
        rightView = view.findViewById(R.id.tv_right);

        ImageView rightIconView = view.findViewById(R.id.iv_right);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // Absent or empty right text hides the vg_title_right group as a whole instead of leaving
        // a blank text.
        if (!TextUtils.isEmpty(rightText)) {
            rightView.setText(rightText);
        } else {
            view.findViewById(R.id.vg_title_right).setVisibility(GONE);
        }


        if (rightIcon != -1) {
            rightIconView.setImageResource(rightIcon);
        }

        ImageView exitIconView = view.findViewById(R.id.iv_exit);

        // The same resolved color goes on the title text and, as a tint, on both the right and
        // exit icons.
        if (null != color) {
            titleView.setTextColor(ThemeColors.getColor(color));
            rightIconView.setImageTintList(ColorStateList.valueOf(ThemeColors.getColor(color)));
            exitIconView.setImageTintList(ColorStateList.valueOf(ThemeColors.getColor(color)));
        }
    }


    public void hideRightView() {
        if (rightView != null) {
            rightView.setVisibility(GONE);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

}
