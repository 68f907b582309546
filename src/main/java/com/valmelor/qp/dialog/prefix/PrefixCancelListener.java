/*
 * Cancel listener installed by BasePrefixDialog.setupDialog; on a back press or an outside touch
 * it calls callback.onDismiss, and does nothing when no callback is set.
 */
package com.valmelor.qp.dialog.prefix;

import android.content.DialogInterface;

public class PrefixCancelListener implements DialogInterface.OnCancelListener {
    public final BasePrefixDialog dialog;

    public PrefixCancelListener(BasePrefixDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.dialog.callback != null) {
            this.dialog.callback.onDismiss();
        }
    }
}
