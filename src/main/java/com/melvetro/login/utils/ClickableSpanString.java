package com.melvetro.login.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melvetro.login.main.privacy.IPrivacyClickListener;
import androidx.annotation.NonNull;


public class ClickableSpanString extends ClickableSpan {
    public static final int FLAG_PRIVACY = 0;
    public static final int FLAG_AGREEMENT = 1;
    private final int mFlag;
    private final int mClickColor;
    private long mLastMill = 0;
    private final IPrivacyClickListener mCallback;

    public ClickableSpanString(int flag, int clickColor, IPrivacyClickListener callback) {
        this.mFlag = flag;
        this.mClickColor = clickColor;
        this.mCallback = callback;
    }

    @Override
    public void onClick(@NonNull View widget) {
        long cur = System.currentTimeMillis();
        // ignore repeated clicks within 800 ms
        if (cur - mLastMill < 800) {
            return;
        }
        mLastMill = cur;
        switch (mFlag) {
            case FLAG_PRIVACY:
                if (mCallback != null) {
                    mCallback.onPrivacyClick();
                }
                break;
            case FLAG_AGREEMENT:
                if (mCallback != null) {
                    mCallback.onUserProtocolClick();
                }
                break;
            default:
                break;
        }


    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(mClickColor);
        ds.setUnderlineText(true);
    }

}
