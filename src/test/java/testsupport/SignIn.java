package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lanlelin.container.activity.CysFragmentContainerKitActivity;
import com.login.base.repository.BeeLoginConfigure;
import com.melvetro.login.BeeLoginAssistant;
import com.melvetro.login.R;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.wxapi.WXEntryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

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

    /** A form posted to the stand-in server at path ("/" is where the login module's calls go). */
    public static String post(StubServer server, FormBody form, String path) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(server.getUrl() + path).post(form).build())
                .execute().body().string();
    }

    /** The partner signed in with WeChat on their own phone; the server gave them a uuid. */
    @SuppressWarnings("unchecked")
    public static String partnerSignsIn(StubServer server) throws Exception {
        String answer = post(server, new FormBody.Builder().add("code", "wxcode_partner").build(), "/");
        return (String) ((Map<String, Object>) ((Map<String, Object>) StubServer.Json.parse(answer)).get("data")).get("uuid");
    }

    /** The partner enters the signed-in user's invite code on their phone. */
    public static void partnerEntersInviteCode(StubServer server, String partner) throws Exception {
        post(server, new FormBody.Builder().add("uuid", partner).add("inviteCode", UserHelper.getInviteCode()).build(), "/");
    }
}
