/*
 * Row data holding the styled introduction text at the top of the stability list. isAvailable is
 * false when the text is null or has length zero, and setIntro returns this for chaining.
 */
package com.lanlelin.stability.main;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.lanlelin.core.repository.INoProguard;

/**
 * 简介
 */
public class AppStabilityIntroBean implements INoProguard {

    /**
     * 简介内容
     */
    private SpannableStringBuilder intro;

    @Override
    public boolean isAvailable() {
        return !TextUtils.isEmpty(intro);
    }

    public SpannableStringBuilder getIntro() {
        return intro;
    }

    public AppStabilityIntroBean setIntro(SpannableStringBuilder intro) {
        this.intro = intro;
        return this;
    }
}
