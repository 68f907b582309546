/*
 * Sets up the feedback SDK. initSdk initialises it with the Application, registers a
 * storage-permission hook and configures the product, display options and user id on the shared
 * FeedbackConfig. openFeedback later launches the feedback screen from an Activity, after initSdk
 * has run.
 */
package app.backup;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.drarorix.lyb.callback.IFeedbackPermissionCallback;
import com.drarorix.lyb.callback.IPermissionCallback;
import com.drarorix.feedback.FeedbackConfig;
import com.drarorix.statics.utils.StaticsPackageUtils;

import io.reactivex.functions.Function;

public class FeedbackSetup {
    public static void initSdk(Application application) {
        FeedbackSdk.init(application);
        FeedbackSdk.setPermissionCallback(new IFeedbackPermissionCallback() {
            @Override
            public void onStorageDialogShow(FragmentActivity activity, IPermissionCallback callback) {
                // When the SDK needs storage access, it shows the app's permission dialog with a
                // usage rationale. The SDK's callback gets onGrant once PermissionDialogs invokes
                // the Function, and the Integer argument is ignored.
                PermissionDialogs.requestStoragePermission(activity, "用户、、用于上传图片信息便于分析排查问题"
                        , new Function<Integer, Integer>() {
                            @Override
                            public Integer apply(Integer integer) throws Exception {
                                callback.onGrant();
                                return 0;
                            }
                        });
            }
        });
        // The settings chain on the shared FeedbackConfig instance. The user id comes from
        // StaticsPackageUtils.getUid, so each submission is tied to that id.
        FeedbackConfig.getInstance().setProductInfo("YOUR_PRODUCT_ID",
                        "YOUR_PRODUCT_SECRET")
                .setMode(3)
                .setTheme(com.melvetro.sbookkeeping.R.style.feedbackCustomTheme, false)
                .setShowContact(true)
                .setShowImage(true)
                .setShowHistory(true)
                .setShowTitle(true)
                .setUid(StaticsPackageUtils.getUid());
    }

    public static void openFeedback(Activity activity) {
        FeedbackSdk.open(activity, "");
    }
}
