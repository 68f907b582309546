/*
 * Adjusts native ad views. It builds a logo container sized 0x0 so it takes no space, and removes
 * a view tagged "feedback". The NativeVideoView overload walks the video view's direct children
 * and applies the ViewGroup overload to each child that is a ViewGroup.
 */
package com.drarorix.business.helper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drarorix.business.BusinessSdk;

import com.vivo.mobilead.unified.base.view.NativeVideoView;

public class VivoHelper {

    /**
     * A zero-size logo layout, so the logo bound to it takes no space.
     */
    public static FrameLayout createLogoLayout() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = 0;
        layoutParams.height = 0;
        FrameLayout logoLayout = new FrameLayout(BusinessSdk.context);
        logoLayout.setLayoutParams(layoutParams);
        return logoLayout;
    }

    public static void removeFeedback(ViewGroup parent) {
        if (parent != null) {
            // findViewWithTag searches the parent and its whole subtree, and only the first match
            // is passed to removeView.
            View adChoice = parent.findViewWithTag("feedback");
            if (adChoice != null) {
                parent.removeView(adChoice);
            }
        }
    }

    public static void removeFeedback(NativeVideoView videoView) {
        // Any exception, including one from a null videoView, is printed rather than thrown, so
        // callers never see a failure here.
        try {
            int count = videoView.getChildCount();
            // Only direct children that are ViewGroups are searched. The video view itself is
            // never passed to the tag lookup.
            for (int index = 0; index < count; index++) {
                View child = videoView.getChildAt(index);
                if (child instanceof ViewGroup) {
                    removeFeedback((ViewGroup) child);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
