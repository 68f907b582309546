// Stand-in for the pay module's WeChat result screen (not served): WeChat starts it with the pay
// result; the WeChat stand-in never pays, so no result comes and it closes at once.
package com.melvetro.pay.module.pay.wx;

import android.app.Activity;
import android.os.Bundle;

public class WxPayResponseActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
