package com.melvetro.sbookkeeping.lock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.event.CloseProtectActivityEvent;

import app.backup.AppConfig;
import app.backup.PrefHelper;
import app.backup.ProtectCallbackHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fingerprint variant of LockActivity (same "lockType" extra): a recognised finger calls
 * ProtectCallbackHolder's callback and closes the lock screens. When a PIN is set too, the PIN
 * screen can be used instead.
 */
public class FingerprintActivity extends BaseActivity {
    private int lockType;
    private TextView tipText;
    private CancellationSignal cancellationSignal;

    public static void start(Activity activity, int lockType) {
        Intent intent = new Intent(activity, FingerprintActivity.class);
        intent.putExtra("lockType", lockType);
        activity.startActivity(intent);
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_fingerprint;
    }

    @Override
    public boolean interceptBackPress() {
        return lockType == AppConfig.Protect.LOCK_TYPE_VERIFY;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CloseProtectActivityEvent event) {
        finish();
    }

    @Override
    public void onViewInitialized() {
        lockType = getIntent().getIntExtra("lockType", AppConfig.Protect.LOCK_TYPE_CLOSE);
        tipText = findViewById(R.id.tv_finger_tip);
        View usePassword = findViewById(R.id.tv_use_password);
        if (PrefHelper.getBoolean(AppConfig.Cache.PRIVACY_PASSWORD_PROTECT, false)) {
            usePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LockActivity.start(FingerprintActivity.this, lockType);
                }
            });
        } else {
            usePassword.setVisibility(View.GONE);
        }
    }

    @Override
    public void performDataRequest() {
        FingerprintManager manager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? getSystemService(FingerprintManager.class) : null;
        if (manager == null || !manager.isHardwareDetected() || !manager.hasEnrolledFingerprints()) {
            showTip("本机不支持指纹或未录入指纹");
            return;
        }
        cancellationSignal = new CancellationSignal();
        manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                if (ProtectCallbackHolder.callback != null) {
                    ProtectCallbackHolder.callback.onSuccess(lockType);
                }
                EventBus.getDefault().post(new CloseProtectActivityEvent());
            }

            @Override
            public void onAuthenticationFailed() {
                showTip("指纹不匹配，请重试");
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                showTip(String.valueOf(errString));
            }
        }, null);
    }

    private void showTip(String tip) {
        tipText.setText(tip);
        tipText.setTextColor(Color.parseColor("#fc6260"));
    }
}
