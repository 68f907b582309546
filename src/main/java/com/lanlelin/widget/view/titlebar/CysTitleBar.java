/*
 * A horizontal title bar inflated from a layout that holds a left button, a title and two right
 * buttons, styled from XML attributes. The constructor order matters. readAttributes fills the
 * fields, inflateViews finds the four TextViews and tags each with its position constant, and
 * applyAttributes pushes text, size, color and icons onto them, so it needs both earlier steps. A
 * click on any of the four views reaches this class's onClick. It turns the view's tag back into
 * an int and forwards it to the single listener set with setOnClickListener. Public setters change
 * text, icons, colors and visibility afterwards.
 */
package com.lanlelin.widget.view.titlebar;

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

import com.lanlelin.widget.R;

import app.backup.NumberUtils;
import app.backup.ResourceUtils;
import app.backup.ViewUtils;

/**
 * 承载左侧按钮、标题及两个右侧按钮的标题栏。
 */
public class CysTitleBar extends LinearLayout implements View.OnClickListener {

    public static final double DEFAULT_RATIO = 0.45;

    // 左侧按钮
    private String leftBtnText = "";
    private int leftBtnTextColor = Color.WHITE;
    /**
     * -1 marks an unset size or icon, both as the field default and as the fallback in
     * readAttributes.
     */
    private int leftBtnTextSize = -1;
    private int leftBtnIcon = -1;

    // 标题栏标题内容
    private String titleText = "";
    private int titleTextColor = Color.WHITE;
    private int titleTextSize = -1;

    // 右侧按钮
    private String rightBtnText = "";
    private int rightBtnTextColor = Color.WHITE;
    private int rightBtnTextSize = -1;
    private int rightBtnIcon = -1;

    // 第二右侧按钮
    private String secondRightBtnText = "";
    private int secondRightBtnTextColor = Color.WHITE;
    private int secondRightBtnTextSize = -1;
    private int secondRightBtnIcon = -1;

    /**
     * Icon resource shown at the end side of the title; setTitleIconVisibility restores this one.
     */
    private int titleEndIcon = -1;
    private TextView leftBtn;
    private TextView rightBtn;
    private TextView secondRightBtn;
    private TextView titleView;

    /**
     * The bar's own position listener, separate from the View click listener this class registers
     * on its children.
     */
    private OnClickListener clickListener;

    public CysTitleBar(Context context) {
        this(context, null);
    }

    public CysTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so every path reads attributes, inflates and applies
     * styles in this order.
     */
    public CysTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        inflateViews(context);
        applyAttributes();
    }

    /**
     * 应用样式
     */
    private void applyAttributes() {
        // 左按钮
        ViewUtils.setTextWithStyle(leftBtn, leftBtnText, leftBtnTextSize,
                leftBtnTextColor);
        // Left and right button icons go on the start side; the title icon goes on the end side.
        Drawable drawable = ResourceUtils.getDrawable(leftBtnIcon);
        ViewUtils.setCompoundDrawables(leftBtn, drawable, null, null, null);
        // 标题
        ViewUtils.setTextWithStyle(titleView, titleText, titleTextSize,
                titleTextColor);
        drawable = ResourceUtils.getDrawable(titleEndIcon);
        ViewUtils.setCompoundDrawables(titleView, null, null, drawable, null);

        // 第一右按钮
        ViewUtils.setTextWithStyle(rightBtn, rightBtnText, rightBtnTextSize,
                rightBtnTextColor);

        drawable = ResourceUtils.getDrawable(rightBtnIcon);
        ViewUtils.setCompoundDrawables(rightBtn, drawable, null, null, null);

        // 第二右侧按钮
        ViewUtils.setTextWithStyle(secondRightBtn,
                secondRightBtnText,
                secondRightBtnTextSize,
                secondRightBtnTextColor);
        // The second right button is hidden only when it has neither an icon nor text; the other
        // three views keep their inflated visibility.
        int visibility = secondRightBtnIcon == -1
                && TextUtils.isEmpty(secondRightBtnText) ? View.GONE : View.VISIBLE;
        ViewUtils.setVisibility(visibility, secondRightBtn);

        drawable = ResourceUtils.getDrawable(secondRightBtnIcon);
        ViewUtils.setCompoundDrawables(secondRightBtn, drawable, null, null, null);
    }

    /**
     * 填充必要视图
     */
    private void inflateViews(final Context context) {
        final View layout = LayoutInflater.from(context)
                .inflate(R.layout.cys_layout_title_bar, this);
        if (null != layout) {
            leftBtn = layout.findViewById(R.id.tv_cys_title_bar_left);
            // Each tag is the Integer position constant that onClick parses back and passes to the
            // listener.
            leftBtn.setTag(OnClickListener.LEFT);
            leftBtn.setOnClickListener(this);
            titleView = layout.findViewById(R.id.tv_cys_title_bar_title);
            titleView.setTag(OnClickListener.TITLE);
            titleView.setOnClickListener(this);
            rightBtn = layout.findViewById(R.id.tv_cys_title_bar_right);
            rightBtn.setTag(OnClickListener.RIGHT);
            rightBtn.setOnClickListener(this);
            secondRightBtn = layout.findViewById(R.id.tv_cys_title_bar_second_right);
            secondRightBtn.setTag(OnClickListener.RIGHT_SECOND);
            secondRightBtn.setOnClickListener(this);
        }
    }

    /**
     * 读取标签属性
     *
     * @param context 上下文
     * @param attrs   属性值
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // Without attributes, e.g. when built in code, the field defaults stay: empty text and
        // white color.
        if (null != attrs && null != context) {
            TypedArray a = context
                    .obtainStyledAttributes(attrs,
                            R.styleable.CysTitleBar);
            // 左侧按钮
            leftBtnText = a.getString(R.styleable.CysTitleBar_cysLeftBtnText);
            // The left button's color comes from the shared cysBtnTextColor attribute, while the
            // other views have their own color attributes.
            leftBtnTextColor = a
                    .getColor(
                            R.styleable.CysTitleBar_cysBtnTextColor,
                            Color.parseColor("#222222"));
            leftBtnTextSize = a.getDimensionPixelSize(
                    R.styleable.CysTitleBar_cysLeftBtnTextSize, -1);
            leftBtnIcon = a.getResourceId(
                    R.styleable.CysTitleBar_cysLeftBtnSrc, -1);
            // 标题
            titleText = a
                    .getString(R.styleable.CysTitleBar_cysTitleText);
            titleTextColor = a
                    .getColor(
                            R.styleable.CysTitleBar_cysTitleTextColor,
                            Color.parseColor("#222222"));
            titleTextSize = a.getDimensionPixelSize(
                    R.styleable.CysTitleBar_cysTitleTextSize, -1);
            titleEndIcon = a.getResourceId(
                    R.styleable.CysTitleBar_cysTitleEndSrc, -1);
            // 右侧按钮
            rightBtnText = a.getString(
                    R.styleable.CysTitleBar_cysRightBtnText);
            rightBtnTextColor = a
                    .getColor(
                            R.styleable.CysTitleBar_cysRightBtnTextColor,
                            Color.parseColor("#222222"));
            rightBtnTextSize = a.getDimensionPixelSize(
                    R.styleable.CysTitleBar_cysRightBtnTextSize, -1);
            rightBtnIcon = a.getResourceId(
                    R.styleable.CysTitleBar_cysRightBtnSrc, -1);
            // 第二右侧按钮
            secondRightBtnText = a
                    .getString(R.styleable.CysTitleBar_cysSecondRightBtnText);
            secondRightBtnTextColor = a
                    .getColor(
                            R.styleable.CysTitleBar_cysSecondRightBtnTextColor,
                            Color.parseColor("#222222"));
            secondRightBtnTextSize = a.getDimensionPixelSize(
                    R.styleable.CysTitleBar_cysSecondRightBtnTextSize, -1);
            secondRightBtnIcon = a.getResourceId(
                    R.styleable.CysTitleBar_cysSecondRightBtnSrc, -1);

            // Recycling returns the TypedArray, so it must not be read after this line.
            a.recycle();
        }

    }


    private void setTextSizePixels(TextView textView, int sizePixels) {
        if (null != textView && -1 != sizePixels) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePixels);
        }
    }

    /**
     * 设置按钮图标
     *
     * @param drawable Drawable对象
     */
    public void setButtonDrawable(TextView button,
                                  Drawable drawable) {
        // Puts the drawable on the start side and clears any top, end or bottom drawable of that
        // button.
        ViewUtils.setCompoundDrawables(button, drawable, null, null, null);
    }

    /**
     * 设置按钮图标
     *
     * @param btnIcon Drawable资源id
     */
    public void setButtonIcon(TextView button, int btnIcon) {
        Drawable drawable = ResourceUtils.getDrawable(btnIcon);
        ViewUtils.setCompoundDrawables(button, drawable, null, null, null);
    }

    /**
     * 设置按钮可见性
     *
     * @param view       按钮View
     * @param visibility 可见性
     */
    public void setViewVisibility(TextView view, int visibility) {
        if (null != view) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 设置按钮文字
     *
     * @param button    按钮View
     * @param btnString 按钮文字内容
     */
    public void setButtonText(TextView button, String btnString) {
        ViewUtils.setText(button, btnString);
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

    /**
     * 设置按钮文字颜色
     *
     * @param textView  文字View
     * @param textColor 文字颜色
     */
    public void setButtonTextColor(TextView textView, int textColor) {
        if (null != textView) {
            textView.setTextColor(textColor);
        }
    }

    @Override
    public void onClick(View v) {
        if (null == v) {
            return;
        }
        // The Integer tag becomes text and is parsed, e.g. the right button's tag 2 becomes "2"
        // and then 2; results below zero, including the -1 passed as the parse default, are
        // dropped.
        final String tagString = String.valueOf(v.getTag());
        final int tag = NumberUtils.parseInt(tagString, -1);
        if (tag < 0) {
            return;
        }
        if (null != clickListener) {
            clickListener.onClick(tag);
        }
    }

    /**
     * This overload takes the nested position listener, not View.OnClickListener, so the
     * children's click wiring done in inflateViews stays in place.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    /**
     * 单独设置标题图标
     *
     * @param drawable 标题Drawable图标
     */
    public void setTitleDrawable(Drawable drawable) {
        ViewUtils.setCompoundDrawables(titleView, null, null, drawable, null);
    }

    /**
     * 换成标题图标的Drawable对象
     */
    public void setTitleDrawableResource(int resId) {
        ViewUtils.setCompoundDrawables(titleView, null, null,
                ResourceUtils.getDrawable(resId), null);
    }

    /**
     * 设置标题右侧图标的可见性
     */
    public void setTitleIconVisibility(int visibility) {
        // GONE clears all of the title's compound drawables. Any other value puts back the XML
        // icon, replacing a drawable set through setTitleDrawable.
        if (visibility == View.GONE) {
            ViewUtils.setCompoundDrawables(titleView, null, null, null, null);
        } else {
            ViewUtils.setCompoundDrawables(titleView, null, null,
                    ResourceUtils.getDrawable(titleEndIcon), null);
        }
    }

    /**
     * 单独设置标题文字
     *
     * @param title 标题
     */
    public void setTitleText(String title) {
        ViewUtils.setText(titleView, title);
    }

    /**
     * 换成标题文字内容
     *
     * @param stringResId 标题字符串资源id
     */
    public void setTitleText(int stringResId) {
        ViewUtils.setText(titleView, ResourceUtils.getString(stringResId));
    }

    /**
     * The nested interface hides the inherited View.OnClickListener by name, which is why the
     * class declaration spells the View one out.
     */
    public interface OnClickListener {

        /**
         * These four values are the tags set in inflateViews and the position values delivered to
         * onClick.
         */
        int LEFT = 0;
        int TITLE = 1;
        int RIGHT = 2;
        int RIGHT_SECOND = 3;

        void onClick(int position);
    }

}
