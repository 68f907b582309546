package app.backup;

import android.app.Application;
import android.content.Context;
import android.util.Pair;
import android.widget.ImageView;

import com.melvetro.login.BeeLoginAssistant;
import com.melvetro.login.net.BeeNetParamHelper;
import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.bumptech.glide.Glide;
import com.drarorix.business.BusinessConfig;
import com.drarorix.business.BusinessSdk;
import com.drarorix.statics.utils.StaticsPackageUtils;
import com.lanlelin.core.utils.telephony.TelephonyWrapper;
import com.lanlelin.stability.AppStabilityCallback;
import com.evtaza.func.FuncKitConfig;
import com.evtaza.func.FunctionKit;
import com.login.base.repository.BeeLoginConfigure;
import com.melvetro.speech.api.ISpeechInitCallback;
import com.mob.MobSDK;
import com.tencent.mmkv.MMKV;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.JvmStatic;

@Metadata(d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004", d2 = {"Lcom/melvetro/sbookkeeping/helper/InitHelper;", "", "()V", "Companion", "app_mainRelease"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class InitHelper {
    @NotNull
    public static final Companion Companion = new Companion(null);

    @JvmStatic
    public static final void agreePolicyGrantResult(@NotNull Context context) {
        Companion.agreePolicyGrantResult(context);
    }

    @JvmStatic
    public static final void appInit(@NotNull Application application, boolean fromPrivacy, @Nullable Pair<Boolean, String> pair) {
        Companion.appInit(application, fromPrivacy, pair);
    }

    @Metadata(d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0007J.\u0010\u0007\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n2\u0014\u0010\u000b\u001a\u0010\u0012\u0004\u0012\u00020\n\u0012\u0004\u0012\u00020\r\u0018\u00010\fH\u0007J\b\u0010\u000e\u001a\u00020\u0004H\u0002J\u0010\u0010\u000f\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\bH\u0002\u00a8\u0006\u0010", d2 = {"Lcom/melvetro/sbookkeeping/helper/InitHelper$Companion;", "", "()V", "agreePolicyGrantResult", "", "context", "Landroid/content/Context;", "appInit", "Landroid/app/Application;", "fromPrivacy", "", "pair", "Landroid/util/Pair;", "", "initLoginSdk", "initSpeech", "app_mainRelease"}, k = 1, mv = {1, 5, 1}, xi = 48)
    public static final class Companion {
        private Companion() {
        }

        @JvmStatic
        public final void agreePolicyGrantResult(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            TelephonyWrapper.setPrivacyAndCallback(true, new TelephonyOperationCallback(context));
        }

        private final void initLoginSdk() {
            BeeNetParamHelper.setCallback(new UmidParamCallback());
            BeeLoginAssistant.init(BeeLoginConfigure.create().setWxAppId("YOUR_WX_APP_ID").setQqAppId("YOUR_QQ_APP_ID").setHttpKey(AppConfig.Http.HTTP_KEY_USER).setPackageName(BookKeepingApp.appContext.getPackageName()).setHost("service.example").setUiBuilder(BeeLoginConfigure.UiBuilder.create().setSupportPhoneLogin(false).setSupportQQLogin(true).setSupportWxLogin(true).setPhoneLoginBtnBgResId(R.drawable.selector_login_btn_bg).setMainColor(R.color.theme_color1)).build());
            HttpManager.getInstance().putParam("loginSdk", "installChannel", StaticsPackageUtils.getAppInstallChannel());
            BeeLoginAssistant.setPrivacyClickListener(new PrivacyClickHandler());
            BeeLoginAssistant.setUserAuthorized(PrefHelper.getBoolean(AppConfig.Cache.SELECT_PROTOCOL_WHEN_LOGIN, false));
        }

        @JvmStatic
        public final void appInit(@NotNull final Application context, boolean fromPrivacy, @Nullable Pair<Boolean, String> pair) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (pair == null) {
                return;
            }
            Boolean isMainProcess = pair.first;
            Intrinsics.checkNotNullExpressionValue(isMainProcess, "isMainProcess");
            if (isMainProcess.booleanValue()) {
                StartupTasks.attach(context);
                UmidProvider.preInit(context);
                PrivacyAwareInit.init(context, fromPrivacy);
                UmidProvider.init(context);
                DataCenterInit.initSdk(context);
                AppConfigLoader.initStatistics(context);
                MobSDK.init(context);
                BeeLoginAssistant.setOaid(StaticsPackageUtils.getOAID());
                initLoginSdk();
                HttpManager.getInstance().init();
                AppConfigLoader.initStatistics(context);
                initBusinessSdk(context);
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public final void run() {
                        initSdks(context);
                    }
                });
            }
        }

        private static final void initSdks(Application context) {
            Intrinsics.checkNotNullParameter(context, "$context");
            UmidProvider.initDeferred(context);
            MobSDK.submitPolicyGrantResult(true);
            FeedbackSetup.initSdk(context);
            FunctionKit.init(context, new FuncKitConfig.Builder().setHttpKey("123").setPackageName(context.getPackageName()).setLogEnable(false).build());
            SocialSdk.init(SocialConfig.create().setWxAppId("YOUR_WX_APP_ID").setHttpKey(AppConfig.Http.HTTP_KEY_USER).build());
            StabilityEnv.setCallback(new AppStabilityCallback() {
                @Override
                public void loadImage(@Nullable ImageView view, int resId) {
                    if (view != null) {
                        Glide.with(view.getContext()).load(resId).into(view);
                    }
                }

                @Override
                public void showToast(@NotNull String toastStr) {
                    Intrinsics.checkNotNullParameter(toastStr, "toastStr");
                }
            });
            StartupTasks.start();
            InitHelper.Companion.initSpeech(context);
        }

        /**
         * Starts the ads module (it keeps its state in MMKV) before the splash asks it for an ad.
         */
        private final void initBusinessSdk(Application context) {
            MMKV.initialize(context);
            BusinessSdk.init(context, new BusinessConfig.Builder().setAppName(context.getString(R.string.app_name)).setChannel(ApkChannelReader.readChannel(context)).setHttpKey(AppConfig.Http.HTTP_KEY).setFirstLaunchTime(-1L).setAndroidId(TelephonyWrapper.getAndroidId()).setImei(TelephonyWrapper.getImei()).setWxAppId("YOUR_WX_APP_ID").build(), false);
        }

        private final void initSpeech(Application application) {
            SpeechHelper.init(application, "YOUR_SPEECH_APP_ID", new ISpeechInitCallback() {
                @Override
                public void showToast(String message) {
                    ToastUtils.show(message);
                }
            });
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
