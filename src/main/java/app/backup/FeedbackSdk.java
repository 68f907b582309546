package app.backup;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.drarorix.lyb.callback.IFeedbackPermissionCallback;
import com.drarorix.lyb.callback.IPermissionCallback;
import com.drarorix.feedback.callback.FeedbackCallback;

import lib.feedback.core.FeedbackManager;

/**
 * Entry of the feedback module: the host app starts it, gives it its permission dialog, and opens
 * the feedback screen.
 */
public class FeedbackSdk {
    public static Application application;
    private static IFeedbackPermissionCallback permissionCallback;

    public static void init(Application app) {
        application = app;
    }

    public static void setPermissionCallback(IFeedbackPermissionCallback callback) {
        permissionCallback = callback;
    }

    /** Opens the feedback screen; memo goes with what is sent. */
    public static void open(Activity activity, String memo) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.drarorix.feedback.activity.FeedbackMainActivity");
        intent.putExtra("extra_memo", memo);
        activity.startActivity(intent);
    }

    /** The host's storage dialog first; without one the request is granted at once. */
    public static void requestPermission(FragmentActivity activity, IPermissionCallback callback) {
        if (permissionCallback != null) {
            permissionCallback.onStorageDialogShow(activity, callback);
        } else {
            callback.onGrant();
        }
    }

    /** A message was sent: the host's feedback callback, when one is set, gets it with its id. */
    public static void notifyResult(String feedbackId, Bundle params) {
        FeedbackCallback callback = FeedbackManager.callback;
        if (callback != null && params != null) {
            params.putString("feedback_id", feedbackId);
            callback.onFeedback(params);
        }
    }

    public static void openLocationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
