/*
 * Static helpers that hide the soft keyboard for an EditText, for an activity's focused view or
 * for any view, and that focus a view and show the keyboard for it, all through the
 * InputMethodManager system service.
 */
package com.melvetro.sbookkeeping.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.melvetro.sbookkeeping.BookKeepingApp;

public class KeySoftUtils {

    /**
     * 关闭键盘
     *
     * @param editText
     */
    public static void hideSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void hideSoftInputFromActivity(Activity activity) {
        // A null activity, or one with no focused view, leaves the keyboard untouched.
        if (activity == null) {
            return;
        }

        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // No hide flags, so a keyboard that was shown explicitly or forced is also closed.
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    public static void hideSoftInputFromView(Context context, View view) {
        if (view == null) {
            return;
        }

        // Uses the given context for the service lookup and skips the call if the service is
        // missing.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(final View view) {
        if(view == null) return;
        // The view is made focusable and focused first, since the input method only serves the
        // focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        final InputMethodManager imm = (InputMethodManager) BookKeepingApp.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The receiver's Handler binds to the calling thread's looper, so the result arrives on
        // that thread; if the input method reports the keyboard stayed or became hidden, it is
        // toggled once more.
        imm.showSoftInput(view,0, new ResultReceiver(new Handler()){
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if(resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode == InputMethodManager.RESULT_HIDDEN){
                    imm.toggleSoftInput(0, 0);
                }

            }
        });
        // Also requests the keyboard directly with SHOW_FORCED right after the showSoftInput call.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
