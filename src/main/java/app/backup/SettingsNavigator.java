package app.backup;

import android.app.Activity;
import android.content.Intent;

import com.melvetro.sbookkeeping.activity.BookListActivity;
import com.melvetro.sbookkeeping.activity.ClassifySettingActivity;
import com.melvetro.sbookkeeping.activity.MainActivity;
import com.melvetro.sbookkeeping.activity.MemberSettingActivity;
import com.melvetro.sbookkeeping.activity.PeriodBillListActivity;
import com.melvetro.sbookkeeping.activity.SelectWidgetActivity;
import com.melvetro.sbookkeeping.activity.TagSettingActivity;
import com.melvetro.sbookkeeping.activity.export.ExportActivity;
import com.melvetro.sbookkeeping.activity.recycle.DataRecoveryActivity;
import com.melvetro.sbookkeeping.browser.WebViewActivity;
import com.melvetro.sbookkeeping.browser.WebViewFragment;
import com.melvetro.sbookkeeping.lock.ProtectSettingActivity;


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
        activity.startActivity(new Intent(activity, BookListActivity.class));
    }

    public static void toTagManager(Activity activity) {
        activity.startActivity(new Intent(activity, TagSettingActivity.class));
    }

    public static void toClassifyManager(Activity activity) {
        ClassifySettingActivity.start(activity, 0);
    }

    public static void toMemberManager(Activity activity) {
        activity.startActivity(new Intent(activity, MemberSettingActivity.class));
    }

    public static void toPeriodManager(Activity activity) {
        activity.startActivity(new Intent(activity, PeriodBillListActivity.class));
    }

    public static void toMonthStartManager(Activity activity) {
        // The picker belongs to the main screen, which hosts the Mine tab.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showMonthStartPicker();
        }
    }

    public static void toTaxManager(Activity activity) {
        startKotlinActivity(activity, "TaxActivity");
    }

    public static void toChangeTheme(Activity activity) {
        startKotlinActivity(activity, "SelectThemeActivity");
    }

    public static void toProtect(Activity activity) {
        ProtectSettingActivity.start(activity);
    }

    public static void toAddWidget(Activity activity) {
        activity.startActivity(new Intent(activity, SelectWidgetActivity.class));
    }

    public static void toFeedback(Activity activity) {
        FeedbackSdk.open(activity, "");
    }

    public static void toPrivacySetting(Activity activity) {
        startKotlinActivity(activity, "AdSettingActivity");
    }

    public static void toPrivacyProtocol(Activity activity) {
        BundleBuilder builder = BundleBuilder.create()
                .putString("URL", "http://web.service.example/jizhang/html/agreeandprivate/private.html")
                .putString("Title", "隐私政策");
        WebViewActivity.start(activity, WebViewFragment.class, builder.getBundle());
    }

    public static void toAbout(Activity activity) {
        AboutSettings.configureAboutPage(activity);
        AboutSettings.openAboutPage(activity);
    }

    public static void toExport(Activity activity) {
        activity.startActivity(new Intent(activity, ExportActivity.class));
    }

    public static void toDataRecovery(Activity activity) {
        activity.startActivity(new Intent(activity, DataRecoveryActivity.class));
    }
}
