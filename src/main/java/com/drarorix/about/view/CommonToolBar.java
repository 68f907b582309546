/*
 * A toolbar that inflates its layout into itself, reads XML attributes for the title, confirm text
 * and the visibility of back, confirm and divider, then wires back and right-side clicks to
 * listeners. The listener fields are read at click time, so listeners set after construction still
 * take effect. Public setters let a host such as the about activity restyle height, colors, icon
 * and title alignment after inflation. When the config reports immersive mode, status bar padding
 * is applied to the inner row, both during construction and after a height change.
 */
package com.drarorix.about.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import appinfo.sdk.core.AppInfoConfig;
import app.backup.DimenUtils;
import appinfo.sdk.core.widget.SafeClickListener;
import appinfo.sdk.core.widget.helper.ViewHelper;

import com.drarorix.about.R;

/**
 * Toolbar view inflated from a layout and set up from XML attributes; both constructors build
 * its child views.
 */
public class CommonToolBar extends LinearLayout {

    /**
     * Used for inflation, attribute reading, dp conversion and the config lookup.
     */
    private Context context;
    /**
     * Because the layout is inflated with this view as root, inflate returns this toolbar itself,
     * so lookups through this field search its children.
     */
    private View toolBarView;
    private ConfirmClickListener confirmClickListener;
    private LinearLayout backButton;
    private LinearLayout navRightLayout;
    private BackClickListener backClickListener;
    private TextView titleView;
    private TextView confirmView;
    private ImageView backIcon;

    private View dividerView;

    /**
     * initViews must run first, because setViews and bindClickListeners both use the child views
     * it finds.
     */
    public CommonToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        setViews(attrs);
        bindClickListeners();
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // The back listener is read when the click happens; if none has been set, the tap does
        // nothing.
        backButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (backClickListener != null) {
                    backClickListener.onBackClicked();
                }
            }
        });
        // The whole right-side layout is the click target, not only the confirm text inside it.
        navRightLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (confirmClickListener != null) {
                    confirmClickListener.onConfirmClicked();
                }
            }
        });
    }

    /**
     * This constructor builds the toolbar with the default attribute values.
     */
    public CommonToolBar(Context context) {
        this(context, null);
    }

    /**
     * 初始化View
     */
    private void initViews() {
        // Passing this as the root attaches the inflated views as children of the toolbar.
        toolBarView = LayoutInflater.from(context).inflate(R.layout.appinfo_view_toolbar, this);
        backButton = toolBarView.findViewById(R.id.ll_common_toolbar_back);
        backIcon = toolBarView.findViewById(R.id.iv_back);
        navRightLayout = toolBarView.findViewById(R.id.ll_common_toolbar_nav_right);
        titleView = toolBarView.findViewById(R.id.tv_common_toolbar_title);
        confirmView = toolBarView.findViewById(R.id.tv_common_toolbar_confirm);
        dividerView = toolBarView.findViewById(R.id.toolbar_divider);
    }

    /**
     * 设置属性
     *
     * @param attrs AttributeSet
     */
    private void setViews(AttributeSet attrs) {
        if (AppInfoConfig.getInstance(context).isImmersive()) {
            ViewHelper.applyStatusBarPadding(findViewById(R.id.rl_common_toolbar));
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Appinfo_CommonToolBar);
        // The -1 default marks that no title attribute was given, so the title keeps the layout's
        // text.
        int titleResId = typedArray.getResourceId(R.styleable.Appinfo_CommonToolBar_toolbar_title, -1);
        int confirmResId = typedArray.getResourceId(R.styleable.Appinfo_CommonToolBar_confirm, R.string.app_info_confirm);
        // By default the back button and divider are shown, and the confirm area is hidden.
        boolean hasBack = typedArray.getBoolean(R.styleable.Appinfo_CommonToolBar_has_back, true);
        boolean hasConfirm = typedArray.getBoolean(R.styleable.Appinfo_CommonToolBar_has_confirm, false);
        boolean isDividerLineVisible = typedArray.getBoolean(R.styleable.Appinfo_CommonToolBar_divider_line, true);
        // The array is recycled once all values are read; only the plain copies are used after
        // this point.
        typedArray.recycle();
        if (titleResId != -1) {
            titleView.setText(titleResId);
        }
        confirmView.setText(confirmResId);
        // INVISIBLE rather than GONE keeps the space reserved, so the remaining children do not
        // shift.
        if (!hasBack) backButton.setVisibility(INVISIBLE);
        if (!hasConfirm) navRightLayout.setVisibility(INVISIBLE);
        if (!isDividerLineVisible) {
            dividerView.setVisibility(INVISIBLE);
        }
    }

    public interface BackClickListener {
        void onBackClicked();
    }

    public interface ConfirmClickListener {
        void onConfirmClicked();
    }

    /**
     * 设置标题
     *
     * @param title String
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Only the text view is made visible here. If has_confirm was false, its parent right-side
     * layout stays invisible until setNavRightButtonVisibility(true) is called.
     */
    public void setConfirmButtonText(String text) {
        confirmView.setVisibility(VISIBLE);
        confirmView.setText(text);
    }

    public void setConfirmButtonVisibility(int visibility) {
        confirmView.setVisibility(visibility);
    }

    public void setConfirmButtonTextColor(int color) {
        confirmView.setTextColor(color);
    }

    /**
     * false maps to INVISIBLE, never GONE, so the area keeps its space.
     */
    public void setNavRightButtonVisibility(boolean visibility) {
        navRightLayout.setVisibility(visibility ? VISIBLE : INVISIBLE);
    }

    public void setOnConfirmClickListener(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    public void setOnBackClickListener(BackClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }


    /**
     * 设置toolbar 标题位置左对齐
     *
     * @param value boolean
     */
    public void setTitleAlignLeft(boolean value) {
        // true leaves the layout's own params untouched. false replaces them with new wrap-width,
        // match-height RelativeLayout params centered horizontally, which drops any margins or
        // rules the layout gave the title block.
        LinearLayout layoutTitle = findViewById(R.id.layout_title);
        if (!value) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutTitle.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置标题颜色
     */
    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }


    /**
     * 设置ToolBar 高度
     */
    public void setToolBarHeight(int height) {
        // A missing row or a height of zero or less leaves the toolbar unchanged.
        RelativeLayout relativeLayout = toolBarView.findViewById(R.id.rl_common_toolbar);
        if (relativeLayout == null) {
            return;
        }
        if (height > 0) {
            // The inner row's own params are adjusted and set back on it. A height of 48 becomes
            // 48dp in pixels.
            ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = DimenUtils.dpToPx(context, height);
            relativeLayout.setLayoutParams(layoutParams);
            // Padding is applied again after resizing when the config is immersive, matching what
            // setViews did at construction.
            if (AppInfoConfig.getInstance(context).isImmersive()) {
                ViewHelper.applyStatusBarPadding(findViewById(R.id.rl_common_toolbar));
            }
        }
    }


    /**
     * 设置ToolBar 背景色
     */
    public void setBarBackgroundColor(int color) {
        // The first child is the root of the inflated layout, so the color goes on that child and
        // the toolbar's own background is left as it is.
        View view = getChildAt(0);
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }


    /**
     * 设置返回按钮图标
     */
    public void setBackIcon(int backIconRes) {
        // The resource id is passed straight to the image view.
        backIcon.setImageResource(backIconRes);
    }

    /**
     * 显示或隐藏toolbar下面分割线
     */
    public void setToolBarLineVisible(boolean visible) {
        // Hiding uses INVISIBLE, so the divider keeps its space.
        dividerView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

}
