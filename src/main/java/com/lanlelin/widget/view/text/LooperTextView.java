/*
 * Shows a list of strings one at a time in a single-line slot, sliding the next string up into
 * place. Two stacked TextViews swap roles. The parity of tipIndex picks which view receives the
 * next string from getNextTip. The two views then run opposite vertical slide animations, and one
 * is brought to the front. setTips fills the first view and starts the first switch. When the
 * slide-in animation ends, its listener calls advanceTip and tryAdvance, which trigger the next
 * switch, so the cycle keeps itself going. tipIndex is shared state: it selects both the next
 * string and the next target view.
 */
package com.lanlelin.widget.view.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

// 纵向滑动循环显示多条提示文字的视图
public class LooperTextView extends FrameLayout {

    /**
     * Delay in ms before each slide starts; with the 1000 ms duration, a switch completes about
     * 2.5 s after it is triggered.
     */
    private static final int ANIM_START_OFFSET = 1500;
    private static final int ANIM_DURATION = 1000;
    private static final String TIP_TEXT_COLOR = "#222222";
    private static final int TIP_TEXT_SIZE = 16;
    private Animation showAnimation;
    private Animation hideAnimation;
    private TextView frontTipView, backTipView;
    private List<String> tips;
    /**
     * Grows by one for each string taken and is used modulo the list size; e.g. with 3 tips, index
     * 4 picks tips[1].
     */
    private int tipIndex = 0;
    /**
     * Time of the last switch made through tryAdvance; it starts at 0, so the first automatic
     * advance always passes the check.
     */
    private long lastSwitchTime;
    /**
     * Size in dip used by automatic switches; setTips replaces it.
     */
    private float tipTextSize = TIP_TEXT_SIZE;

    public LooperTextView(Context context) {
        super(context);
        initViews();
        initAnimations();
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initAnimations();
    }

    public LooperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        initAnimations();
    }

    /**
     * Entry point used by the animation listener to trigger the next switch.
     */
    public static void advanceTip(LooperTextView flipper) {
        flipper.tryAdvance();
    }

    /**
     * 初始化动画
     */
    private void initAnimations() {
        // Slides a view from its resting position up by one own height, out of the slot.
        showAnimation = createSlideAnimation(0.0F, -1.0F);
        // Slides a view from one own height below into its resting position; its end is what
        // drives the loop.
        hideAnimation = createSlideAnimation(1.0F, 0.0F);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                advanceTip(LooperTextView.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // Both views are added with match-parent size; the front view is added last, so it starts
        // on top.
        frontTipView = createTipView();
        backTipView = createTipView();
        addView(backTipView);
        addView(frontTipView);
    }

    public static boolean isListEmpty(List<?> list) {
        // A null list counts as empty.
        return list == null || list.isEmpty();
    }

    private Drawable loadDrawable(int id) {
        Drawable drawable = getResources().getDrawable(id);
        // Bounds are 10 px smaller than the drawable's minimum size in each dimension.
        drawable.setBounds(0, 0, drawable.getMinimumWidth() - 10,
                drawable.getMinimumHeight() - 10);
        return drawable;
    }

    /**
     * 创建纵向滑动动画
     */
    private Animation createSlideAnimation(float inY, float outYType) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, inY,
                Animation.RELATIVE_TO_SELF, outYType);
        animation.setDuration(ANIM_DURATION);
        animation.setStartOffset(ANIM_START_OFFSET);
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        animation.setInterpolator(interpolator);
        return animation;
    }

    /**
     * 创建tip view
     */
    private TextView createTipView() {
        TextView textView = new TextView(getContext());
        // -1 is MATCH_PARENT for both width and height, so both views fill the slot and overlap
        // exactly.
        FrameLayout.LayoutParams params = new LayoutParams(-1, -1, Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLines(1);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.parseColor(TIP_TEXT_COLOR));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TIP_TEXT_SIZE);
        return textView;
    }

    /**
     * 获取下一个要显示的tip
     */
    private String getNextTip() {
        String tip = null;
        // With a null or empty list this returns null and tipIndex stays unchanged.
        if (!isListEmpty(tips)) {
            tip = ((tips.get(tipIndex++ % tips.size())));
        }
        return tip;
    }

    /**
     * 在指定view中显示下一个tip
     */

    private void showTip(TextView tipView, float textSize) {
        final String tip = getNextTip();
        // A null or empty string leaves the view's previous text and size; the index was still
        // advanced if the list had items.
        if (!TextUtils.isEmpty(tip)) {
            tipView.setText(tip);
            tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
    }

    /**
     * 切换tip
     */
    private void switchTip(float textSize) {
        // Odd index: the back view gets the next string and slides in, and the front view slides
        // out. Even index: the roles are reversed. Each call flips the parity through showTip.
        if (tipIndex % 2 == 0) {
            showTip(frontTipView, textSize);
            backTipView.startAnimation(showAnimation);
            frontTipView.startAnimation(hideAnimation);
            bringChildToFront(backTipView);
        } else {
            showTip(backTipView, textSize);
            frontTipView.startAnimation(showAnimation);
            backTipView.startAnimation(hideAnimation);
            bringChildToFront(frontTipView);
        }
    }

    private void tryAdvance() {
        // A call within 1000 ms of the last switch is ignored; nothing new is animated, so no
        // further end event schedules another switch.
        if ((System.currentTimeMillis() - lastSwitchTime) < ANIM_DURATION) {
            return;
        }
        lastSwitchTime = System.currentTimeMillis();
        switchTip(tipTextSize);
    }

    /**
     * Resets the cycle. The first string goes into the front view, which leaves tipIndex at 1.
     * Only a list with two or more strings starts switching; the starting switch bypasses the
     * tryAdvance time check.
     */
    public void setTips(List<String> tips, float textSize) {
        this.tips = tips;
        this.tipIndex = 0;
        this.tipTextSize = textSize;
        showTip(frontTipView, textSize);
        if (null != tips && tips.size() > 1) {
            switchTip(textSize);
        }
    }
}
