/*
 * Measures the soft keyboard height with an invisible popup window laid over the activity content.
 * The popup is zero pixels wide, full height and set to adjust-resize, so opening the keyboard
 * shrinks its visible frame and fires a global layout callback. calculateKeyboardHeight compares
 * that frame with the screen height, and dispatchKeyboardHeight reports only show and hide
 * transitions to the listener. Callers set the listener, call attachToAnchor before the content
 * view is attached, and call release when done.
 */
package com.melvetro.sbookkeeping.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.melvetro.sbookkeeping.R;

import app.backup.ScreenUtils;

public class KeyboardHeightUtils extends PopupWindow {


    /**
     * The keyboard height observer
     */
    private KeyboardHeightListener keyboardListener;
    /**
     * The root activity
     */
    private Activity activity;

    /**
     * The top view of the popup window
     */
    private View popupContentView;


    /**
     * The view that the popup window is shown on
     */
    private View anchorView;

    /**
     * Kept so release can remove the same listener instance that the constructor registered.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * Remembers the last reported state, so a show or a hide is reported once per change and not
     * on every layout pass.
     */
    private boolean keyboardShown = false;

    public KeyboardHeightUtils(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.popupContentView = mLayoutInflater.inflate(R.layout.keyboard_popup_window, null, false);
        setContentView(popupContentView);
        // Adjust-resize makes the popup shrink above the keyboard, which is what the height
        // measurement relies on.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        anchorView = activity.findViewById(android.R.id.content);

        //宽度设置为0
        setWidth(0);
        //高度设置为 MATCH_PARENT
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (popupContentView != null) {
                    calculateKeyboardHeight();
                }
            }
        };
        //监听 popupView 的layout发生改变后回调
        popupContentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * 计算高度
     */
    private void calculateKeyboardHeight() {
        Point screenSize = new Point();

        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);

        Rect rect = new Rect();
        //获取未被遮挡的高度
        popupContentView.getWindowVisibleDisplayFrame(rect);
        // 高度差就是键盘的弹出的区域高度(键盘高度+下虚拟按键高度)
        int keyboardHeight = screenSize.y - rect.bottom;
        // Example: a 2000 px screen with the visible frame ending at 1300 gives 700, reported as
        // 700 plus the navigation bar height; a zero or negative difference is reported as 0 and
        // counts as hidden.
        dispatchKeyboardHeight(keyboardHeight > 0 ? keyboardHeight + ScreenUtils.getNavigationBarHeight(activity) : 0);
    }

    /**
     * 高度变化通知
     *
     * @param newHeight 键盘弹出高度
     */
    private void dispatchKeyboardHeight(int newHeight) {
        if (keyboardListener != null) {
            //若newHeight大于0 可以认定为弹出了键盘
            if (newHeight > 0) {
                // Height changes while the keyboard stays open are not reported, only the first
                // height after a hide.
                if (!keyboardShown) {
                    keyboardShown = true;
                    keyboardListener.onKeyShow(newHeight);
                }
            } else {
                if (keyboardShown) {
                    keyboardShown = false;
                    keyboardListener.onKeyHide();
                }
            }
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Stops layout callbacks and drops the listener before dismissing, so no later event
        // reaches it.
        popupContentView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        keyboardListener = null;
        dismiss();
    }

    public void setKeyboardHeightListener(KeyboardHeightListener listener) {
        keyboardListener = listener;
    }

    public void attachToAnchor() {
        // 当view 和 windowtoken 绑定时 才能弹出PopupWindow
        anchorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

                if (!isShowing() && anchorView.getWindowToken() != null) {
                    // Transparent background, with the popup placed at the window's top left.
                    setBackgroundDrawable(new ColorDrawable(0));
                    showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });

    }

    public interface KeyboardHeightListener {
        /**
         * 软键盘关闭
         */
        void onKeyHide();

        /**
         * 软键盘弹起
         *
         * @param keyboardHeight 软键盘高度
         */
        void onKeyShow(int keyboardHeight);
    }

}
