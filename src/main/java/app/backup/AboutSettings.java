/*
 * Builds and shows the app's About page through AboutManager: a settings builder carries the page
 * styling, and a list of option rows is keyed by string constants. configureAboutPage sets the
 * title bar, footer and colors. openAboutPage rebuilds the option list, registers click handlers
 * and enters the page, in that order. Option clicks arrive as the key strings, and the listener
 * matches them to show a toast or open WebViewActivity with a URL and title bundle. A static tap
 * counter on the logo is kept across page openings.
 */
package app.backup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.browser.WebViewActivity;
import com.melvetro.sbookkeeping.browser.WebViewFragment;
import com.drarorix.about.AboutManager;
import com.drarorix.about.entity.OptionEntity;

import java.util.ArrayList;

public class AboutSettings {
    /**
     * Static, so logo taps add up across separate visits to the page instead of restarting with
     * each one.
     */
    private static int logoClickCount = 1;
    /**
     * Each option key is also the click data, so every value must stay unique and match a case in
     * registerClickListeners.
     */
    private static final String VERSION_KEY = "version";
    private static final String USER_PROTOCOL_KEY = "user_protocol";
    private static final String PRIVACY_KEY = "privacy";
    private static final String ICP_KEY = "icp";

    public static void openAboutPage(Context context) {
        // A null context opens nothing, and no options or listeners are set up.
        if (context == null) {
            return;
        }

        // The options and listeners are rebuilt on each open and are set up before the page is
        // entered.
        initAboutOptions();
        registerClickListeners();
        AboutManager.enterAppInfoPage(context);

        // overridePendingTransition is an Activity method, so other contexts open the page without
        // this slide animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.keep_position);
        }
    }

    /**
     * Sets the title bar, footer and colors; the footer is given ICP_KEY, which the ICP case of
     * the option click listener matches.
     */
    public static void configureAboutPage(Context context) {
        AboutManager.getSettingsBuilder(context)
                .setImmersive(true)
                .setStatusBarDarkFont(true)
                .setTitleBarHeight(48)
                .setTitleBarColor(context.getResources().getColor(R.color.color_f6f6f6))
                .setTitleTextColor(ThemeColors.getColorRes(R.color.color_000000))
                .setBackIcon(R.drawable.common_back_black_selector)
                .footer()
                .setCompanyName("样例工作室")
                .setIcpText("ICP备00000000号")
                .setIcpKey(ICP_KEY)
                .setSwitchBackground(R.drawable.shape_about_switch_bg)
                .setBackgroundColor(Color.parseColor("#f6f6f6"));
    }

    private static void initAboutOptions() {
        ArrayList<OptionEntity> optionList = new ArrayList<>();
        // The title and app name come from a string resource in another module's R class, not this
        // app's R.
        String title = "关于" + ThemeColors.getStringRes(com.evtaza.func.R.string.app_name);
        Drawable logo = ThemeColors.getDrawableRes(R.drawable.about_logo);
        String versionName = ClockUtils.getVersionName();

        // The span runs from 0 to the full length, so the whole app name is drawn in that color.
        SpannableStringBuilder appNameSpan = new SpannableStringBuilder(ThemeColors.getStringRes(com.evtaza.func.R.string.app_name));
        appNameSpan.setSpan(
                new ForegroundColorSpan(ThemeColors.getColorRes(R.color.color_333333)),
                0, appNameSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // Uses the application context rather than the caller's, so this step works whatever
        // context openAboutPage received.
        AboutManager.getSettingsBuilder(BookKeepingApp.appContext)
                .setTitle(title)
                .setTitleVisible(true)
                .setAppName(appNameSpan)
                .setAppNameTextSize(18)
                .setLogo(logo);

        // Only the version row carries a value, the current version name; all three rows are given
        // the same two flags.
        optionList.add(new OptionEntity(VERSION_KEY, "检查版本", "", versionName, true, true));
        optionList.add(new OptionEntity(USER_PROTOCOL_KEY, "用户协议", "", "", true, true));
        optionList.add(new OptionEntity(PRIVACY_KEY, "隐私政策", "", "", true, true));

        AboutManager.initOptionList(optionList);
    }

    private static void registerClickListeners() {
        AboutManager.setOptionClickListener((context, position, data) -> {
            // Data that isn't a String is ignored, and a String that matches no case falls through
            // the switch with no action.
            if (!(data instanceof String)) return;
            switch ((String) data) {
                case VERSION_KEY:
                    // No update check is made here; this key always shows the same toast.
                    ToastUtils.show("当前已经是最新版本");
                    break;
                case USER_PROTOCOL_KEY:
                    BundleBuilder protoBuilder = BundleBuilder.create()
                            .putString("URL", "http://legal.example/agreement.html")
                            .putString("Title", "用户协议");

                    // Started from the application context; the bundle carries the page address
                    // under "URL" and its title under "Title".
                    WebViewActivity.start(BookKeepingApp.appContext, WebViewFragment.class, protoBuilder.getBundle());
                    break;

                case PRIVACY_KEY:
                    BundleBuilder privacyBuilder = BundleBuilder.create()
                            .putString("URL", "http://legal.example/private.html")
                            .putString("Title", "隐私政策");

                    WebViewActivity.start(BookKeepingApp.appContext, WebViewFragment.class, privacyBuilder.getBundle());
                    break;

                case ICP_KEY:
                    BundleBuilder icpBuilder = BundleBuilder.create()
                            .putString("URL", "https://beian.miit.gov.cn/")
                            .putString("Title", "");

                    WebViewActivity.start(BookKeepingApp.appContext, WebViewFragment.class, icpBuilder.getBundle());
                    break;
            }
        });

        AboutManager.setLogoClickListener(view -> {
            // Pre-increment: starting from 1, the count reaches 5 on the fourth tap; after the
            // reset to 0, each later build-info toast needs five more taps.
            if (++logoClickCount == 5) {
                logoClickCount = 0;
                ToastUtils.show(ClockUtils.getBuildInfo(BookKeepingApp.appContext));
            }
        });
    }
}
