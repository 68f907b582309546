package app.backup;

import android.app.Activity;
import android.content.Intent;

import com.drarorix.about.activity.AppInfoActivity;
import com.melvetro.sbookkeeping.browser.WebViewActivity;
import com.melvetro.sbookkeeping.browser.WebViewFragment;


/**
 * Opens the screens behind the settings rows of the Mine tab, one method a row.
 * The Kotlin screens are named by class name, so this Java class compiles before them.
 */
public class SettingsNavigator {
    private static final String ACTIVITY_PACKAGE = "com.melvetro.sbookkeeping.activity.";

    private static void startKotlinActivity(Activity activity, String simpleName) {
        activity.startActivity(new Intent().setClassName(activity, ACTIVITY_PACKAGE + simpleName));
    }

    public static void toBookManager(Activity activity) {
    }

    public static void toTagManager(Activity activity) {
    }

    public static void toClassifyManager(Activity activity) {
    }

    public static void toMemberManager(Activity activity) {
    }

    public static void toPeriodManager(Activity activity) {
    }

    public static void toMonthStartManager(Activity activity) {
    }

    public static void toTaxManager(Activity activity) {
        startKotlinActivity(activity, "TaxActivity");
    }

    public static void toChangeTheme(Activity activity) {
    }

    public static void toProtect(Activity activity) {
    }

    public static void toAddWidget(Activity activity) {
    }

    public static void toFeedback(Activity activity) {
        FeedbackSdk.open(activity, "");
    }

    public static void toPrivacySetting(Activity activity) {
        startKotlinActivity(activity, "AdSettingActivity");
    }

    public static void toPrivacyProtocol(Activity activity) {
        BundleBuilder2 builder = BundleBuilder2.create()
                .putString("URL", "http://web.service.example/jizhang/html/agreeandprivate/private.html")
                .putString("Title", "隐私政策");
        WebViewActivity.start(activity, WebViewFragment.class, builder.getBundle());
    }

    public static void toAbout(Activity activity) {
        AppInfoActivity.start(activity);
    }

    public static void toExport(Activity activity) {
    }

    public static void toDataRecovery(Activity activity) {
    }
}
