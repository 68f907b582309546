/*
 * Shows a numeric PIN screen that either sets a new lock PIN or checks an entered one, depending
 * on the lockType extra. PinLockView hands each finished entry to pinListener. In set mode it asks
 * for the PIN twice and saves it; in verify mode it compares the entry against the saved value. On
 * success the shared ProtectCallbackHolder callback is told and a CloseProtectActivityEvent is
 * posted, which onEvent receives because onCreate registered this activity on the EventBus. After
 * wrong entries a recovery area offers support contact or a re-login with the last account, which
 * switches protection off.
 */
package com.melvetro.sbookkeeping.lock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvetro.login.BeeLoginAssistant;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.event.CloseProtectActivityEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.widget.FontTextView;
import com.login.base.api.ILoginPageCallback;
import com.login.base.repository.LoginType;
import com.login.base.repository.UserAccountModel;
import com.login.base.repository.bean.UserInfo;

import app.backup.AppConfig;
import app.backup.PrefHelper;
import app.backup.ProtectCallbackHolder;
import app.backup.ToastUtils;
import app.backup.ViewUtils;

import java.util.Calendar;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class LockActivity extends BaseActivity {

    private PinLockView pinLockView;
    private IndicatorDots indicatorDots;
    /**
     * Mode read from the intent in onViewInitialized; the listener treats the value 1 as
     * set-a-new-PIN mode and every other value as verify mode.
     */
    private int lockType = 1;
    private TextView forgetText;
    private ViewGroup forgetLayout;
    private FontTextView setPassText;//title
    /**
     * Set-mode state: firstPin holds the first entry and secondPin the confirmation, and both
     * being empty means the next entry counts as the first one.
     */
    private String firstPin, secondPin;
    private View lockLayout;
    /**
     * Wrong entries counted in verify mode; it is never reset while this screen lives.
     */
    private int attemptCount;
    /**
     * When true, back is allowed even in verify mode; read from the canBackVerify extra and false
     * when that extra is absent.
     */
    private boolean canBackVerify = false;

    /**
     * Receives each completed PIN from pinLockView and drives both the set and the verify flow.
     */
    private PinLockListener pinListener = new PinLockListener() {
        @Override
        public void onComplete(String data) {
            //密码设置
            if (lockType == 1) {
                // Both empty means this entry becomes the first PIN and the view is cleared for
                // the confirmation. If both are already filled, as just after a match while the
                // close event is handled, neither branch runs and the entry is ignored.
                if (TextUtils.isEmpty(firstPin) && TextUtils.isEmpty(secondPin)) {//第一次进入
                    firstPin = data;
                    setPassText.setText(R.string.set_lock_input_twice);
                    setPassText.setTextColor(Color.parseColor("#000000"));
                    pinLockView.resetPin();
                } else if (!TextUtils.isEmpty(firstPin) && TextUtils.isEmpty(secondPin)) {// 第二次输入
                    secondPin = data;
                    // The PIN is saved under LOCK_PASSWORD before the callback runs and before the
                    // close event finishes this screen.
                    if (firstPin.equals(secondPin)) {
                        PrefHelper.putString(AppConfig.Cache.LOCK_PASSWORD, firstPin);
                        if (ProtectCallbackHolder.callback != null) {
                            ProtectCallbackHolder.callback.onSuccess(lockType);
                        }
                        EventBus.getDefault().post(new CloseProtectActivityEvent());
                    } else {
                        // On a mismatch both entries are cleared so the next entry is a fresh
                        // first PIN; for example 1234 then 1243 returns to the first-entry step
                        // with a red warning.
                        firstPin = null;
                        secondPin = null;
                        setPassText.setText(R.string.input_2_inconformity_reset);
                        setPassText.setTextColor(Color.parseColor("#EC5658"));
                        pinLockView.resetPin();
                    }
                }
            } else {//密码验证
                //获取验证码
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                int backPassword = (calendar.get(Calendar.MONTH) + 1) * calendar.get(Calendar.DAY_OF_MONTH) + 1934;
                // An entry passes if it equals the PIN saved in set mode or the date-derived code
                // built on the line above; with no saved PIN the first comparison is against null
                // and returns false.
                if (data.equals(PrefHelper.getString(AppConfig.Cache.LOCK_PASSWORD, null)) || data.equals(String.valueOf(backPassword))) {
                    if (ProtectCallbackHolder.callback != null) {
                        ProtectCallbackHolder.callback.onSuccess(lockType);
                    }
                    EventBus.getDefault().post(new CloseProtectActivityEvent());
                } else {//密码错误
                    setPassText.setText(R.string.warn_pass_wrong_reset);
                    setPassText.setTextColor(Color.parseColor("#fc6260"));
                    // A failure shakes the layout and clears the entry so the user can retry at
                    // once.
                    ViewUtils.shake(LockActivity.this, lockLayout);
                    pinLockView.resetPin();
                    attemptCount++;
                    // The check is for exactly 2, so the recovery area appears on the second wrong
                    // entry and stays visible after any later ones.
                    if (attemptCount == 2) {
                        // 允许忘记密码流程
                        forgetLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onEmpty() {

        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {

        }
    };

    /**
     * Opens the screen in the given mode without the canBackVerify extra, so in verify mode back
     * is blocked.
     */
    public static void start(Activity activity, int lockType) {
        Intent intent = new Intent(activity, LockActivity.class);
        intent.putExtra("lockType", lockType);
        activity.startActivity(intent);
    }

    /**
     * Like start, but lets the caller allow leaving by back in verify mode.
     */
    public static void startWithVerify(Activity activity, int lockType, boolean canBackVerify) {
        Intent intent = new Intent(activity, LockActivity.class);
        intent.putExtra("lockType", lockType);
        intent.putExtra("canBackVerify", canBackVerify);
        activity.startActivity(intent);
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_lock;
    }

    @Override
    public void dealCustomBack() {
        super.dealCustomBack();
        ProtectCallbackHolder.release();
    }

    @Override
    public boolean interceptBackPress() {
        // True only in verify mode without canBackVerify, which keeps the user from leaving the
        // lock screen with back.
        return lockType == AppConfig.Protect.LOCK_TYPE_VERIFY && !canBackVerify;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; without this registration the close event posted
        // by the listener would not finish this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        firstPin = null;
        secondPin = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Finishes on any posted CloseProtectActivityEvent, including the one this screen posts itself
     * after a correct or confirmed PIN.
     */
    @Subscribe
    public void onEvent(CloseProtectActivityEvent event) {
        finish();
    }

    @Override
    public void onViewInitialized() {
        pinLockView = findViewById(R.id.pin_lock_view);
        indicatorDots = findViewById(R.id.indicator_dots);
        setPassText = findViewById(R.id.set_pass_text);
        lockLayout = findViewById(R.id.lock_layout);
        TextView titleView = findViewById(com.melvetro.wechat.R.id.tv_title);
        indicatorDots.setFillDrawable(R.drawable.shape_dot_fill);
        // A missing extra falls back to LOCK_TYPE_CLOSE, which also picks the set-PIN prompt
        // below.
        lockType = getIntent().getIntExtra("lockType", AppConfig.Protect.LOCK_TYPE_CLOSE);
        canBackVerify = getIntent().getBooleanExtra("canBackVerify", false);
        if (lockType == AppConfig.Protect.LOCK_TYPE_CLOSE) {
            setPassText.setText(R.string.set_lock_input_once);
        } else {
            setPassText.setText("请输入密码");
        }
        pinLockView.attachIndicatorDots(indicatorDots);
        pinLockView.setPinLockListener(pinListener);
        forgetLayout = findViewById(R.id.vg_forget);
        forgetText = findViewById(R.id.tv_forget);
        TextView reLogin = findViewById(R.id.tv_reLogin);
        reLogin.setTextColor(Color.parseColor("#3184E3"));
        // Default re-login channel; it changes to QQ only when the saved login type name matches
        // QQ.
        LoginType finalType = LoginType.WX;
        String userId = UserHelper.getUserId();
        // Without a signed-in user there is no account to log in again with, so only the support
        // text is shown and the re-login button is hidden; phone logins get the same treatment.
        if (TextUtils.isEmpty(userId)) {
            forgetText.setText("点击此处联系客服");
            reLogin.setVisibility(View.GONE);
        } else {
            String loginTypeName = UserAccountModel.getUserInfo().getLoginTypeName();
            if (LoginType.QQ.loginTypeName().equals(loginTypeName)) {
                forgetText.setText("通过上次登录的QQ ");
                finalType = LoginType.QQ;
            } else if (LoginType.PHOHE.loginTypeName().equals(loginTypeName)) {
                forgetText.setText("点击此处联系客服");
                reLogin.setVisibility(View.GONE);
            } else {
                forgetText.setText("通过上次登录的微信 ");
                finalType = LoginType.WX;
            }
        }
        forgetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new FindPasswordDialog(LockActivity.this).show();
            }
        });
        // finalType is reassigned above and so cannot be captured by the anonymous listener; this
        // copy is effectively final.
        LoginType reLoginType = finalType;
        reLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BeeLoginAssistant.toOnceLoginPage(reLoginType, new ILoginPageCallback() {
                    @Override
                    public void onClosePage(Activity activity) {
                    }

                    @Override
                    public void onLoginSuccess(LoginType loginType, UserInfo userInfo) {
                        // Protection is switched off only when the newly logged-in account has the
                        // same uuid as the user read during setup, and then both protect flags are
                        // cleared.
                        if (userId.equals(userInfo.getUuid())) {
                            PrefHelper.putBoolean(AppConfig.Cache.PRIVACY_PASSWORD_PROTECT, false);
                            PrefHelper.putBoolean(AppConfig.Cache.PRIVACY_FINGER_PROTECT, false);
                            ToastUtils.show("已关闭密码保护");
                            if (ProtectCallbackHolder.callback != null) {
                                ProtectCallbackHolder.callback.onSuccess(lockType);
                            }
                            // Finishes directly rather than through the close event used by the
                            // PIN path.
                            finish();
                        } else {
                            ToastUtils.show("登录账号不一致");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void performDataRequest() {

    }
}
