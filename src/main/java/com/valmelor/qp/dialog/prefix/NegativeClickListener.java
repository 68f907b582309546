/*
 * On a negative-button click, notifies callback.onNegative when a callback is set, then dismisses
 * the dialog through BasePrefixDialog.dismiss whether or not a callback exists.
 */
package com.valmelor.qp.dialog.prefix;

import android.view.View;

public class NegativeClickListener implements View.OnClickListener {
    public final BasePrefixDialog dialog;

    public NegativeClickListener(BasePrefixDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.callback != null) {
            this.dialog.callback.onNegative();
        }
        dialog.dismiss();
    }
}
