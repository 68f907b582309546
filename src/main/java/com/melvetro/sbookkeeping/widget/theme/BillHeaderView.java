/*
 * Builds a bill-list header by inflating a layout and ties its Lottie animation to the theme
 * style. The constructor inflates the layout, keeps the animation and arrow views, attaches the
 * layout, registers with ThemeManager and applies the current style once. It then hides the
 * month-start tip group when a stored flag is set or the user's VIP type code is 0.
 * onThemeStyleChange hides the animation for styles below 101; otherwise it shows the animation,
 * plays it and replays it on each tap.
 */
package com.melvetro.sbookkeeping.widget.theme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.theme.IThemeListener;

import app.base.core.extra.deps.common.AnimationHelper;
import app.backup.AppConfig;
import app.backup.PrefHelper;
import app.backup.ThemeManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BillHeaderView extends FrameLayout implements IThemeListener {

    private LottieAnimationView animationView;
    private ImageView arrowDownView;

    public BillHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public BillHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BillHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with a null parent, so the layout root's own size attributes are ignored, and
        // addView below gives it the FrameLayout default parameters.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getContext()).inflate(R.layout.header_bill_list_margin,null);
        animationView = view.findViewById(R.id.bill_progress);
        arrowDownView = view.findViewById(R.id.iv_arrow_down);
        addView(view);
        ThemeManager.addListener(this);
        // Runs only after animationView is assigned, because onThemeStyleChange reads it.
        onThemeStyleChange(ThemeManager.getThemeStyle());

        // The tip, the spacer and the tip's arrow are hidden together when the saved close flag is
        // true or the VIP type code is 0. The flag reads as false when it was never stored, and if
        // neither test passes the layout's own visibility stays.
        boolean hasCloseStartMonthTip = PrefHelper.getBoolean(AppConfig.Cache.HAS_CLOSE_MONTH_START_TIP, false);
        boolean isSvip = UserHelper.getVipTypeCode() == 0;
        if (hasCloseStartMonthTip || isSvip) {
            view.findViewById(R.id.vg_month_start_tip).setVisibility(GONE);
            view.findViewById(R.id.view_space).setVisibility(GONE);
            view.findViewById(R.id.iv_month_start_arrow_down).setVisibility(GONE);
        }
    }

    @Override
    public void onThemeStyleChange(int themeStyle) {
        // Themes below 101 have no header animation
        if (themeStyle < 101) {
            animationView.setVisibility(GONE);
        } else {
            animationView.setVisibility(VISIBLE);
            // Each style change sets a new listener that replaces the last one, and it captures
            // that call's themeStyle, so a tap replays the animation for the style most recently
            // applied.
            animationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnimationHelper.instance.playAnimation(themeStyle,animationView,true);
                }
            });
            AnimationHelper.instance.playAnimation(themeStyle,animationView,true);

        }


    }
}
