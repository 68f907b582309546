/*
 * Declares an activity that adds nothing of its own; onCreate simply defers to
 * WxResponseActivity's handling.
 */
package com.melvetro.sbookkeeping.wxapi;

import android.os.Bundle;

import com.melvetro.wechat.WxResponseActivity;
import androidx.annotation.Nullable;


public class WXEntryActivity extends WxResponseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
