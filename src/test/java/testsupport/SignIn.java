package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lanlelin.container.activity.CysFragmentContainerKitActivity;
import com.login.base.repository.BeeLoginConfigure;
import com.melvetro.login.BeeLoginAssistant;
import com.melvetro.login.R;
import com.melvetro.sbookkeeping.wxapi.WXEntryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Signing in as a user would: the login module set up as the app's start sets it up (agreement
 * ticked), then on the login page the app opened a tap on WeChat or QQ, which their stand-ins
 * answer. The login calls go to the stand-in server (StubServers.start() first).
 */
public final class SignIn {

    private SignIn() {
    }

    /** The app's InitHelper.initLoginSdk settings, with the agreement already ticked. */
    public static void initLoginModule() {
        Application app = RuntimeEnvironment.getApplication();
        BeeLoginAssistant.init(BeeLoginConfigure.create().setWxAppId("YOUR_WX_APP_ID").setQqAppId("YOUR_QQ_APP_ID")
                .setHttpKey("YOUR_HTTP_KEY_USER").setPackageName(app.getPackageName()).setHost("service.example")
                .setUiBuilder(BeeLoginConfigure.UiBuilder.create().setSupportPhoneLogin(false).setSupportQQLogin(true)
                        .setSupportWxLogin(true).setPhoneLoginBtnBgResId(R.drawable.login_drawable_phone_login_btn_bg)
                        .setMainColor(R.color.login_main_color)).build());
        BeeLoginAssistant.setUserAuthorized(true);
    }

    /** The login page the app opened last. */
    public static CysFragmentContainerKitActivity loginPage() {
        Application app = RuntimeEnvironment.getApplication();
        Intent page = shadowOf(app).getNextStartedActivity();
        while (page != null && !CysFragmentContainerKitActivity.class.getName().equals(page.getComponent().getClassName())) {
            page = shadowOf(app).getNextStartedActivity();
        }
        return Robolectric.buildActivity(CysFragmentContainerKitActivity.class, page).setup().get();
    }

    /** Taps WeChat on the login page; the WeChat stand-in opens WXEntryActivity with its code. */
    public static CysFragmentContainerKitActivity withWeChat() {
        CysFragmentContainerKitActivity page = loginPage();
        page.findViewById(R.id.tv_wechat_login).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).create();
        return page;
    }

    /** Taps QQ among the other ways on the login page; the QQ stand-in answers on the main looper. */
    public static CysFragmentContainerKitActivity withQQ() {
        CysFragmentContainerKitActivity page = loginPage();
        page.findViewById(R.id.tv_other_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }
}
