/*
 * Base activity that applies the current theme style to the status bar text once onCreate
 * completes; its other overrides are empty or return 0.
 */
package com.melvetro.sbookkeeping.activity;

import android.os.Bundle;

import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.theme.IThemeListener;

import app.backup.ScreenUtils;
import app.backup.ThemeManager;

public class BaseThemeActivity extends BaseActivity implements IThemeListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onThemeStyleChange(ThemeManager.getThemeStyle());
    }

    @Override
    public int provideContentView() {
        return 0;
    }

    @Override
    public void onViewInitialized() {

    }

    @Override
    public void performDataRequest() {

    }

    @Override
    public void onThemeStyleChange(int style) {
        // Dark status bar text for style 0 or any style from 101 up, light text otherwise.
        ScreenUtils.setStatusBarTextDark(BaseThemeActivity.this, style >= 101 || style == 0 ? true : false);
    }
}
