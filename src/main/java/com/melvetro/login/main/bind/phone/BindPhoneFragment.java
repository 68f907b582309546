/*
 * Shows a screen for entering the new phone number when rebinding. start saves the caller's
 * callback in a static field and opens BeeLoginActivity hosting this fragment. onInitializeView
 * wires the input, clear button and login button, and a text watcher keeps mPhoneNumber (without
 * spaces), the clear button and the button's enabled state in step with the text. Tapping the
 * button hands the number and mCheckExist to LoginVerifyCodeStepFragment.bindPhone. On success it
 * reports the phone to the saved callback, clears the callback and finishes.
 */
package com.melvetro.login.main.bind.phone;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvetro.login.BeeLoginActivity;
import com.melvetro.login.R;
import com.melvetro.login.api.IBindPhoneCallback;
import com.melvetro.login.main.phone.utils.PhoneTextWatcher;
import com.melvetro.login.main.verify.api.IVerityCodeStepCallback;
import com.melvetro.login.main.verify.phone.LoginVerifyCodeStepFragment;
import com.melvetro.login.utils.InputBoardUtils;
import com.melvetro.login.utils.LoginUtils;
import com.login.base.repository.Constant;
import com.login.base.repository.LoginType;
import com.login.base.repository.UiModel;
import com.login.base.repository.bean.UserInfo;

import app.backup.BundleBuilder;
import app.backup.BaseFragment2;
import app.backup.ResourceUtils;
import app.backup.ItemValidator;
import lib.common.ui.view.widget.util.ViewHelper;
import app.backup.AppContext;
import androidx.annotation.NonNull;

/**
 * 换绑手机号
 */
public class BindPhoneFragment extends BaseFragment2 {
    private static final String TAG = "BindPhoneFragment";

    private EditText edtPhoneNumber;
    private TextView mTvPhoneLogin;
    private String mPhoneNumber;
    private View mIvClear;
    private boolean mCheckExist;
    /**
     * Static because start runs before any instance exists. A second start replaces the earlier
     * callback, and the field is cleared after a successful verify.
     */
    private static IBindPhoneCallback mOutLoginCallback;

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);
        // Read from the global Constant flag, not from the arguments; start passes an empty
        // bundle.
        mCheckExist = Constant.sPhoneBindCheckExist;
    }

    private void initViews(View view) {
        ViewHelper.setChildImage(view, R.id.iv_bind_phone_app_icon, UiModel.getInstance().getAppIcon());
        ViewHelper.setChildClickListener(view, R.id.back_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finish so it does not stay open after the screen
                // closes.
                InputBoardUtils.hideKeyBoard(getActivity(), edtPhoneNumber);
                finish();
            }
        });
        // The view is assigned inside the condition, so the keyboard and watcher are set up only
        // when the input exists.
        if ((edtPhoneNumber = view.findViewById(R.id.edt_phone_number)) != null) {
            InputBoardUtils.showKeyBoard(getActivity(), edtPhoneNumber, 300);
            edtPhoneNumber.addTextChangedListener(new PhoneTextWatcher(edtPhoneNumber){
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    // refreshEditText runs first and enables the button only for 11 characters;
                    // the line below then re-decides with LoginUtils.isTelPhoneNumber. For
                    // example, the text "138 0013 8000" becomes "13800138000".
                    refreshEditText();
                    if (s != null && !TextUtils.isEmpty(s.toString())) {
                        mPhoneNumber = s.toString().replace(" ", "");
                        ViewHelper.setVisibility(!TextUtils.isEmpty(mPhoneNumber) ? View.VISIBLE : View.INVISIBLE, mIvClear);
                        mTvPhoneLogin.setEnabled(LoginUtils.isTelPhoneNumber(mPhoneNumber));
                    } else {
                        mTvPhoneLogin.setEnabled(false);
                        ViewHelper.setVisibility(View.INVISIBLE, mIvClear);
                    }
                }
            });
        }
        // Runs before mIvClear and mTvPhoneLogin are looked up, so only its null-guarded styling
        // takes effect. This is why the clear button's visibility is set again just below.
        refreshEditText();
        mIvClear = view.findViewById(R.id.tv_clear_phone_number);
        ViewHelper.setVisibility((edtPhoneNumber != null && edtPhoneNumber.getText() != null &&
                ItemValidator.isNotEmpty(edtPhoneNumber
                        .getText()
                        .toString())) ? View.VISIBLE : View.INVISIBLE, mIvClear);
        ViewHelper.setClickListener(mIvClear, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text also fires the watcher. mPhoneNumber is reset and the style
                // refreshed here as well, so the state is cleared even before the watcher runs.
                ViewHelper.setText(edtPhoneNumber, "");
                InputBoardUtils.showKeyBoard(getActivity(), edtPhoneNumber, 300);
                mPhoneNumber = "";
                refreshEditText();
            }
        });
        mTvPhoneLogin = view.findViewById(R.id.tv_phone_login);
        ViewHelper.setBackground(mTvPhoneLogin, ResourceUtils.getDrawable(UiModel.getInstance().getPhoneLoginBtnBgResId()));
        ViewHelper.setClickListener(mTvPhoneLogin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin();
            }
        });
    }

    @Override
    public void onInitializeView(View view) {
        initViews(view);
    }

    private void refreshEditText() {
        // Yields the text with spaces removed, or "" when the view or its text is missing or
        // empty.
        String phoneNumber = edtPhoneNumber != null && edtPhoneNumber.getText() != null &&
                !TextUtils.isEmpty(edtPhoneNumber.getText().toString())
                ? edtPhoneNumber.getText().toString().replace(" ", "")
                : "";
        boolean isFakeBoldText = !TextUtils.isEmpty(phoneNumber);
        // The button is enabled only for exactly 11 characters, so "1380013800" (10 characters)
        // keeps it disabled.
        boolean btnEnable = isFakeBoldText && phoneNumber.length() == 11;
        if (edtPhoneNumber != null) {
            if (edtPhoneNumber.getPaint() != null) edtPhoneNumber.getPaint().setFakeBoldText(isFakeBoldText);
            // Text is drawn 24dp and fake-bold while the field has input, and 17dp otherwise.
            edtPhoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isFakeBoldText ? 24 : 17);
            ViewHelper.setVisibility( isFakeBoldText ? View.VISIBLE : View.INVISIBLE, mIvClear);
        }
        if (mTvPhoneLogin != null) mTvPhoneLogin.setEnabled(btnEnable);
    }

    public static void start(IBindPhoneCallback callback) {
        // The callback must be saved before the activity starts, because the fragment reads it
        // only after verification succeeds.
        mOutLoginCallback = callback;
        BeeLoginActivity.start(AppContext.get(), BindPhoneFragment.class, false, BundleBuilder.builder().build());
    }

    private void toLogin() {
        LoginVerifyCodeStepFragment.bindPhone(mPhoneNumber, mCheckExist, new IVerityCodeStepCallback() {
            @Override
            public void verifySuccess(LoginType type, UserInfo userInfo) {
                if (mOutLoginCallback != null) {
                    String phone = userInfo.getPhone();
                    // Prefers the phone returned in userInfo and falls back to the number that was
                    // typed when it is empty.
                    if (TextUtils.isEmpty(phone)) phone = mPhoneNumber;
                    mOutLoginCallback.onBindSuccess(phone);
                }
                // Cleared whether or not it was set, so a callback is reported at most once and is
                // not kept after this screen closes.
                mOutLoginCallback = null;
                finish();
            }
        });
    }

    @Override
    public int provideContentView() {
        return R.layout.login_fragment_bind_phone;
    }
}
