/*
 * Acts as the entry screen: on each launch or new intent it gates the app behind the privacy
 * agreement and an optional password or fingerprint lock, seeds first-run data, starts background
 * sync and analytics, and then hands over to MainActivity. performDataRequest drives the sequence.
 * A user who has already agreed goes through checkPrivacyAndLock, which either opens a lock screen
 * whose callback leads to proceedToMain, or calls proceedToMain directly; proceedToMain loads the
 * splash ad. A new user sees the privacy dialog and, after agreeing, reaches init. Both paths end
 * in enterMainIfReady, which only leaves while the screen is resumed, as tracked by onPause and
 * onResume.
 */
package com.melvetro.sbookkeeping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.browser.WebViewActivity;
import com.melvetro.sbookkeeping.browser.WebViewFragment;
import com.melvetro.sbookkeeping.database.entity.BookEntity;
import com.melvetro.sbookkeeping.entity.BaseEntity;
import com.melvetro.sbookkeeping.event.CloseProtectActivityEvent;
import com.melvetro.sbookkeeping.helper.TranslateHelper;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.interfaces.CalICompleteCallback;
import com.melvetro.sbookkeeping.lock.FingerprintActivity;
import com.melvetro.sbookkeeping.lock.LockActivity;
import com.melvetro.sbookkeeping.lock.SetProtectCallback;
import com.melvetro.sbookkeeping.pay.entity.PayRespEntity;
import com.melvetro.sbookkeeping.pay.entity.PayTypeRespEntity;
import com.valmelor.qp.interfaces.IPrivacyCallback;

import app.backup.PrivacyDialog;
import app.backup.AnalyticsTracker;
import app.backup.BookIdProvider;
import app.backup.PrefHelper;
import app.backup.ActivityUtils;
import app.backup.InitHelper;
import app.backup.StartupTasks;
import app.backup.BundleBuilder;
import app.backup.JsonUtils;
import app.backup.AppConfig;
import app.backup.DbManager;
import app.backup.ProtectCallbackHolder;
import app.backup.AppWidgetUpdater;
import app.backup.CloudApi;
import app.backup.ThemeManager;
import app.backup.PrivacyAgreeInitializer;
import app.backup.PayApi;


import io.reactivex.BackpressureStrategy;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends BaseActivity {
    private ImageView splashImage;
    private View removeAdView;
    /**
     * True only when this screen was opened from the launcher on top of an existing task; leaving
     * then just finishes it instead of starting MainActivity, and a logged-in user gets a silent
     * login.
     */
    private boolean launchedFromLauncher;
    /**
     * Set when enterMainIfReady runs while the screen is not in the foreground, so onResume can
     * retry the navigation.
     */
    private boolean resumePending = false;
    /**
     * Tracks foreground state between onResume and onPause; navigation is only carried out while
     * it is true.
     */
    private boolean resumed = false;

    @Override
    public int provideContentView() {
        return R.layout.activity_splash;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A non-root instance sits above other activities of the same task, and a MAIN/LAUNCHER
        // intent on top of that means the app was re-entered from the launcher. Any exception
        // while reading the intent leaves the flag false.
        if (!isTaskRoot()) {
            try {
                Intent intent = getIntent();
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    launchedFromLauncher = true;
                }
            } catch (Exception e) {
            }
        }
        // The flag is decided before super.onCreate, so any code reached from the base class
        // already sees it.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to a running splash repeats the whole startup sequence, including the
        // privacy and lock checks.
        performDataRequest();
    }

    @Override
    public void performDataRequest() {
        // Broadcast on the default EventBus before the checks start, ahead of any new lock screen
        // this method may open.
        EventBus.getDefault().post(new CloseProtectActivityEvent());
        // -1 is the sentinel for never recorded, so the first launch time is written once and
        // later launches keep it.
        if (PrefHelper.getLong(AppConfig.Cache.APP_FIRST_LAUNCH_TIME, -1L) == -1L) {
            PrefHelper.putLong(AppConfig.Cache.APP_FIRST_LAUNCH_TIME, System.currentTimeMillis());
        }
        // Users who have already agreed go straight to the lock check; others must accept the
        // dialog, and nothing on that branch navigates until they do.
        if (PrefHelper.getFlag("has_agree_privacy")) {
            // 隐私协议已通过，检查隐私锁
            checkPrivacyAndLock();
        } else {
            PrivacyDialog.show(this, new IPrivacyCallback() {
                @Override
                public void onDisagreeClick() {
                    // Declining closes the splash, so startup goes no further.
                    finish();
                }

                @Override
                public void onPrivacyAndProtocolAgreed() {
                    // The agreed flag is stored only after the initializer calls back;
                    // initAfterAgreement then runs init, which goes to enterMainIfReady without
                    // the lock check or the splash ad.
                    PrivacyAgreeInitializer.init(getApplication(), new CalICompleteCallback() {
                        @Override
                        public void onComplete() {
                            PrefHelper.putBoolean("has_agree_privacy", true);
                            initAfterAgreement(SplashActivity.this);
                        }
                    });
                }

                @Override
                public void onError() {

                }

                @Override
                public void onPrivacyPolicyClick() {
                    BundleBuilder extras = BundleBuilder.create()
                            .putString("URL", "http://docs.example/jizhang/html/agreeandprivate/private.html")
                            .putString("Title", "隐私政策");
                    WebViewActivity.start(SplashActivity.this, WebViewFragment.class, extras.build());
                }

                @Override
                public void onUserProtocolClick() {
                    BundleBuilder extras = BundleBuilder.create()
                            .putString("URL", "http://docs.example/jizhang/html/agreeandprivate/agreement.html")
                            .putString("Title", "用户协议");
                    WebViewActivity.start(SplashActivity.this, WebViewFragment.class, extras.build());
                }

                @Override
                public void onAgreeClick() {
                }

                @Override
                public void onInitView(View dialog, View contentView) {
                }
            });
            // Default tags are created only on this not-yet-agreed path, while the other seeding
            // below runs on every call; each step has its own once-only pref flag.
            prepareFirstRunExtras();
        }
        // 创建默认账本+分类
        createDefaultBook();
        // The seeding steps run right away on both paths, without waiting for the dialog or the
        // lock screen to finish.
        loadDefaultClassify();
        prepareFirstRunSetup();
        // The budget widget is refreshed only when translation succeeds, but the cloud backup for
        // a logged-in user runs either way.
        TranslateHelper.translate(new TranslateHelper.ITranslateCallback() {
            @Override
            public void onFinish(boolean success) {
                if (success) {
                    AppWidgetUpdater.updateBudgetWidget();
                }
                if (UserHelper.isLoggedIn()) {
                    CloudApi.Companion.backUpAll(UserHelper.getUserId(), 2, false);
                }
            }
        });
        StartupTasks.run();
        CloudApi.Companion.getShareLog(null);
        int useThemeId = ThemeManager.getUseThemeId();
        // Theme ids of 101 and up are reported as a VIP theme use, with the id sent as the theme
        // parameter; each VIP feature flag below adds one event of its own.
        if (useThemeId >= 101) {
            Map<String, String> map = new HashMap<>();
            map.put("theme", String.valueOf(useThemeId));
            AnalyticsTracker.trackEventWithParams("vip_theme_func", map);
        }
        if (PrefHelper.getBoolean(AppConfig.Cache.VIP_PERIOD_FUNC, false)) {
            AnalyticsTracker.trackEvent("vip_period_func");
        }
        if (PrefHelper.getBoolean(AppConfig.Cache.VIP_SHARE_FUNC, false)) {
            AnalyticsTracker.trackEvent("vip_share_func");
        }
        if (PrefHelper.getBoolean(AppConfig.Cache.VIP_PROTECT_FUNC, false)) {
            AnalyticsTracker.trackEvent("vip_protect_func");
        }
        if (PrefHelper.getBoolean(AppConfig.Cache.VIP_VOICE_FUNC, false)) {
            AnalyticsTracker.trackEvent("vip_voice_func");
        }
    }

    private void createDefaultBook() {
        // 新建默认账本
        if (!PrefHelper.getBoolean("has_create_def_book_data", false)) {
            // The done flag is written before the save starts, so the seed is attempted at most
            // once while that pref stays set, whatever the save's outcome.
            PrefHelper.putBoolean("has_create_def_book_data", true);

            List<BookEntity> books = new ArrayList<>();
            BookEntity bookEntity = new BookEntity();
            // One book with the id BookIdProvider gives as default, cover 0, the current time as
            // creation date and the name below.
            bookEntity.bookId = BookIdProvider.getDefaultBookId();
            bookEntity.createDate = System.currentTimeMillis();
            bookEntity.cover = 0;
            bookEntity.name = "日常账本";
            books.add(bookEntity);
            // Subscribed with no handlers, so the result and any error are not observed here.
            DbManager.getInstance().saveBooks(books).subscribe();
        }
    }

    private void loadDefaultClassify() {
        if (!PrefHelper.getBoolean(AppConfig.Cache.HAS_CREATE_DEF_CLASSIFY, false)) {
            PrefHelper.putBoolean(AppConfig.Cache.HAS_CREATE_DEF_CLASSIFY, true);
            // Marks the book as bound to classifies together with the once-only flag, before the
            // import has run.
            PrefHelper.putBoolean(AppConfig.Cache.BOOK_HAS_BIND_CLASSIFY, true);

            // The import runs on the io scheduler and is bound to this activity's lifecycle; its
            // result and errors are ignored, and the flags above are already set.
            Flowable.create(new FlowableOnSubscribe<Object>() {
                        @Override
                        public void subscribe(FlowableEmitter<Object> emitter) throws Exception {

                            // If the create-bill guide flag is set, default_classify.json is
                            // imported; otherwise default_classify_new.json.
                            String fileName = PrefHelper.getBoolean("has_show_create_bill_guide", false)
                                    ? "default_classify.json" : "default_classify_new.json";
                            DbManager.getInstance().importClassifiesQuietly(fileName);
                            emitter.onNext(0);
                        }
                    }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .compose(this.bindToLifecycle())
                    .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {

                                }
                            }
                            , new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            }
                    );
        }
    }

    private void prepareFirstRunSetup() {
        // 添加默认成员
        if (!PrefHelper.getBoolean(AppConfig.Cache.HAS_CREATE_DEF_MEMBER, false)) {
            // Same once-only pattern: flag first, then the self member is created.
            PrefHelper.putBoolean(AppConfig.Cache.HAS_CREATE_DEF_MEMBER, true);
            DbManager.getInstance().createSelfMember();
        }
    }

    private void prepareFirstRunExtras() {
        // 添加默认标签
        if (!PrefHelper.getBoolean(AppConfig.Cache.HAS_CREATE_DEF_TAG, false)) {
            PrefHelper.putBoolean(AppConfig.Cache.HAS_CREATE_DEF_TAG, true);
            DbManager.getInstance().createDefaultTags();
        }
    }

    private void loadPayConfig() {
        List<Integer> typeList = new ArrayList<>();
        if (UserHelper.isPriceVipExpiringSoon()) {
            typeList.add(8);
        } else {
            typeList.add(1);
            typeList.add(5);
            typeList.add(6);
            typeList.add(7);
        }
        // 支付价格
        PayApi.Companion.getPayPrice(typeList, 2).subscribe(new Consumer<BaseEntity<PayRespEntity>>() {
                    @Override
                    public void accept(BaseEntity<PayRespEntity> resp) throws Exception {
                        if (resp.code == AppConfig.Http.SUCCESS) {
                            PrefHelper.putString(AppConfig.Cache.PAY_PRICE_DATA_CACHE, JsonUtils.toJson(resp));
                        }
                    }
                }
                , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }
        );
        // 支付类型
        PayApi.Companion.getPayTypes().subscribe(new Consumer<BaseEntity<PayTypeRespEntity>>() {
                    @Override
                    public void accept(BaseEntity<PayTypeRespEntity> payTypeRespEntityBaseEntity) throws Exception {
                        if (payTypeRespEntityBaseEntity.code == AppConfig.Http.SUCCESS) {
                            PrefHelper.putString(AppConfig.Cache.PAY_TYPE_DATA_CACHE, JsonUtils.toJson(payTypeRespEntityBaseEntity));
                        }
                    }
                }
                , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }
        );
    }

    private void checkPrivacyAndLock() {
        boolean needPassword = PrefHelper.getBoolean(AppConfig.Cache.PRIVACY_PASSWORD_PROTECT, false);
        boolean needFinger = PrefHelper.getBoolean(AppConfig.Cache.PRIVACY_FINGER_PROTECT, false);
        // Either protection turns the lock on; when both are set, the fingerprint screen is used.
        if (needPassword || needFinger) {
            // The callback is kept in a static holder rather than on this activity; a successful
            // verification calls onProtectVerified, which runs proceedToMain on this instance.
            ProtectCallbackHolder.callback = new SetProtectCallback() {

                @Override
                public void onSuccess(int type) {
                    onProtectVerified(SplashActivity.this);
                }

            };
            if (needFinger) {
                FingerprintActivity.start(this, AppConfig.Protect.LOCK_TYPE_VERIFY);
            } else {
                LockActivity.start(this, AppConfig.Protect.LOCK_TYPE_VERIFY);
            }
        } else {
            proceedToMain();
        }
        // Runs whichever lock path was taken, without waiting for verification, and only for
        // logged-in users who came back from the launcher.
        if (UserHelper.isLoggedIn() && launchedFromLauncher) {
            UserHelper.silentLogin(null);
        }
    }

    /**
     * The Pair tells InitHelper that a launch follows this splash for this package.
     * Navigation is then attempted right away.
     */
    private void init() {
        Pair<Boolean, String> whetherLaunchAfterSplashActivity = new Pair<>(Boolean.TRUE, getPackageName());
        InitHelper.appInit(getApplication(), true, whetherLaunchAfterSplashActivity);
        // Unlike the lock path, this route never calls loadSplashAd.
        enterMainIfReady();
    }

    private void enterMainIfReady() {
        // While paused, the request is remembered instead of carried out; onResume calls back in
        // once the screen is in front again.
        if (!resumed) {
            resumePending = true;
            return;
        }
        if (ActivityUtils.isActivityAlive(this)) {
            // Widgets are refreshed every time the splash hands over.
            AppWidgetUpdater.updateAllWidgets();
            // From the launcher, the task already holds the app's earlier screens, so finishing
            // alone returns there; otherwise MainActivity is started first.
            if (!launchedFromLauncher) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
            // Zero enter and exit animations make the hand-over without a visible transition.
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Declared synchronized on this activity; it is called from checkPrivacyAndLock and from
     * onProtectVerified.
     */
    private synchronized void proceedToMain() {
        loadSplashAd();
        // 等待隐私协议、隐私密码完成
        // 跳转到主页
        // 关闭SplashActivity
    }

    /**
     * Shows the ads module's splash ad in adContainer and goes on to the main screen when it ends,
     * or at once when no ad can be shown (no fill, no config, time-out) or the module is not started.
     */
    private void loadSplashAd() {
        if (com.drarorix.business.BusinessSdk.application == null) {
            enterMainIfReady();
            return;
        }
        // adContainer must already be assigned by onViewInitialized; the ad is laid out at the
        // full display width and height in pixels.
        new com.drarorix.business.splash.twice.TwiceSplashAd().loadAd(new com.drarorix.business.splash.twice.TwiceSplashConfig.Builder()
                .setActivity(this)
                .setAdName("kp")
                .setContainer(adContainer)
                .setContainerSize(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels)
                .setCallback(new com.drarorix.business.splash.twice.ITwiceSplashCallback() {
                    @Override
                    public void onAdSkip(String adSource) {
                        enterMainIfReady();
                    }

                    @Override
                    public void onTimeOut() {
                        enterMainIfReady();
                    }

                    @Override
                    public void onAdShow(String adName, int requestGroup, String adId) {
                    }

                    @Override
                    public void onAdClick(String adName, String adId) {
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg, String errorDetail) {
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg, String errorDetail) {
                        enterMainIfReady();
                    }

                    @Override
                    public void notShowAd() {
                        enterMainIfReady();
                    }
                })
                .build());
    }

    @Override
    public void onViewInitialized() {
        // The public adContainer is assigned here and read later by loadSplashAd.
        adContainer = findViewById(R.id.ad_container);
        splashImage = findViewById(R.id.splash_bg);
        removeAdView = findViewById(R.id.iv_remove_ad);
        removeAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showVipPrivilegeThenMain();
            }
        });
        // INVISIBLE rather than GONE keeps the button's space in the layout when the user has this
        // access.
        if (UserHelper.alwaysAllowed()) removeAdView.setVisibility(View.INVISIBLE);
    }

    public void showVipPrivilegeThenMain() {
        // From the launcher, only the VIP page opens on top of the existing task; otherwise
        // MainActivity and the VIP page start together, with the VIP page on top, so going back
        // from it lands on MainActivity.
        if (launchedFromLauncher) {
            VipPrivilegeActivity.launchAtIndex(this, 15);
        } else {
            startActivities(new Intent[]{
                    new Intent(this, MainActivity.class),
                    VipPrivilegeActivity.createIntent(this, 15)
            });
        }
        // The splash finishes here without waiting for the ad.
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // A navigation deferred while paused is retried here.
        if (resumePending) {
            enterMainIfReady();
        }
    }

    /**
     * Static entry points used from the anonymous callbacks: initAfterAgreement leads to init,
     * onProtectVerified to proceedToMain.
     */
    public static void initAfterAgreement(SplashActivity splashActivity) {
        splashActivity.init();
    }

    public static void onProtectVerified(SplashActivity splashActivity) {
        splashActivity.proceedToMain();
    }

    public ViewGroup adContainer;
}
