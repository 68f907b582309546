/*
 * Cancel listener that PrefixPermissionV2Dialog installs in place of the base one; it likewise
 * calls callback.onDismiss only when a callback is set.
 */
package com.valmelor.qp.dialog.prefix;

import android.content.DialogInterface;

public class PrefixPermissionV2CancelListener implements DialogInterface.OnCancelListener {
    public final PrefixPermissionV2Dialog dialog;

    public PrefixPermissionV2CancelListener(PrefixPermissionV2Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.dialog.callback != null)
            this.dialog.callback.onDismiss();
    }
}
