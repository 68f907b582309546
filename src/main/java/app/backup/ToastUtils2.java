package app.backup;

import android.content.Context;

import app.shared.base.ui.view.util.LoadingDialogFragment;

/**
 * The login module's toasts (shown through ToastUtils) and its loading dialog.
 */
public class ToastUtils2 {

    public static void show(String msg) {
        ToastUtils.show(msg);
    }

    public static void show(Context context, String msg) {
        ToastUtils.show(context, msg);
    }

    public static void showToast(String msg) {
        ToastUtils.show(msg);
    }

    public static void showToast(int stringRes) {
        ToastUtils.show(stringRes);
    }

    public static void showToast(Context context, String msg) {
        ToastUtils.show(context, msg);
    }

    public static void toast(String msg) {
        ToastUtils.show(msg);
    }

    public static LoadingDialogFragment createLoading(String message) {
        return LoadingDialogFragment.create(message);
    }

    public static LoadingDialogFragment createLoadingToast(String message) {
        return LoadingDialogFragment.create(message);
    }
}
