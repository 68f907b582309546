/*
 * Title bar that inflates a fixed layout and fills the title, right-hand text and right icon from
 * XML attributes. Unless the attribute at index 2 is false, it registers with ThemeManager and
 * sets its background to the theme color of the current style. hideRightView and setTitle change
 * the title and right text views after construction.
 */
package com.melvetro.sbookkeeping.widget.theme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.theme.IThemeListener;

import app.backup.ThemeColors;
import app.backup.ThemeManager;
import androidx.annotation.Nullable;

public class ThemeTitleLayout extends FrameLayout implements IThemeListener {


    private TextView titleView;
    private TextView rightView;

    public ThemeTitleLayout(Context context) {
        this(context, null);
    }

    public ThemeTitleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeTitleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.layout_theme_title, null);
        addView(view);


        // Defaults for a null attrs; -1 means no icon and is checked at the end.
        int rightIcon = -1;
        String rightText = "";
        String title = "";
        boolean applyTheme = true;

        // Indices are read by position: 0 is the right icon resource, 1 the right text, 2 the
        // theme flag (default true) and 3 the title. getString returns null for an absent
        // attribute, and the isEmpty checks below treat null as empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeTitleLayout);
        if (typedArray != null) {
            title = typedArray.getString(3);
            rightText = typedArray.getString(1);
            rightIcon = typedArray.getResourceId(0, -1);
            applyTheme = typedArray.getBoolean(2, true);
            typedArray.recycle();
        }

        // This can run before the child lookups below because onThemeStyleChange only sets this
        // layout's own background.
        if (applyTheme) {
            ThemeManager.addListener(this);
            onThemeStyleChange(ThemeManager.getThemeStyle());
        }

        // The title id comes from a different package's R class than the right text and icon ids.
        titleView = view.findViewById(com.melvetro.wechat.R.id.tv_title);
        rightView = view.findViewById(R.id.tv_right);
        ImageView rightIconView = view.findViewById(R.id.iv_right);


        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(rightText)) {
            rightView.setText(rightText);
        }

        if (rightIcon != -1) {
            rightIconView.setImageResource(rightIcon);
        }
    }


    /**
     * Each setter checks for null because findViewById returns null if the layout lacks that id.
     */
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


    @Override
    public void onThemeStyleChange(int themeStyle) {
        setBackgroundColor(ThemeColors.getThemeColor(themeStyle));
    }
}
