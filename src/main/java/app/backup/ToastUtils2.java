package app.backup;

import app.shared.base.ui.view.util.LoadingDialogFragment;

/**
 * The login module's loading dialog (its toasts go through ToastUtils).
 */
public class ToastUtils2 {

    public static LoadingDialogFragment createLoading(String message) {
        return LoadingDialogFragment.create(message);
    }

    public static LoadingDialogFragment createLoadingToast(String message) {
        return LoadingDialogFragment.create(message);
    }
}
