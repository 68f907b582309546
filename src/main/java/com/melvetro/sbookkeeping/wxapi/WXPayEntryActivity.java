/*
 * Declares an activity that adds nothing of its own; onCreate simply defers to
 * WxPayResponseActivity's handling.
 */
package com.melvetro.sbookkeeping.wxapi;

import android.os.Bundle;

import com.melvetro.pay.module.pay.wx.WxPayResponseActivity;
import androidx.annotation.Nullable;


public class WXPayEntryActivity extends WxPayResponseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
