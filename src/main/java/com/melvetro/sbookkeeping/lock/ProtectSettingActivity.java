package com.melvetro.sbookkeeping.lock;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;

import app.backup.AppConfig;
import app.backup.PrefHelper;
import app.backup.ProtectCallbackHolder;

/**
 * Privacy protect settings: the PIN switch (a new PIN turns it on, the current PIN turns it off),
 * changing the PIN, and the fingerprint switch (a recognised finger turns it on or off). The splash
 * screen asks for what is switched on here.
 */
public class ProtectSettingActivity extends BaseActivity {
    private CompoundButton passwordSwitch;
    private CompoundButton fingerSwitch;
    private View changePasswordRow;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ProtectSettingActivity.class));
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_protect_setting;
    }

    @Override
    public void onViewInitialized() {
        passwordSwitch = findViewById(R.id.sw_password_protect);
        fingerSwitch = findViewById(R.id.sw_finger_protect);
        changePasswordRow = findViewById(R.id.vg_change_password);
        findViewById(R.id.vg_password_protect).setOnClickListener(v -> {
            if (PrefHelper.getBoolean(AppConfig.Cache.PRIVACY_PASSWORD_PROTECT, false)) {
                verifyPinThen(type -> {
                    PrefHelper.putBoolean(AppConfig.Cache.PRIVACY_PASSWORD_PROTECT, false);
                    PrefHelper.putBoolean(AppConfig.Cache.PRIVACY_FINGER_PROTECT, false);
                });
            } else {
                ProtectCallbackHolder.callback = type -> PrefHelper.putBoolean(AppConfig.Cache.PRIVACY_PASSWORD_PROTECT, true);
                LockActivity.start(this, AppConfig.Protect.LOCK_TYPE_CLOSE);
            }
        });
        changePasswordRow.setOnClickListener(v -> verifyPinThen(type -> {
            ProtectCallbackHolder.callback = null;
            LockActivity.start(this, AppConfig.Protect.LOCK_TYPE_CLOSE);
        }));
        findViewById(R.id.vg_finger_protect).setOnClickListener(v -> {
            boolean fingerOn = PrefHelper.getBoolean(AppConfig.Cache.PRIVACY_FINGER_PROTECT, false);
            ProtectCallbackHolder.callback = type -> PrefHelper.putBoolean(AppConfig.Cache.PRIVACY_FINGER_PROTECT, !fingerOn);
            FingerprintActivity.start(this, AppConfig.Protect.LOCK_TYPE_CLOSE);
        });
    }

    private void verifyPinThen(SetProtectCallback then) {
        ProtectCallbackHolder.callback = then;
        LockActivity.startWithVerify(this, AppConfig.Protect.LOCK_TYPE_VERIFY, true);
    }

    /** The switches show the stored state each time this screen is back in front. */
    @Override
    public void onResume() {
        super.onResume();
        boolean passwordOn = PrefHelper.getBoolean(AppConfig.Cache.PRIVACY_PASSWORD_PROTECT, false);
        passwordSwitch.setChecked(passwordOn);
        fingerSwitch.setChecked(PrefHelper.getBoolean(AppConfig.Cache.PRIVACY_FINGER_PROTECT, false));
        changePasswordRow.setVisibility(passwordOn ? View.VISIBLE : View.GONE);
    }

    @Override
    public void performDataRequest() {

    }
}
