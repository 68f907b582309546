/*
 * Provides the verification-code step for either phone login or phone binding, chosen by the
 * BIND_PHONE argument. start() and bindPhone() save an IVerityCodeStepCallback in a static field
 * and open the fragment. performDataRequest sends a code at once, and the countdown view's
 * callback sends further codes. Sending and verifying both go through toLogin, which runs a
 * BindPhoneChain in bind mode and a PhoneLoginChain otherwise, with this fragment as the chain
 * callback. A successful verify reports to the static callback, clears it and closes the screen; a
 * successful code send starts the countdown again.
 */
package com.melvetro.login.main.verify.phone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melvetro.login.BeeLoginActivity;
import com.melvetro.login.R;
import com.melvetro.login.main.bind.phone.BindPhoneChain;
import com.melvetro.login.main.intercepter.auth.bean.PhoneAuthInfo;
import com.melvetro.login.main.intercepter.privacy.bean.PrivacyInfo;
import com.melvetro.login.main.phone.PhoneLoginChain;
import com.melvetro.login.main.verify.api.ICountDownCallback;
import com.melvetro.login.main.verify.api.IVerifyCodeInputCallback;
import com.melvetro.login.main.verify.api.IVerityCodeStepCallback;
import com.melvetro.login.main.verify.widget.LoginCountDownView;
import com.melvetro.login.main.verify.widget.VerifyCodeInputView;
import com.melvetro.login.utils.CodeUtils;
import com.login.base.api.ILoginChainCallback;
import com.login.base.intercepter.LoginChainMessage;
import com.login.base.repository.LoginType;
import com.login.base.repository.bean.UserInfo;
import com.login.base.utils.BaseUtils;

import app.backup.AppContext;
import app.backup.BaseFragment2;
import app.backup.BundleBuilder;
import app.shared.base.ui.view.util.LoadingDialogFragment;
import app.backup.ResourceUtils;
import app.backup.ToastUtils;
import app.backup.ViewUtils;
import androidx.annotation.NonNull;

public class LoginVerifyCodeStepFragment extends BaseFragment2 implements ILoginChainCallback {

    private static final String PHONE_NUMBER = "phoneNumber";
    private static final String BIND_PHONE = "bindPhone";
    private static final String CHECK_EXIST = "checkExist";

    private String mPhoneNumber;
    private TextView mTvPhoneNumber;
    private VerifyCodeInputView mVerifyCodeInputView;
    private LoadingDialogFragment mLoadingDialogToast;
    private LoginCountDownView mTvRequestVerifyCode;

    /**
     * Set after a bind fails with error 1018 and cleared by each new code send; the next bind
     * verify uses it as its check-exist flag.
     */
    private boolean mConfirmD;
    /**
     * Static, so it is rewritten from the arguments of each new instance and read by whichever
     * instance runs toLogin.
     */
    private static boolean mBindPhone;
    private boolean mCheckExist;
    /**
     * Cleared on back navigation, on the back view and after a success, so a later result cannot
     * reach a stale caller.
     */
    private static IVerityCodeStepCallback mVerifyCallback;

    @Override
    public int provideContentView() {
        return R.layout.login_fragment_verify_code_step;
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        // Has no default, but both launch methods refuse an empty phone before setting this
        // argument.
        mPhoneNumber = arguments.getString(PHONE_NUMBER);
        mBindPhone = arguments.getBoolean(BIND_PHONE, false);
        mCheckExist = arguments.getBoolean(CHECK_EXIST, false);
    }

    @Override
    public void performDataRequest() {
        // The first code is sent as soon as the data request phase runs.
        toSendVerifyCode();
    }

    @Override
    public void onInitializeView(View view) {
        if (view == null) {
            return;
        }

        mTvPhoneNumber = view.findViewById(R.id.tv_verify_code_phone_info);
        ViewUtils.setText(mTvPhoneNumber, ResourceUtils.getString(
                R.string.login_sdk_verify_phone_format, BaseUtils.concatPhoneNumber(mPhoneNumber)));

        mTvRequestVerifyCode = view.findViewById(R.id.tv_get_verify_code);
        if (mTvRequestVerifyCode != null) {
            mTvRequestVerifyCode.setCallback(new ICountDownCallback() {
                @Override
                public void verifyCode() {
                    toSendVerifyCode();
                }
            });
        }

        mVerifyCodeInputView = view.findViewById(R.id.vci_view);
        if (mVerifyCodeInputView != null) {
            mVerifyCodeInputView.setCallback(new IVerifyCodeInputCallback() {
                @Override
                public void toVerify() {
                    verifyPhone();
                }
            });
        }

        ViewUtils.setOnClickListener(view, R.id.vcs_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the callback before finishing means any chain still running finds
                // nothing to report to.
                mVerifyCallback = null;
                finish();
            }
        });
    }

    private void verifyPhone() {
        showLoginLoadingToast();
        toLogin(LoginType.PHOHE);
    }

    /**
     * 发送验证码
     */
    private void toSendVerifyCode() {
        // The countdown starts at once, without waiting for the send to succeed; onLoginSuccess
        // starts it again on success.
        toLogin(LoginType.PHOHE_VERIFY_CODE);
        startCountDown();
    }

    private void startCountDown() {
        if (mTvRequestVerifyCode != null) {
            mTvRequestVerifyCode.startCountDown();
        }
    }

    private void toLogin(final LoginType type) {
        // The privacy state is marked as checked in code; the PrivacyInfo is only passed on the
        // login path.
        PrivacyInfo privacyInfo = PrivacyInfo.create().setChecked(true).setLoginType(type);
        if (mBindPhone) {
            // Built with mCheckExist, but a verify overwrites the flag with mConfirmD; for
            // example, a 1018 failure makes the next verify send true, until a fresh code send
            // resets it.
            PhoneAuthInfo authInfo = new PhoneAuthInfo(mPhoneNumber, getVerifyCode(), mCheckExist);
            if (type == LoginType.PHOHE_VERIFY_CODE) {
                mConfirmD = false;
            } else if (type == LoginType.PHOHE) {
                authInfo.setCheckExist(mConfirmD);
            }

            new BindPhoneChain(getActivity(), type, this)
                    .proceed(authInfo);
        } else {
            // sdkAuth becomes 1 only for a code send; the empty onHandleMessage means chain
            // messages are ignored here.
            boolean sdkAuth = type == LoginType.PHOHE_VERIFY_CODE;
            privacyInfo.setAuthBean(new PhoneAuthInfo(mPhoneNumber, getVerifyCode()));
            new PhoneLoginChain(getActivity(), type, 0, sdkAuth?1:0, this) {
                @Override
                public void onHandleMessage(LoginChainMessage message) {

                }
            }.proceed(privacyInfo);
        }
    }

    @Override
    public void onLoginStart(LoginType type) {

    }

    @Override
    public void onLoginFailed(int errorCode, String errorMsg) {
        // The loading dialog is dismissed on every failure, whether the failure came from a send
        // or a verify.
        dismissLoginLoadingToast();
        if (mBindPhone) {
            if (CodeUtils.hasBindPhoneBlank(errorCode)) {
                ToastUtils.show(AppContext.get(), errorMsg);
            } else {
                // Error 1018 shows no toast, so the user stays on the screen and can verify again.
                if (errorCode == 1018) {
                    // The next bind attempt passes this as its check-exist flag
                    mConfirmD = true;
                } else {
                    ToastUtils.show(AppContext.get(), "绑定失败");
                }
            }
        } else {
            // In login mode the server's message is always shown, with no filtering.
            ToastUtils.showToast(errorMsg);
        }
    }

    @Override
    public void onLoginSuccess(LoginType type, UserInfo userInfo) {
        // A code send success only restarts the countdown view; anything else is a completed login
        // or bind.
        if (type == LoginType.PHOHE_VERIFY_CODE) {
            startCountDown();
        } else {
            // login or bind success.
            if (mVerifyCallback != null) {
                mVerifyCallback.verifySuccess(type, userInfo);
            }
            dismissLoginLoadingToast();
            // Cleared after a single report, so a second success cannot report twice.
            mVerifyCallback = null;
            finish();
        }
    }

    private void showLoginLoadingToast() {
        dismissLoginLoadingToast();

        if (mLoadingDialogToast == null) {
            mLoadingDialogToast = ToastUtils.createLoadingToast("登录中...");
        }

        if (mLoadingDialogToast.isAdded()) {
            return;
        }
        // One dialog instance is reused; the isAdded check keeps it from being added twice under
        // the tag "login".
        mLoadingDialogToast.show(getActivity(), "login");
    }

    private void dismissLoginLoadingToast() {
        if (mLoadingDialogToast == null) {
            return;
        }

        mLoadingDialogToast.dismiss();
    }

    // region 跳转方法
    public static void start(final String phone, IVerityCodeStepCallback verityCodeStepCallback) {
        // With an empty phone nothing opens and the previous callback stays in place.
        if (TextUtils.isEmpty(phone)) {
            return;
        }

        mVerifyCallback = verityCodeStepCallback;
        BeeLoginActivity.start(AppContext.get(), LoginVerifyCodeStepFragment.class, false,
                BundleBuilder.builder()
                    .putString(PHONE_NUMBER, phone)
                    .build());
    }

    /**
     * Same as start() but sets BIND_PHONE and passes checkExist through CHECK_EXIST; start()
     * leaves both false by default.
     */
    public static void bindPhone(final String phone, boolean checkExist,
                                 IVerityCodeStepCallback verityCodeStepCallback) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }

        mVerifyCallback = verityCodeStepCallback;
        BeeLoginActivity.start(AppContext.get(), LoginVerifyCodeStepFragment.class, false,
                BundleBuilder.builder()
                        .putBoolean(BIND_PHONE, true)
                        .putBoolean(CHECK_EXIST, checkExist)
                        .putString(PHONE_NUMBER, phone)
                        .build());
    }
    // endregion

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back navigation drops the caller's callback, so no result is reported after the user
        // leaves.
        mVerifyCallback = null;
    }

    private String getVerifyCode() {
        // Returns "" when the input view is absent, so PhoneAuthInfo never receives null from
        // here.
        return mVerifyCodeInputView != null ? mVerifyCodeInputView.getVerifyCode() : "";
    }
}
