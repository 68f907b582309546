package com.melvetro.sbookkeeping.wxapi;

import android.os.Bundle;

import com.melvetro.wechat.WxResponseActivity;

import app.backup.Nullable2;

/**
 * The WeChat SDK looks for this class name in the app's wxapi package, so it must keep both.
 */
public class WXEntryActivity extends WxResponseActivity {

    @Override
    public void onCreate(@Nullable2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
