/*
 * Confirms that the user can receive a code on a given phone by sending an SMS verification code
 * and then checking the code the user types. start() saves the caller's IVerifyCallback in a
 * static field and opens the fragment with the phone number in its arguments. onInitializeView
 * fills the labels, wires the buttons and requests a code at once. Requesting a code and checking
 * it both run a PhoneVerifyChain with a PhoneAuthInfo built from the phone and the last typed
 * code, differing only in LoginType. A successful request starts a 60-second countdown on the
 * resend button; a successful check reports onBindSuccess and closes the screen, while a failed
 * check reports onBindFailed and keeps the screen open.
 */
package com.melvetro.login.main.verify.phone;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetro.login.BeeLoginActivity;
import com.melvetro.login.R;
import com.melvetro.login.api.IVerifyCallback;
import com.melvetro.login.api.SimpleTextWatcher;
import com.melvetro.login.main.intercepter.auth.bean.PhoneAuthInfo;
import com.melvetro.login.main.phone.PhoneVerifyChain;
import com.melvetro.login.utils.CodeUtils;
import com.melvetro.login.utils.InputBoardUtils;
import com.melvetro.login.utils.LoginUtils;
import com.login.base.api.ILoginChainCallback;
import com.login.base.repository.LoginType;
import com.login.base.repository.UiModel;
import com.login.base.repository.bean.UserInfo;
import com.login.base.utils.BaseUtils;

import app.backup.AppContext;
import app.backup.BaseFragment2;
import app.backup.BundleBuilder;
import app.shared.base.ui.view.util.LoadingDialogFragment;
import app.backup.ResourceUtils;
import app.backup.ToastUtils;
import app.backup.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;
import androidx.annotation.NonNull;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;

public class LoginPhoneVerifyFragment extends BaseFragment2 {

    private static final String VERIFY_PHONE = "verifyPhone";
    /**
     * Countdown length in seconds: intervalRange emits 61 values, 0 through 60, so the label
     * counts from 60 down to 0.
     */
    private static final long VERIFY_CODE_COUNT_DOWN_TIME = 60;

    /**
     * Static so the callback passed to start() is still there once the fragment is created; a
     * later start() replaces it for every instance.
     */
    private static IVerifyCallback mOutLoginCallback;

    private String mVerifyPhone;
    private TextView mTvRequestVerifyCode;
    private TextView mTvPhoneLogin;
    private EditText mEdtVerifyCode;
    private String mVerifyCode;
    private Disposable mCountDown;
    private LoadingDialogFragment mLoadingDialogToast;
    /**
     * Fixed button width used while the countdown runs, so the label's changing digits never
     * resize the button.
     */
    private float mVerifyCodeWidth;

    @Override
    public int provideContentView() {
        return R.layout.login_fragment_phone_verify;
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);
        // A missing argument becomes "", which the empty check in onInitializeView turns into a
        // failure report.
        mVerifyPhone = arguments.getString(VERIFY_PHONE, "");
    }

    @Override
    public void onInitializeView(View root) {
        super.onInitializeView(root);

        // With no phone there is nothing to verify, so failure is reported and the screen closes
        // before any view is wired.
        if (TextUtils.isEmpty(mVerifyPhone)) {
            if (mOutLoginCallback != null) {
                mOutLoginCallback.onBindFailed("请先绑定手机号");
            }
            finish();
            return;
        }

        if (mVerifyPhone.length() > 5) {
            // Longer numbers show only their last 4 digits
            ViewUtils.setText(root, R.id.tv_login_verify_phone_desc,
                    ResourceUtils.getString(R.string.login_phone_desc_format,
                            mVerifyPhone.substring(mVerifyPhone.length() - 4)));
        } else {
            // Numbers of five characters or fewer are shown whole, through concatPhoneNumber.
            ViewUtils.setText(root, R.id.tv_login_verify_phone_desc,
                    ResourceUtils.getString(R.string.login_phone_desc_format,
                            BaseUtils.concatPhoneNumber(mVerifyPhone)));
        }
        ViewUtils.setText(root, R.id.tv_login_verify_phone,
                ResourceUtils.getString(R.string.login_phone_format, BaseUtils.concatPhoneNumber(mVerifyPhone)));

        mTvRequestVerifyCode = root.findViewById(R.id.tv_request_code);
        if (mTvRequestVerifyCode != null) {
            if (mTvRequestVerifyCode.getPaint() != null) {
                // Measured on the widest two-digit countdown label, plus 2dp and 22dp of extra
                // room, so every tick fits.
                mVerifyCodeWidth = mTvRequestVerifyCode.getPaint().measureText("重新获取(99秒)")
                        + ResourceUtils.dipToPx(2.0F) + ResourceUtils.dipToPx(22.0F);
            }
            ViewUtils.setOnClickListener(mTvRequestVerifyCode, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getVerifyCode();
                }
            });
        }

        ViewUtils.setOnClickListener(root, R.id.back_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mEdtVerifyCode = root.findViewById(R.id.edt_verify_code);
        if (mEdtVerifyCode != null) {
            // Focus and the keyboard are applied 300 ms after setup rather than immediately.
            mEdtVerifyCode.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEdtVerifyCode.setFocusable(true);
                    mEdtVerifyCode.setFocusableInTouchMode(true);
                    mEdtVerifyCode.requestFocus();
                    InputBoardUtils.showKeyBoard(getActivity(), mEdtVerifyCode);
                }
            }, 300);

            // The login button is enabled only while the text passes LoginUtils.isVerifyCode;
            // mVerifyCode changes only for non-empty text.
            mEdtVerifyCode.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // mTvPhoneLogin is assigned after this watcher is added, so a text change
                    // before that point is ignored.
                    if (mTvPhoneLogin == null) {
                        return;
                    }

                    if (s == null || TextUtils.isEmpty(s.toString())) {
                        mTvPhoneLogin.setEnabled(false);
                        return;
                    }

                    mVerifyCode = s.toString();
                    mTvPhoneLogin.setEnabled(LoginUtils.isVerifyCode(mVerifyCode));
                }
            });
        }

        mTvPhoneLogin = root.findViewById(R.id.tv_phone_login);
        ViewUtils.setBackground(mTvPhoneLogin,
                ResourceUtils.getDrawable(UiModel.getInstance().getPhoneLoginBtnBgResId()));
        ViewUtils.setOnClickListener(mTvPhoneLogin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyPhone();
            }
        });

        // A code is requested as soon as the view is ready, without a tap.
        getVerifyCode();
    }

    private void getVerifyCode() {
        // Sends the code request as a PHOHE_VERIFY_CODE chain; mVerifyCode may still be null on
        // the first request.
        new PhoneVerifyChain(getContext(), LoginType.PHOHE_VERIFY_CODE, new ILoginChainCallback() {
            @Override
            public void onLoginStart(LoginType type) {

            }

            @Override
            public void onLoginFailed(int errorCode, String errorMsg) {
                // Error codes that CodeUtils flags show the server's message; any other error
                // shows a generic string, and the resend button is re-enabled either way.
                if (CodeUtils.hasGetVerifyCodeBlank(errorCode)) {
                    ToastUtils.showToast(errorMsg);
                } else {
                    ToastUtils.show(R.string.get_verify_code_failed);
                }

                ViewUtils.setText(mTvRequestVerifyCode, "获取验证码");
                if (mTvRequestVerifyCode != null) {
                    mTvRequestVerifyCode.setEnabled(true);
                }
            }

            @Override
            public void onLoginSuccess(LoginType type, UserInfo userInfo) {
                // The countdown starts only after the server accepts the request.
                startCountDown();
            }
        }).proceed(new PhoneAuthInfo(mVerifyPhone, mVerifyCode));
    }

    private void startCountDown() {
        // Disposes any running timer first, so that two timers never write the same label.
        stopCountDown();
        // Emits immediately and then once per second; each value aLong shows 60 - aLong, so for
        // example tick 15 shows 45 seconds.
        mCountDown = Flowable.intervalRange(0, VERIFY_CODE_COUNT_DOWN_TIME + 1, 0, 1000,
                TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Every tick pins the button to the measured width and keeps it disabled
                        // until the range completes.
                        layoutVerifyCode(true);
                        ViewUtils.setText(mTvRequestVerifyCode,
                                String.format("重新获取(%s秒)",VERIFY_CODE_COUNT_DOWN_TIME - aLong));
                        if (mTvRequestVerifyCode != null) {
                            mTvRequestVerifyCode.setEnabled(false);
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // On completion the width returns to wrap_content and the button is
                        // re-enabled for a new request.
                        layoutVerifyCode(false);
                        ViewUtils.setText(mTvRequestVerifyCode, "获取验证码");
                        if (mTvRequestVerifyCode != null) {
                            mTvRequestVerifyCode.setEnabled(true);
                        }
                    }
                })
                .subscribe();

        // Focus moves back to the code field whenever a countdown starts.
        if(mEdtVerifyCode != null){
            mEdtVerifyCode.setFocusable(true);
            mEdtVerifyCode.setFocusableInTouchMode(true);
            mEdtVerifyCode.requestFocus();
        }
    }

    /**
     * Requires the button's parent to be a LinearLayout; tick true sets the measured width, and
     * false sets wrap_content.
     */
    private void layoutVerifyCode(boolean tick) {
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) mTvRequestVerifyCode.getLayoutParams();
        if (params != null) {
            params.width = tick ? (int) mVerifyCodeWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
            mTvRequestVerifyCode.setLayoutParams(params);
        }
    }

    /**
     * Only disposes the timer and keeps the reference; RxJava's dispose can be called again
     * without effect.
     */
    private void stopCountDown() {
        if (mCountDown != null) {
            mCountDown.dispose();
        }
    }

    /**
     * Checks the typed code as a PHOHE chain; onLoginStart shows the loading dialog before the
     * check runs.
     */
    private void verifyPhone() {
        new PhoneVerifyChain(getContext(), LoginType.PHOHE, new ILoginChainCallback() {
            @Override
            public void onLoginStart(LoginType type) {
                showLoginLoadingToast();
            }

            @Override
            public void onLoginFailed(int errorCode, String errorMsg) {
                dismissLoginLoadingToast();

                String errorHint = errorMsg;
                // Only errors that hasVerifyPhoneBlank flags pass the server's text to the caller;
                // every other error is replaced by a generic resource string.
                if (!CodeUtils.hasVerifyPhoneBlank(errorCode)) {
                    errorHint = ResourceUtils.getString(R.string.verify_phone_failed);
                }

                if (mOutLoginCallback != null) {
                    mOutLoginCallback.onBindFailed(errorHint);
                }
            }

            @Override
            public void onLoginSuccess(LoginType type, UserInfo userInfo) {
                dismissLoginLoadingToast();

                if (mOutLoginCallback != null) {
                    mOutLoginCallback.onBindSuccess();
                }

                // The screen closes only on success; after a failure the user can retry.
                finish();
            }
        }).proceed(new PhoneAuthInfo(mVerifyPhone, mVerifyCode));
    }

    private void dismissLoginLoadingToast() {
        if (mLoadingDialogToast == null) {
            return;
        }

        mLoadingDialogToast.dismiss();
    }

    private void showLoginLoadingToast() {
        // Reuses one dialog instance; the isAdded check stops the same dialog fragment from being
        // added twice under the tag "verifyPhone".
        dismissLoginLoadingToast();

        if (mLoadingDialogToast == null) {
            mLoadingDialogToast = ToastUtils.createLoadingToast("验证中...");
        }

        if (mLoadingDialogToast.isAdded()) {
            return;
        }
        mLoadingDialogToast.show(getActivity(), "verifyPhone");
    }

    public static void start(final String phone, IVerifyCallback callback) {
        // The callback is stored before the activity launches, so it is in place when
        // onInitializeView may need it.
        mOutLoginCallback = callback;
        BeeLoginActivity.start(AppContext.get(), LoginPhoneVerifyFragment.class, false,
                BundleBuilder.builder()
                .putString(VERIFY_PHONE, phone)
                .build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the timer here stops ticks from touching views after the fragment is
        // destroyed.
        stopCountDown();
    }

}
