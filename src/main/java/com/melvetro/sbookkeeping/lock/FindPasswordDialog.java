package com.melvetro.sbookkeeping.lock;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Opened from the lock screen's "forgot PIN" link: tells the user how to get the PIN back.
 */
public class FindPasswordDialog extends AlertDialog {

    public FindPasswordDialog(Context context) {
        super(context);
        setTitle("忘记密码");
        setMessage("请联系客服找回密码");
        setButton(BUTTON_POSITIVE, "知道了", (DialogInterface.OnClickListener) null);
    }
}
