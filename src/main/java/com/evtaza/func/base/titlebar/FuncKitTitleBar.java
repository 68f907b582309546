/*
 * A LinearLayout title bar made of four TextViews: a left button, a centre title, a right button
 * and a second right button. The constructor first reads texts, colors, sizes and icons from XML
 * attributes into fields, then inflates the layout into the bar itself and tags each child with an
 * OnClickListener position constant, and finally pushes the stored values onto the views. onClick
 * reads the tag of the clicked child back as an int and forwards it to the single registered
 * listener. The public setters and getters let callers change individual views after construction.
 */
package com.evtaza.func.base.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtaza.func.R;

import app.backup.CalorieFormatter;
import app.backup.ColorUtils;
import app.backup.ViewUtils;

/**
 * 通用标题组建
 *
 */

public class FuncKitTitleBar extends LinearLayout implements View.OnClickListener {
    /**
     * -1 means "not set" for sizes and icon resources throughout this class, 0 for colors.
     */
    private String leftText = "";//左侧文字
    /**
     * Stays 0 only when there are no attributes; readAttributes otherwise falls back to #222222.
     */
    private int leftTextColor = 0;
    private int leftTextSize = -1;
    private int leftIconRes = -1;

    private String titleText = "";//中间文字
    private int titleTextColor = 0;
    private int titleTextSize = -1;
    private int titleIconRes = -1;

    private String rightText = "";//右侧文字
    private int rightTextColor = 0;
    private int rightTextSize = -1;
    private int rightIconRes = -1;
    //第二右侧
    private String secondRightText = "";
    private int secondRightTextColor = 0;
    private int secondRightTextSize = -1;
    private int secondRightIconRes = -1;

    private TextView leftBtn, rightBtn, titleView, secondRightBtn;//左右图标和中间文字
    /**
     * This is the nested position-based interface, not View.OnClickListener.
     */
    private OnClickListener clickListener;
    public static final double RATIO = 0.45;

    /**
     * Pushes the field values onto the views once, at the end of the constructor. The title's icon
     * goes in the third drawable argument, while each button uses the first.
     */
    private void applyStyles() {
        ViewUtils.setTextAndStyle(leftBtn, leftText, leftTextSize, leftTextColor);
        ViewUtils.setCompoundDrawables(leftBtn, ColorUtils.getDrawable(leftIconRes), null, null, null);

        ViewUtils.setTextAndStyle(titleView, titleText, titleTextSize, titleTextColor);
        ViewUtils.setCompoundDrawables(titleView, null, null, ColorUtils.getDrawable(titleIconRes), null);

        ViewUtils.setTextAndStyle(rightBtn, rightText, rightTextSize, rightTextColor);
        ViewUtils.setCompoundDrawables(rightBtn, ColorUtils.getDrawable(rightIconRes), null, null, null);

        ViewUtils.setTextAndStyle(secondRightBtn, secondRightText, secondRightTextSize, secondRightTextColor);

        // The second right button stays GONE unless it has text or an icon; for example, with no
        // text and an icon value of -1 it is hidden.
        boolean isSecondRightVisibility = !TextUtils.isEmpty(secondRightText)
                || secondRightIconRes != -1;
        int visibility = isSecondRightVisibility ? VISIBLE : GONE;
        ViewUtils.setVisibility(visibility, secondRightBtn);
        ViewUtils.setCompoundDrawables(secondRightBtn, ColorUtils.getDrawable(secondRightIconRes), null, null, null);
    }


    private void initViews(Context context) {
        // Passing this as root attaches the inflated layout to the bar, so the children are found
        // under it.
        View view = LayoutInflater.from(context).inflate(R.layout.func_kit_layout_title_bar, this);
        if (view == null)
            return;
        leftBtn = view.findViewById(R.id.tv_func_kit_title_bar_left);
        // The Integer tag is what onClick parses back into a position, so each tag must match an
        // OnClickListener constant.
        leftBtn.setTag(OnClickListener.LEFT);
        leftBtn.setOnClickListener(this);
        titleView = view.findViewById(R.id.tv_func_kit_title_bar_title);
        titleView.setTag(OnClickListener.TITLE);
        titleView.setOnClickListener(this);
        rightBtn = view.findViewById(R.id.tv_func_kit_title_bar_right);
        rightBtn.setTag(OnClickListener.RIGHT);
        rightBtn.setOnClickListener(this);
        secondRightBtn = view.findViewById(R.id.tv_func_kit_title_bar_second_right);
        secondRightBtn.setTag(OnClickListener.RIGHT_SECOND);
        secondRightBtn.setOnClickListener(this);

    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Without attributes, as when the one-argument constructor is used, the fields keep their
        // defaults: "", 0 and -1.
        if (attrs == null || context == null)
            return;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FuncKitTitleBar);
        // getString returns null when the attribute is missing, so text fields may be null from
        // here on.
        leftText = array.getString(R.styleable.FuncKitTitleBar_funcKitLeftBtnText);
        leftTextColor = array
                .getColor(R.styleable.FuncKitTitleBar_funcKitLeftBtnTextColor, Color.parseColor("#222222"));
        leftTextSize = array
                .getDimensionPixelSize(R.styleable.FuncKitTitleBar_funcKitLeftBtnTextSize, -1);
        leftIconRes = array.getResourceId(R.styleable.FuncKitTitleBar_funcKitLeftBtnSrc, -1);

        titleText = array.getString(R.styleable.FuncKitTitleBar_funcKitTitleText);
        titleTextColor = array
                .getColor(R.styleable.FuncKitTitleBar_funcKitTitleTextColor, Color.parseColor("#222222"));
        titleTextSize = array
                .getDimensionPixelSize(R.styleable.FuncKitTitleBar_funcKitTitleTextSize, -1);
        titleIconRes = array.getResourceId(R.styleable.FuncKitTitleBar_funcKitTitleEndSrc, -1);


        rightText = array.getString(R.styleable.FuncKitTitleBar_funcKitRightBtnText);
        rightTextColor = array
                .getColor(R.styleable.FuncKitTitleBar_funcKitRightBtnTextColor, Color.parseColor("#222222"));
        rightTextSize = array
                .getDimensionPixelSize(R.styleable.FuncKitTitleBar_funcKitRightBtnTextSize, -1);
        rightIconRes =
                array.getResourceId(R.styleable.FuncKitTitleBar_funcKitRightBtnSrc, -1);

        secondRightText = array.getString(R.styleable.FuncKitTitleBar_funcKitSecondRightBtnText);
        secondRightTextColor = array
                .getColor(R.styleable.FuncKitTitleBar_funcKitSecondRightBtnTextColor, Color.parseColor("#222222"));
        secondRightTextSize = array
                .getDimensionPixelSize(R.styleable.FuncKitTitleBar_funcKitSecondRightBtnTextSize, -1);
        secondRightIconRes =
                array.getResourceId(R.styleable.FuncKitTitleBar_funcKitSecondRightBtnSrc, -1);


        // Recycled only after every read; the array must not be touched afterwards.
        array.recycle();
    }

    /**
     * 设置标题文字大小 px
     */
    private void setTitleSize(TextView textView, int titleSize) {
        if (textView == null || -1 == titleSize)
            return;
        // The size is in pixels, the same unit that getDimensionPixelSize produced.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
    }

    public void setViewDrawable(TextView textView, Drawable drawable) {
        // Passes null for the other three drawable arguments, so any icon already in those slots
        // is replaced.
        ViewUtils.setCompoundDrawables(textView, drawable, null, null, null);
    }

    public void setViewIconRes(TextView textView, int iconDrawableRes) {
        ViewUtils.setCompoundDrawables(textView, ColorUtils.getDrawable(iconDrawableRes), null, null, null);
    }

    public void setViewVisibility(TextView textView, int visibility) {
        if (textView != null)
            textView.setVisibility(visibility);
    }

    public void setViewText(TextView textView, String text) {
        ViewUtils.setText(textView, text);
    }

    public TextView getLeftBtn() {
        return leftBtn;
    }

    public TextView getRightBtn() {
        return rightBtn;
    }

    public TextView getSecondRight() {
        return secondRightBtn;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setViewTextColor(TextView textView, int textColor) {
        if (textView != null)
            textView.setTextColor(textColor);
    }


    @Override
    public void onClick(View v) {
        if (v == null)
            return;
        // Tags set in initViews become text and are parsed back; a result below zero stops the
        // click here.
        int position = CalorieFormatter.parseIntOrDefault(String.valueOf(v.getTag()), -1);
        if (position < 0)
            return;
        if (clickListener != null) {
            clickListener.onClick(position);
        }
    }

    /**
     * The constants match the tags given to the four children in initViews.
     */
    public interface OnClickListener {
        int LEFT = 0;
        int TITLE = 1;
        int RIGHT = 2;
        int RIGHT_SECOND = 3;

        void onClick(int position);
    }

    /**
     * This overload takes the nested interface, so the bar itself stays registered as each child's
     * View click handler.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public void setTitleDrawable(Drawable drawable) {
        ViewUtils.setCompoundDrawables(titleView, null, null, drawable, null);
    }

    public void setTitleDrawableResource(int id) {
        ViewUtils.setCompoundDrawables(titleView, null, null, ColorUtils.getDrawable(id), null);
    }


    /**
     * GONE removes the title icon; any other value reloads it from titleIconRes, which replaces a
     * drawable set through setTitleDrawable with the one from XML.
     */
    public void setTitleIconVisibility(int visibility) {
        if (visibility == View.GONE) {
            ViewUtils.setCompoundDrawables(titleView, null, null, null, null);
        } else {
            ViewUtils.setCompoundDrawables(titleView, null, null, ColorUtils.getDrawable(titleIconRes), null);
        }
    }

    public void setTitleText(String title) {
        ViewUtils.setText(titleView, title);
    }

    public FuncKitTitleBar(Context context) {
        this(context, null);
    }

    public FuncKitTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Takes a string resource id and resolves it before setting the title.
     */
    public void setTitleText(int title) {
        ViewUtils.setText(titleView, ColorUtils.getString(title));
    }

    public FuncKitTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        // The views must exist before applyStyles runs, so initViews has to come first;
        // readAttributes only fills fields and does not touch the views.
        initViews(context);
        applyStyles();
    }

}
