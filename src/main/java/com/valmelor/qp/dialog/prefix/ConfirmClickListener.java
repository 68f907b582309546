/*
 * Forwards a positive-button click to the dialog's callback together with the underlying Dialog;
 * it does not dismiss, leaving that to the callback.
 */
package com.valmelor.qp.dialog.prefix;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
    public final BasePrefixDialog dialog;

    public ConfirmClickListener(BasePrefixDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.callback != null) {
            this.dialog.callback.onPositive(dialog.getDialog());
        }
    }
}
