package app.backup;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.shared.base.ui.view.util.LoadingDialogFragment;

/**
 * Short toasts on the main thread, with the application context.
 */
public final class ToastUtils {
    /** Kotlin-style entry point some callers use: ToastUtils.Companion.show(msg). */
    public static final Companion Companion = new Companion();

    private ToastUtils() {
    }

    public static final class Companion {
        private Companion() {
        }

        public void show(String msg) {
            ToastUtils.show(msg);
        }
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    private static void post(final Context context, final CharSequence msg, final int duration) {
        if (TextUtils.isEmpty(msg) || context == null) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> makeText(context, msg, duration).show());
    }

    public static void show(String msg) {
        post(AppContext.getContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void show(int stringRes) {
        Context context = AppContext.getContext();
        post(context, context.getString(stringRes), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg) {
        post(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int stringRes) {
        post(context, context.getString(stringRes), Toast.LENGTH_SHORT);
    }

    public static void showShort(String msg) {
        show(msg);
    }

    public static void showShort(Context context, int stringRes) {
        show(context, stringRes);
    }

    public static void showLong(Context context, String msg) {
        post(context, msg, Toast.LENGTH_LONG);
    }

    public static void showText(Context context, String msg) {
        show(context, msg);
    }

    public static void showRes(Context context, int stringRes) {
        show(context, stringRes);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    /** The login module's loading dialog. */
    public static LoadingDialogFragment createLoading(String message) {
        return LoadingDialogFragment.create(message);
    }

    public static LoadingDialogFragment createLoadingToast(String message) {
        return LoadingDialogFragment.create(message);
    }
}
