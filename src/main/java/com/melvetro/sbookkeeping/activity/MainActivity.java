/*
 * Hosts the app's four-page home screen. A ViewPager2 with swiping turned off holds the bill list,
 * chart, found and mine fragments, and the bottom tab views switch between them directly, mostly
 * after a login check. The new-bill button opens the bill editor on click and starts voice
 * bookkeeping on long click. Launch intents, EventBus events and window focus also drive the
 * screen: on focus it can read an invitation payload from the clipboard, back up and wipe local
 * data, and force a fresh login. EventBus registration in onCreate is paired with unregistration
 * in onDestroy, which also cancels the backup polling.
 */
package com.melvetro.sbookkeeping.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.melvetro.login.BeeLoginAssistant;
import com.melvetro.login.BeeLoginParam;
import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.dialog.BindWxQqDialog;
import com.melvetro.sbookkeeping.dialog.OpenVipDialog;
import com.melvetro.sbookkeeping.dialog.SeriesPayTipDialog;
import com.melvetro.sbookkeeping.dialog.VipFunctionDialog;
import com.melvetro.sbookkeeping.entity.ChartDetailEntity;
import com.melvetro.sbookkeeping.event.ExistFirstChargeEvent;
import com.melvetro.sbookkeeping.event.LogoutEvent;
import com.melvetro.sbookkeeping.event.MonthStartEvent;
import com.melvetro.sbookkeeping.event.NeedBindWxQqEvent;
import com.melvetro.sbookkeeping.event.ToChartPageEvent;
import com.melvetro.sbookkeeping.event.VipFunctionEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.widget.theme.HomeTabLayout;
import com.melvetro.speech.api.ISpeechInitCallback;
import com.melvetro.speech.book.api.BookCallback;
import com.melvetro.speech.book.bean.BookRecognizerBean;
import com.melvetro.speech.book.ui.BookRecognizerUIConfig;
import com.melvetro.speech.source.SourceParam;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import app.backup.AnalyticsTracker;
import app.backup.ToastUtils;
import app.backup.PrefHelper;
import app.backup.ActivityUtils;
import app.backup.BillListFragment;
import app.backup.DimenUtils;
import app.backup.ChartFragment;
import app.backup.BillRestoreUtil;
import app.backup.MineFragment;
import app.backup.GuideHelper;
import app.backup.GuideShape;
import app.backup.BudgetPagerAdapter;
import app.backup.GuideBuilder;
import app.backup.AppConfig;
import app.backup.DbManager;
import app.backup.ClipboardUtils;
import app.backup.GuidePadding;
import app.backup.CloudApi;
import app.backup.ThemeManager;
import app.backup.MonthStartItem;
import com.melvetro.sbookkeeping.fragment.FoundFragment;
import app.backup.StartupTasks;
import app.backup.ThemeColors;
import app.backup.RxDisposeUtils;
import app.backup.SpeechHelper;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.Flowable;
import org.greenrobot.eventbus.EventBus;

/**
 * App 首页
 */
public class MainActivity extends BaseThemeActivity {
    /**
     * Invitation code taken from the clipboard payload. Because the field is static it outlives
     * this instance until onDestroy resets it. While it is non-empty, onWindowFocusChanged skips
     * the clipboard, so a payload is acted on at most once per activity lifetime.
     */
    public static String invitationCode;

    /**
     * First pager page, kept so page changes can tell it whether it is the visible one.
     */
    private BillListFragment homeFragment;
    private ViewPager2 viewPager;
    /**
     * Click opens the editor and long click starts voice bookkeeping. It is also the target of the
     * voice guide and of the voiceRecord intent action.
     */
    private ViewGroup newBillButton;

    /**
     * Subscription for the 500 ms poll that waits for the backup to finish. It is disposed when
     * the poll succeeds or in onDestroy.
     */
    private Disposable delayDisposable;
    /**
     * Set on first voice use so SpeechHelper.init runs once per activity instance.
     */
    private boolean voiceInitialized;
    /**
     * Built lazily on first show and then reused. LogoutEvent clears it so the next show rebuilds
     * it from the currently stored value.
     */
    private OptionsPickerView<MonthStartItem> monthStartPicker;

    /**
     * Called for the launch intent from onCreate and for later ones from onNewIntent. A null
     * intent, or a missing or unknown action extra, does nothing. The voiceRecord branch needs
     * newBillButton already assigned by onViewInitialized, since it calls performLongClick on it.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getStringExtra("action");
            if ("toClassifyChartDetail".equals(action)) {
                Calendar now = Calendar.getInstance();
                ChartDetailEntity chartDetailEntity = new ChartDetailEntity();
                chartDetailEntity.type = 0;
                chartDetailEntity.tabType = 2;
                chartDetailEntity.query = 1;
                chartDetailEntity.year = now.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so one is added: March reads as 2 and is stored as
                // 3.
                chartDetailEntity.month = now.get(Calendar.MONTH) + 1;
                chartDetailEntity.day = now.get(Calendar.DAY_OF_MONTH);
                // A missing subType extra falls back to 0.
                chartDetailEntity.subType = intent.getIntExtra("subType", 0);
                chartDetailEntity.subTypeName = intent.getStringExtra("subTypeName");
                ChartDetailActivity.start(MainActivity.this, chartDetailEntity);
            } else if ("voiceRecord".equals(action)) {
                // 自动发起语音记账
                newBillButton.performLongClick();
            }
        }
    }

    /**
     * 切换页面
     *
     * @param index 位置，0-3
     */
    public void switchPage(int index) {
        // Jumps without animation. Indices follow the order fragments are added in
        // onViewInitialized: 0 bills, 1 chart, 2 found, 3 mine.
        viewPager.setCurrentItem(index, false);
    }

    /**
     * Shows a picker of start-of-month days, 1 to 28. The preselected row comes from
     * UserHelper.getVipTypeCode: a stored 5 gives index 4, which is day 5, and a stored 0 or 1
     * gives index 0, which is day 1. Confirming writes the chosen day back through setVipTypeCode
     * and posts a MonthStartEvent.
     */
    public void showMonthStartPicker() {
        if (monthStartPicker == null) {
            final List<MonthStartItem> monthStartList = new ArrayList<>();
            // Stopping at 28 means every month has the chosen start day.
            for (int i = 1; i <= 28; i++) {
                monthStartList.add(new MonthStartItem(i));
            }
            int vipTypeCode = UserHelper.getVipTypeCode();
            int index = vipTypeCode > 1 ? vipTypeCode - 1 : 0;
            monthStartPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 is the row index, so row 0 is day 1 and row 27 is day 28.
                    MonthStartItem startEntity = monthStartList.get(options1);
                    UserHelper.setVipTypeCode(startEntity.day);
                    new MonthStartEvent(startEntity.day).post();
                }
            }).setLayoutRes(R.layout.layout_common_pickerview, new CustomListener() {

                @Override
                public void customLayout(View v) {
                    TextView textView = v.findViewById(com.melvetro.login.R.id.tv_confirm);
                    TextView titleView = v.findViewById(com.melvetro.wechat.R.id.tv_title);
                    titleView.setText("每月开始于");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData fires onOptionsSelect with the current row, then the
                            // picker closes. Outside taps cannot cancel it because
                            // setOutSideCancelable is false.
                            monthStartPicker.returnData();
                            monthStartPicker.dismiss();
                        }
                    });
                }
            }).setOutSideCancelable(false).setItemVisibleCount(7).setGravity(Gravity.CENTER)
                    .setTextColorCenter(0xff000000).setSelectOptions(index).build();
            monthStartPicker.setPicker(monthStartList);
        }
        monthStartPicker.show();
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied after super.onCreate. The registration that follows is what
        // delivers every onEvent handler below.
        ThemeManager.applyTheme(this);
        EventBus.getDefault().register(this);
        handleIntent(getIntent());
        // An existing login is refreshed silently, with no callback.
        if (UserHelper.isLoggedIn()) {
            UserHelper.silentLogin(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static code lets the next instance read the clipboard again. Disposing the
        // poll keeps its reset from running after destruction.
        invitationCode = "";
        RxDisposeUtils.dispose(delayDisposable);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent logoutEvent) {
        // After logout the screen returns to the bill list, and the picker is dropped so its
        // preselection is rebuilt for the next user.
        switchPage(0);
        monthStartPicker = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onViewInitialized() {
        viewPager = findViewById(R.id.viewPager);
        // With swiping off, pages change only through the tab views, switchPage and events. An
        // offscreen limit of 4 keeps all four fragments alive between switches.
        viewPager.setUserInputEnabled(false);
        viewPager.setOffscreenPageLimit(4);

        HomeTabLayout homeTabLayout = findViewById(R.id.home_tab_layout);
        ViewGroup viewGroup = findViewById(R.id.vg_home);
        ViewGroup chartView = findViewById(R.id.vg_statistics);
        ViewGroup mineView = findViewById(R.id.vg_mine);
        ViewGroup robkookView = findViewById(R.id.vg_found);
        newBillButton = findViewById(R.id.new_bill);
        newBillButton.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // A lapsed login starts login instead. Returning true consumes the long press, so
                // the click listener does not also fire.
                if (UserHelper.isLoginLapsed()) {
                    UserHelper.loginWithWeChat(null, MainActivity.this);
                    return true;
                }

                // Users without alwaysAllowed get a VIP dialog whose action logs an analytics
                // event and opens the privilege page at index 13.
                if (!UserHelper.alwaysAllowed()) {
                    new OpenVipDialog.Builder().setTitle("开通VIP，即享语音记账权益").setContent("长按记账按钮，即可语音秒记账\n试用5次已结束")
                            .setActionText("立即开通").setCallback(new OpenVipDialog.ICallback() {

                                @Override
                                public void onActionClick() {
                                    AnalyticsTracker.onEvent("权益中心-语音记账");
                                    VipPrivilegeActivity.launchAtIndex(MainActivity.this, 13);
                                }
                            }).show(MainActivity.this).show();
                } else {
                    // Using the feature marks the voice guide as shown, so the guide is suppressed
                    // on later launches.
                    PrefHelper.putBoolean(AppConfig.Cache.HAS_SHOW_VOICE_RECORD_GUIDE, true);
                    int colorIndex = ThemeManager.getThemeIndex();
                    // The colour resource is looked up by name from the theme index; for example,
                    // index 3 looks up theme_color3. The same colour fills both audio button
                    // entries.
                    int color = ThemeColors.getColorResId("theme_color" + colorIndex);
                    int blackColor = ThemeColors.getColorResId("black");
                    final BookRecognizerUIConfig uiConfig =
                            new BookRecognizerUIConfig.Builder().setMainColorResId(blackColor).setAudioBtnColorResIds(new int[] {
                                    color, color
                            }).setAnimColor(ThemeColors.getColor("theme_color" + colorIndex)).setAudioIconColor(ThemeColors.getIconColor(colorIndex)).build();
                    new SourceParam.Builder().build();
                    if (!voiceInitialized) {
                        voiceInitialized = true;
                        SpeechHelper.init(getApplicationContext(), "YOUR_SPEECH_APP_ID", new ISpeechInitCallback() {

                            @Override
                            public void showToast(String message) {
                                ToastUtils.show(message);
                            }
                        });
                    }
                    // The recognizer UI is attached over the window's decor view.
                    SpeechHelper.with(MainActivity.this).setUiConfig(uiConfig).setCallback(new BookCallback() {

                        @Override
                        public void onResult(BookRecognizerBean bean) {
                            // The VIP-voice flag is set only for alwaysAllowed users. Every result
                            // increments the stored success count, which starts from 0, and opens
                            // the editor prefilled with the recognized bill.
                            if (UserHelper.alwaysAllowed()) {
                                PrefHelper.putBoolean(AppConfig.Cache.VIP_VOICE_FUNC, true);
                            }
                            long voiceRecordCnt = PrefHelper.getLong(AppConfig.Cache.VOICE_RECORD_SUC_CNT, 0L);
                            PrefHelper.putLong(AppConfig.Cache.VOICE_RECORD_SUC_CNT,
                                    voiceRecordCnt + 1);
                            BillEditActivity.startWithRecognizer(MainActivity.this, bean);
                        }
                    }).recognizerNow((ViewGroup) getWindow().getDecorView());
                }
                return true;
            }
        });
        // Views handed to the bill list fragment for its own guide.
        List<View> views = new ArrayList<>();
        views.add(findViewById(R.id.vg_middle));
        views.add(newBillButton);
        views.add(findViewById(R.id.tab_layout));
        views.add(findViewById(R.id.view_bg));
        views.add(findViewById(R.id.iv_tab_line));
        homeFragment = new BillListFragment();
        homeFragment.setGuideViews(views);
        // The order here fixes the page indices used by switchPage, the tab listeners and the
        // event handlers.
        List fragmentList = new ArrayList<>();
        fragmentList.add(homeFragment);
        fragmentList.add(new ChartFragment());
        fragmentList.add(new FoundFragment());
        fragmentList.add(new MineFragment());

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Runs on every page change, whether from a tab tap, switchPage or an event. It
                // tells the bill list whether it is visible and keeps the tab highlight in sync.
                homeFragment.onPageVisibilityChanged(position == 0);
                homeTabLayout.setSelect(position);
            }
        });
        viewPager.setAdapter(new BudgetPagerAdapter(this, fragmentList));
        // The bills tab is the only tab with no login check.
        viewGroup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0, false);
            }
        });
        homeTabLayout.setSelect(0);
        chartView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same lapsed-login gate as the found and mine tabs: login is started and the page
                // stays as it is.
                if (UserHelper.isLoginLapsed()) {
                    UserHelper.loginWithWeChat(null, MainActivity.this);
                    return;
                }
                viewPager.setCurrentItem(1, false);
            }
        });
        newBillButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Creating a bill also requires a login that has not lapsed.
                if (UserHelper.isLoginLapsed()) {
                    UserHelper.loginWithWeChat(null, MainActivity.this);
                    return;
                }
                startActivity(new Intent(MainActivity.this, BillEditActivity.class));
            }
        });
        robkookView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (UserHelper.isLoginLapsed()) {
                    UserHelper.loginWithWeChat(null, MainActivity.this);
                    return;
                }
                viewPager.setCurrentItem(2, false);
            }
        });
        mineView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (UserHelper.isLoginLapsed()) {
                    UserHelper.loginWithWeChat(null, MainActivity.this);
                    return;
                }
                viewPager.setCurrentItem(3, false);
            }
        });
        // The first launch only sets the create-bill guide flag. A later launch shows the voice
        // guide once, setting its flag before showing, so the guide never repeats even if it is
        // closed early.
        if (!PrefHelper.getBoolean("has_show_create_bill_guide", false)) {
            PrefHelper.putBoolean("has_show_create_bill_guide", true);
        } else {
            if (!PrefHelper.getBoolean(AppConfig.Cache.HAS_SHOW_VOICE_RECORD_GUIDE, false)) {
                PrefHelper.putBoolean(AppConfig.Cache.HAS_SHOW_VOICE_RECORD_GUIDE, true);
                GuideHelper.Companion.with(this).addGuide(new Function0<GuideBuilder>() {

                    @Override
                    public GuideBuilder invoke() {
                        // 27 dp of padding around the button frames the highlight.
                        float padding = DimenUtils.dp2px(27.0F);
                        List<GuideShape> shapes = new ArrayList<>();
                        shapes.add(GuideShape.Highlight.INSTANCE);
                        return (new GuideBuilder.Builder())
                                .setTarget(newBillButton)
                                .setLayoutRes(R.layout.layout_voice_record_guide)
                                .setPadding(new GuidePadding(padding, padding, padding))
                                .setShapes(shapes)
                                .build();
                    }
                }).setMaskColor(Color.parseColor("#80000000")).show();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only while no invitation code is held and the window has just gained focus.
        if (TextUtils.isEmpty(invitationCode) && hasFocus) {
            // 直接通过方法获取剪切板的文本内容
            String data = ClipboardUtils.getText(BookKeepingApp.appContext);
            // Only text containing the marker is handled. replace strips every occurrence of the
            // marker, and the remainder must parse as a JSON object; otherwise the exception is
            // caught and logged.
            if (!TextUtils.isEmpty(data) && data.contains("GONGXIANGJIZHANG-")) {
                String payResult = data.replace("GONGXIANGJIZHANG-", "");
                try {
                    JSONObject jsonData = new JSONObject(payResult);
                    if (jsonData.has("invitationCode")) {
                        String tempInvitationCode = jsonData.optString("invitationCode", "");
                        if (!TextUtils.isEmpty(tempInvitationCode)) {
                            // 清空剪切板
                            ClipboardUtils.setText(BookKeepingApp.appContext, "");
                            // A code equal to the user's own invite code is ignored. The clipboard
                            // was already cleared, so the payload is not read again.
                            if (!tempInvitationCode.equals(UserHelper.getInviteCode())) {
                                // At the bind limit the user is told and the flow stops with
                                // invitationCode still empty.
                                if (UserHelper.isBindLimitReached()) {
                                    ToastUtils.show("无法绑定，请在留言板联系客服");
                                    return;
                                }
                                // Once set, the code blocks further clipboard checks until
                                // onDestroy.
                                invitationCode = tempInvitationCode;

                                // A logged-in user's data is fully backed up before the local
                                // wipe. A logged-out user goes straight to the forced login below.
                                if (UserHelper.isLoggedIn()) {
                                    CloudApi.Companion.backUpAll(UserHelper.getUserId(), 2, true);
                                    showLoadingDialog("");
                                    // Check every 500 ms for unbacked-up local data. The local
                                    // reset runs only when nothing is left to back up. While data
                                    // remains, the check repeats and the loading dialog stays up.
                                    delayDisposable =
                                            Flowable.interval(500L, 500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {

                                                @Override
                                                public void accept(Long aLong) throws Exception {
                                                    // Flowable.interval emits on RxJava's computation
                                                    // scheduler, so this database work runs off the main
                                                    // thread. That is why the UI steps are posted to
                                                    // mainHandler.
                                                    if (!DbManager.getInstance().hasUnBackUpData()) {
                                                        // Disposed first so that later ticks cannot start a
                                                        // second reset.
                                                        RxDisposeUtils.dispose(delayDisposable);
                                                        // Local data is rebuilt to a fresh state: everything
                                                        // is cleared, then the self member, the default book
                                                        // and the default classifies from the bundled JSON
                                                        // are recreated.
                                                        DbManager.getInstance().clearAll();
                                                        DbManager.getInstance().createSelfMember();
                                                        DbManager.getInstance().createDefaultBook();
                                                        DbManager.getInstance().importClassifiesQuietly("default_classify_new.json");
                                                        // The database reset happens regardless. Dialog
                                                        // dismissal, logout and the login screen happen only
                                                        // if this activity is still alive.
                                                        if (ActivityUtils.isAlive(MainActivity.this)) {
                                                            BookKeepingApp.mainHandler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    dismissLoadingDialog();
                                                                    BeeLoginAssistant.logout();
                                                                    UserHelper.logout();
                                                                    // Posting LogoutEvent reaches this activity's own
                                                                    // handler too, sending it back to page 0 and
                                                                    // dropping the picker.
                                                                    EventBus.getDefault().post(new LogoutEvent());
                                                                    // Login is forced with the back icon disabled.
                                                                    UserHelper.startWeChatLogin(null, MainActivity.this, true, BeeLoginParam.create().disableBackIcon().buildParam());
                                                                }
                                                            });
                                                        }
                                                    }
                                                }
                                            });
                                } else {
                                    UserHelper.startWeChatLogin(null, MainActivity.this, true,
                                            BeeLoginParam.create().disableBackIcon().buildParam());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void performDataRequest() {
        // Startup housekeeping: expired bills are cleaned, startup tasks run, and the image
        // directory is created if it does not exist.
        BillRestoreUtil.cleanExpiredBills();
        StartupTasks.run();
        File file = new File(AppConfig.Path2.LUBAN_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExistFirstChargeEvent event) {
        // The flag is written only when the dialog is actually shown. An event that arrives while
        // the activity is not alive leaves the flag unset, so a later event can still show the
        // dialog once.
        if (!PrefHelper.getBoolean(AppConfig.Cache.HAS_SHOW_FIRST_CHARGE_DIALOG, false)) {
            if (ActivityUtils.isAlive(this)) {
                PrefHelper.putBoolean(AppConfig.Cache.HAS_SHOW_FIRST_CHARGE_DIALOG, true);
                new SeriesPayTipDialog(MainActivity.this).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VipFunctionEvent vipFunctionEvent) {
        // Only users without alwaysAllowed see the dialog for the requested function.
        if (!UserHelper.alwaysAllowed()) {
            new VipFunctionDialog(this, vipFunctionEvent.function).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToChartPageEvent event) {
        // Opens the chart page, the same index as the chart tab but without its login check.
        switchPage(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NeedBindWxQqEvent event) {
        // A new bind dialog is shown for every event received.
        new BindWxQqDialog(this).show();
    }
}
