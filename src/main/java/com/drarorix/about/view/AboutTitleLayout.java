/*
 * A title bar view that inflates its own layout into itself and offers setters for the back icon,
 * title text, colour, alignment and height. The constructor runs a fixed sequence: views are
 * looked up first, then status-bar padding is added when AboutConfig reports immersive mode, then
 * the back area's click is wired. Back presses go to a single OnBackClickListener set by callers
 * afterwards; until one is set, clicks do nothing.
 */
package com.drarorix.about.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarorix.about.R;

import app.backup.AboutConfig;
import app.backup.DensityUtils;
import app.backup.StatusBarUtils;

/**
 * 关于页标题栏
 */
public class AboutTitleLayout extends LinearLayout {
    private View rootView;
    private LinearLayout backLayout;
    private ImageView backIcon;
    private TextView titleView;
    private OnBackClickListener onBackClickListener;

    private Context context;

    public AboutTitleLayout(Context context) {
        this(context, null);
    }

    public AboutTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AboutTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        // This step and bindListeners both use views found by initViews, so initViews must come
        // first.
        adjustForStatusBar();
        bindListeners();
    }

    private void initViews() {
        // Passing this as root attaches the layout to this view, so later findViewById calls and
        // getChildAt(0) look inside the inflated content.
        rootView = LayoutInflater.from(context).inflate(R.layout.about_title_layout, this);
        backLayout = rootView.findViewById(R.id.back_layout);
        backIcon = rootView.findViewById(R.id.iv_back);
        titleView = rootView.findViewById(R.id.tv_page_title);
    }

    private void bindListeners() {
        backLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onBackClickListener != null) {
                    onBackClickListener.onBackClick();
                }
            }
        });
    }

    private void adjustForStatusBar() {
        if (AboutConfig.getInstance(context).isImmersiveStatusBar()) {
            StatusBarUtils.addStatusBarPadding(findViewById(R.id.title_layout));
        }
    }

    public void setBackIcon(int resId) {
        backIcon.setImageResource(resId);
    }


    public void setBarBackgroundColor(int color) {
        // The first child is the top view added by the inflation; with no child the colour is
        // ignored.
        View root = getChildAt(0);
        if (root != null) {
            root.setBackgroundColor(color);
        }
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    /**
     * 设置title
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 是否标题左对齐
     */
    public void setTitleAlignLeft(boolean isLeft) {
        LinearLayout layout = findViewById(R.id.layout_title);
        // Passing true changes nothing; the centring below uses RelativeLayout params, which only
        // take effect when layout_title sits inside a RelativeLayout.
        if (!isLeft) {
            //居中
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layout.setLayoutParams(params);
        }
    }

    /**
     * 设置文字颜色，
     */
    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * 设置标题高度
     */
    public void setTitleHeight(int height) {
        RelativeLayout titleLayout = rootView.findViewById(R.id.title_layout);
        if (titleLayout != null && height > 0) {
            ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // height is taken in dp and converted to pixels with DensityUtils.dp2px; 0, negative
            // values or a missing title_layout leave the size unchanged.
            layoutParams.height = DensityUtils.dp2px(context, height);
            titleLayout.setLayoutParams(layoutParams);
            // The status bar adjustment runs again after resizing, with the same immersive-mode
            // check as in the constructor.
            adjustForStatusBar();
        }
    }


    public interface OnBackClickListener {
        void onBackClick();
    }
}
