/*
 * Runs the login page and shows one of four panels: phone number, WeChat, QQ, or the last-used
 * account. onHandleArguments picks the starting LoginType from the arguments and the UiModel
 * feature flags. onInitializeView binds the views and may replace that type with LAST_LOGIN when a
 * saved record exists, then calls switchLoginType, which shows the matching panel and rebinds
 * mPrivacyCb and mIvAppIcon to that panel's widgets. Every login button goes through toLogin,
 * which packs the checkbox state and credentials into a PrivacyInfo and passes it to a
 * third-party, recent-login or phone login chain. The chain reports back through the
 * ILoginChainCallback methods, and a success is saved as a record and forwarded to the static
 * callback set by start.
 */
package com.melvetro.login.main;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.login.BeeLoginActivity;
import com.melvetro.login.BeeLoginAssistant;
import com.melvetro.login.BeeLoginParam;
import com.melvetro.login.R;
import com.melvetro.login.api.ISingleSafe;
import com.melvetro.login.main.intercepter.auth.bean.AuthBean;
import com.melvetro.login.main.intercepter.auth.bean.LastLoginAuth;
import com.melvetro.login.main.intercepter.auth.bean.PhoneAuthInfo;
import com.melvetro.login.main.intercepter.privacy.bean.PrivacyInfo;
import com.melvetro.login.main.phone.PhoneLoginChain;
import com.melvetro.login.main.phone.utils.PhoneTextWatcher;
import com.melvetro.login.main.recently.RecentlyLoginChain;
import com.melvetro.login.main.third.ThirdPartLoginChain;
import com.melvetro.login.route.BeeLoginRoute;
import com.melvetro.login.utils.CodeUtils;
import com.melvetro.login.utils.InputBoardUtils;
import com.melvetro.login.utils.LoginSafeUtils;
import com.melvetro.login.utils.LoginUtils;
import com.melvetro.login.utils.PrivacyUtil;
import com.melvetro.login.utils.ViewUtils;
import com.melvetro.qqlogin.QQAuthClient;
import com.melvetro.wechat.WxAuthClient;
import com.login.base.api.ILoginChainCallback;
import com.login.base.api.ILoginPageCallback;
import com.login.base.intercepter.BaseLoginChain;
import com.login.base.intercepter.LoginChainMessage;
import com.login.base.repository.Constant;
import com.login.base.repository.LoginRecordModel;
import com.login.base.repository.LoginType;
import com.login.base.repository.UiModel;
import com.login.base.repository.bean.LoginRecord;
import com.login.base.repository.bean.UserInfo;

import app.backup.BundleBuilder;
import app.backup.BaseFragment2;
import app.shared.base.ui.view.util.LoadingDialogFragment;
import app.backup.LogUtils;
import app.backup.ResourceUtils;
import app.shared.base.ui.view.util.TextHelper;
import app.backup.ToastUtils;
import lib.common.ui.view.widget.util.ViewHelper;
import app.backup.AppContext;
import androidx.annotation.NonNull;

/**
 * 登录的主页面，负责切换不同的登录界面
 */
public class LoginChainMainFragment extends BaseFragment2 implements ILoginChainCallback {
    /**
     * Used as a prefix in the debug log written by onLoginFailed.
     */
    private static final String TAG = "LoginChainMainFragment";

    /**
     * Argument keys that start writes into the bundle and onHandleArguments reads back; the two
     * sides must use the same strings.
     */
    private static final String FIRST_LOGIN = "first_login";
    private static final String LOGIN_PARAM = "login_param";

    /**
     * 登录目标页面
     */
    private int mLoginTarget = 0;
    /**
     * 主界面UI 相关的布局
     */
    private View mRootView;
    /**
     * Visible only while the phone panel is shown; switchLoginType hides it first and re-shows it
     * only in its default branch.
     */
    private TextView mTvTitle;
    /**
     * The three "other login" links are found in initOtherLogin, and setupOtherView decides which
     * of them are visible for the current mLoginType.
     */
    private TextView mTvOtherWx;
    private TextView mTvOtherQq;
    private TextView mTvOtherPhone;


    /**
     * 各个分支登录对应的内容控件
     */
    private View mPhoneInputView;
    /**
     * After each switch, the init method for the chosen panel shows it and sets the other three to
     * GONE.
     */
    private View mWxLoginView;
    private View mQQLoginView;
    private View mPhoneLoginView;
    private View mLastLoginView;
    /**
     * mBottomView and mBottomDividerView get smaller margins in reSize, and setupOtherView hides
     * the divider when none of the other-login links remain.
     */
    private View mBottomView;
    private View mBottomDividerView;


    /**
     * 手机号登录相关的控件
     */
    public EditText mEdtPhoneNumber;
    /**
     * Shown only while the phone field holds text; refreshEditText and the text watcher both keep
     * it in step.
     */
    private View mIvClear;
    /**
     * Enabled by refreshEditText only when the entered number, without spaces, is exactly 11
     * characters long.
     */
    private TextView mTvPhoneLogin;
    /**
     * 当前手机号或用户输入的手机号
     */
    private String mPhoneNumber;
    /**
     * Rebound by every switchLoginType call to the checkbox of the visible panel; toLogin reads
     * its state and doMessage can tick it.
     */
    private CheckBox mPrivacyCb;
    private ImageView mIvAppIcon;

    /**
     * 当前的登录类型
     */
    private LoginType mLoginType = LoginType.PHOHE;
    /**
     * 当前外部登录参数
     */
    private BeeLoginParam mLoginParam;
    /**
     * 自定义的不可关闭当前页面，默认为false
     */
    private boolean mDisableBackIcon = false;
    /**
     * Static so that start can store it before the fragment exists. It is cleared after a success
     * or a back press, so the outer page hears about each of these at most once.
     */
    private static ILoginPageCallback mOutLoginCallback;
    /**
     * Created lazily in showLoginLoadingToast and then reused across attempts.
     */
    private LoadingDialogFragment mLoadingDialogToast;


    /**
     * Does nothing if no attempt has shown the dialog yet. dismissAllowingStateLoss lets this run
     * from login callbacks even after the fragment's state is saved.
     */
    private void dismissLoginLoadingToast() {
        if (mLoadingDialogToast == null) {
            return;
        }
        mLoadingDialogToast.dismissAllowingStateLoss();
    }

    /**
     * 处理子类发送过来的消息
     *
     * @param logMsg 消息
     */
    private void doMessage(LoginChainMessage logMsg) {
        // Login chains may send a null message; it is ignored.
        if (logMsg == null) {
            return;
        }
        // 996：勾选隐私协议
        if (logMsg.getWhat() == 996) {
            // This ticks the checkbox of whichever panel the last switchLoginType bound.
            if (mPrivacyCb != null) {
                mPrivacyCb.setChecked(true);
            }
        }
    }

    /**
     * 初始化上次登录方式的布局
     *
     * @param view view
     */
    private void initLastLogin(View view, LoginRecord loginRecord) {
        // Both the view and a saved record are needed; with either missing, the panel is left as
        // it was.
        if (view == null || loginRecord == null) {
            return;
        }
        // Hides the other three panels so only the last-login card shows.
        ViewHelper.setVisibility(View.GONE, mPhoneLoginView, mQQLoginView, mWxLoginView);
        ViewHelper.setVisibility(View.VISIBLE, mLastLoginView);

        ImageView imageView = view.findViewById(R.id.cri_last_user_icon);
        // Shows the saved avatar URL, with the default user icon as placeholder.
        BeeLoginRoute.loadImage(imageView, loginRecord.getUserIconUrl(),
                R.drawable.login_sdk_default_user_icon);
        ViewHelper.setText(view, R.id.tv_last_user_name, loginRecord.getUserName());
        // The label comes from the login type name stored in the record, mapped back through
        // LoginType.of.
        ViewHelper.setText(view, R.id.tv_last_login_type,
                LoginUtils.getLastLoginTypeDesc(LoginType.of(loginRecord.getLoginTypeName())));
        // This button only calls toLogin(LAST_LOGIN), which reads the saved record again to build
        // its auth data.
        ViewHelper.setOnClick(view, R.id.tv_last_login, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin(LoginType.LAST_LOGIN);
            }
        });
        // Each panel fills its own agreement text view with the same privacy content.
        TextHelper.setPrivacyText(view, R.id.tv_last_login_agreement, PrivacyUtil.setupLoginPrivacyContent(null), 0);
    }

    /**
     * 初始化其它登录方式
     *
     * @param rootView rootView
     */
    private void initOtherLogin(View rootView) {
        // A null root leaves the links unbound and their visibility untouched.
        if (rootView == null) {
            return;
        }


        mTvOtherPhone = rootView.findViewById(R.id.tv_other_phone);
        // The phone link switches panels in place without starting a login, so it must update
        // mLoginType and refresh the links itself.
        ViewHelper.setOnClick(mTvOtherPhone, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoginType = LoginType.PHOHE;
                switchLoginType(mLoginType);
                setupOtherView();
            }
        });
        mTvOtherWx = rootView.findViewById(R.id.tv_other_wx);
        // The WeChat and QQ links start login at once through toLogin instead of first switching
        // to their panels.
        ViewHelper.setOnClick(mTvOtherWx, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin(LoginType.WX);
            }
        });
        mTvOtherQq = rootView.findViewById(R.id.tv_other_qq);
        ViewHelper.setOnClick(mTvOtherQq, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin(LoginType.QQ);
            }
        });

        // Applies the first link visibility for whatever mLoginType onInitializeView settled on.
        setupOtherView();
    }


    /**
     * 切换到手机号登录界面
     *
     * @param rootView rootView
     */
    private void initPhoneLogin(View rootView) {
        // Choosing phone login explicitly drops the saved last-login record that onInitializeView,
        // toLogin and onLoginFailed look up.
        if (rootView == null) {
            return;
        }
        LoginRecordModel.clearLoginRecord();
        ViewHelper.setVisibility(View.GONE, mQQLoginView, mWxLoginView, mLastLoginView);
        ViewHelper.setVisibility(View.VISIBLE, mPhoneLoginView);

        //edit phone number
        mEdtPhoneNumber = rootView.findViewById(R.id.edt_phone_number);
        // The subclass first lets PhoneTextWatcher handle the edit, then restyles the field and
        // caches the digits.
        mEdtPhoneNumber.addTextChangedListener(new PhoneTextWatcher(mEdtPhoneNumber) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                refreshEditText();
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    // Spaces are stripped, so "138 0013 8000" is stored as "13800138000"; toLogin
                    // sends this value as the phone number.
                    mPhoneNumber = s.toString();
                    mPhoneNumber = mPhoneNumber.replace(" ", "");
                    ViewHelper.setVisibility((TextUtils.isEmpty(mPhoneNumber)) ? View.INVISIBLE : View.VISIBLE, mIvClear);
                } else {
                    ViewHelper.setVisibility(View.INVISIBLE, mIvClear);
                }
            }
        });
        // Sets the empty-field state (17dp, not bold, login disabled) before any typing happens.
        refreshEditText();
        //clear phone number
        mIvClear = rootView.findViewById(R.id.tv_clear_phone_number);
        // Clearing resets both the field and the cached mPhoneNumber, so toLogin cannot send a
        // stale number.
        ViewHelper.setOnClick(mIvClear, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewHelper.setText(mEdtPhoneNumber, "");
                mPhoneNumber = "";
                refreshEditText();
            }

        });

        mTvPhoneLogin = rootView.findViewById(R.id.tv_phone_login);
        // The button background comes from the UiModel configuration, not from the layout.
        ViewHelper.setBackground(mTvPhoneLogin, ResourceUtils.getDrawable(UiModel.getInstance().getPhoneLoginBtnBgResId()));
        ViewHelper.setOnClick(mTvPhoneLogin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin(LoginType.PHOHE);
            }
        });
        TextHelper.setPrivacyText(rootView, R.id.tv_phone_agreement, PrivacyUtil.setupLoginPrivacyContent(null), 0);
    }

    private void initQqLogin(View rootView) {
        if (rootView == null) {
            return;
        }
        // Like the phone panel, opening the QQ panel clears the saved last-login record.
        LoginRecordModel.clearLoginRecord();
        ViewHelper.setVisibility(View.GONE, mPhoneLoginView, mWxLoginView, mLastLoginView);
        ViewHelper.setVisibility(View.VISIBLE, mQQLoginView);
        ViewHelper.setOnClick(rootView, R.id.tv_qq_login, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin(LoginType.QQ);
            }
        });

        TextHelper.setPrivacyText(rootView, R.id.tv_qq_agreement, PrivacyUtil.setupLoginPrivacyContent(null), 0);
    }

    private void initWxLogin(View rootView) {
        if (rootView == null) {
            return;
        }

        // Opening the WeChat panel clears the saved last-login record too, then shows only the
        // WeChat view.
        LoginRecordModel.clearLoginRecord();
        ViewHelper.setVisibility(View.GONE, mPhoneLoginView, mQQLoginView, mLastLoginView);
        ViewHelper.setVisibility(View.VISIBLE, mWxLoginView);
        ViewHelper.setOnClick(rootView, R.id.tv_wechat_login, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin(LoginType.WX);
            }
        });

        TextHelper.setPrivacyText(rootView, R.id.tv_wx_agreement, PrivacyUtil.setupLoginPrivacyContent(null), 0);
    }

    /**
     * 小屏幕下缩小布局间距
     */
    private void reSize() {
        // Only when sHdpi is below 720 are four margins replaced with fixed dp values; otherwise
        // the layout's own margins stay.
        if (BeeLoginAssistant.sHdpi < 720) {
            ViewUtils.reTopMarginFrameLayout(mPhoneLoginView,
                    ResourceUtils.dpToPx(5.0F));
            ViewUtils.reTopMarginLinearLayout(mPhoneInputView,
                    ResourceUtils.dpToPx(35.0F));
            ViewUtils.reBotMarginRelativeLayout(mBottomView,
                    ResourceUtils.dpToPx(30.0F));
            ViewUtils.reBotMarginRelativeLayout(mBottomDividerView,
                    ResourceUtils.dpToPx(20.0F));
        }
    }


    /**
     * 响应手机号输入框的改变
     */
    private void refreshEditText() {
        // Takes the field text with spaces removed, or "" when the field or its text is null or
        // empty.
        String number = (mEdtPhoneNumber != null && mEdtPhoneNumber.getText() != null
                && !TextUtils.isEmpty(mEdtPhoneNumber.getText().toString())) ?
                mEdtPhoneNumber.getText().toString().replace(" ", "") : "";
        boolean isVisibility = !TextUtils.isEmpty(number);
        // Only the length is checked, not the characters: 11 characters enable the button, and 10
        // or 12 disable it.
        boolean isValidate = isVisibility && number.length() == 11;

        if (mEdtPhoneNumber != null) {
            if (mEdtPhoneNumber.getPaint() != null) {
                // Typed text is bold at 24dp, while the empty field uses 17dp for its hint.
                mEdtPhoneNumber.getPaint().setFakeBoldText(isVisibility);
            }
            mEdtPhoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (isVisibility) ? 24 : 17);
            ViewHelper.setVisibility((isVisibility) ? View.VISIBLE : View.INVISIBLE, mIvClear);
        }
        if (mTvPhoneLogin != null) {
            mTvPhoneLogin.setEnabled(isValidate);
        }
    }

    /**
     * A null type or user, or quick login switched off, means nothing is saved.
     */
    private void saveLoginRecord(LoginType loginType, UserInfo userInfo) {
        if (loginType == null || userInfo == null) {
            return;
        }
        if (!BeeLoginAssistant.isSupportQuickLogin()) {
            return;
        }
        LoginRecord loginRecord = new LoginRecord();
        loginRecord.setLoginTypeName(loginType.loginTypeName());
        loginRecord.setUserName(userInfo.getShowUserName());
        loginRecord.setUserIconUrl(userInfo.getUserAvatarUrl());
        // The uuid stored here is what onInitializeView requires, as a non-empty value, before it
        // preselects the last-login panel.
        loginRecord.setUuId(userInfo.getUuid());

        LoginRecordModel.saveLoginRecord(loginRecord);
    }

    private void setupOtherView() {
        // Hides the link for the method already on screen. LAST_LOGIN shows all three links, and
        // the default branch, which covers phone types, hides only the phone link.
        switch (mLoginType) {
            case LAST_LOGIN:
                ViewHelper.setVisibility(View.VISIBLE, mTvOtherPhone, mTvOtherQq, mTvOtherWx);
                break;
            case QQ:
                ViewHelper.setVisibility(View.VISIBLE, mTvOtherPhone, mTvOtherWx);
                ViewHelper.setVisibility(View.GONE, mTvOtherQq);
                break;
            case WX:
                ViewHelper.setVisibility(View.VISIBLE, mTvOtherPhone, mTvOtherQq);
                ViewHelper.setVisibility(View.GONE, mTvOtherWx);
                break;
            default:
                ViewHelper.setVisibility(View.VISIBLE, mTvOtherQq, mTvOtherWx);
                ViewHelper.setVisibility(View.GONE, mTvOtherPhone);
                break;
        }

        // The feature flags are applied after the switch, so an unsupported method stays hidden
        // whatever panel is shown.
        if (!UiModel.getInstance().isSupportQQLogin()) {
            ViewHelper.setVisibility(View.GONE, mTvOtherQq);
        }
        if (!UiModel.getInstance().isSupportWxLogin()) {
            ViewHelper.setVisibility(View.GONE, mTvOtherWx);
        }
        if (!UiModel.getInstance().isSupportPhoneLogin()) {
            ViewHelper.setVisibility(View.GONE, mTvOtherPhone);
        }

        // With no link left visible, the divider above them is hidden as well.
        if (isAllGone(mTvOtherWx, mTvOtherQq, mTvOtherPhone)) {
            ViewHelper.setVisibility(View.GONE, mBottomDividerView);
        }

    }

    private void showLoginLoadingToast() {
        // Any showing dialog is dismissed first, and the same instance is then reused.
        dismissLoginLoadingToast();
        if (mLoadingDialogToast == null) {
            mLoadingDialogToast = ToastUtils.createLoading("登录中...");
        }
        // Skips show while the dialog fragment is still attached, so it is never added twice.
        if (mLoadingDialogToast.isAdded()) {
            return;
        }
        mLoadingDialogToast.show(getActivity(), "login");
    }


    /**
     * 外部可调用的启动方法
     *
     * @param firstLogin      第一个登录类型
     * @param loginParam      登录的传参
     * @param outLoginCallback 外部的登录回调
     */
    public static void start(LoginType firstLogin, BeeLoginParam loginParam, ILoginPageCallback outLoginCallback) {
        // The callback goes into a static field because only the type and the param travel in the
        // launch bundle.
        mOutLoginCallback = outLoginCallback;
        BeeLoginActivity.start(AppContext.get(), LoginChainMainFragment.class, false, BundleBuilder.create()
                .put(FIRST_LOGIN, firstLogin)
                .put(LOGIN_PARAM, loginParam)
                .build());
    }


    /**
     * 切换到指定登录界面
     *
     * @param loginType 登录类型
     */
    private void switchLoginType(LoginType loginType) {
        ViewHelper.setVisibility(View.GONE, mTvTitle);
        // Each case first runs the panel's init method and then looks up that panel's checkbox and
        // icon. The default case covers PHOHE and every other type not listed, and it also shows
        // the title and opens the keyboard after 100 ms.
        switch (loginType) {
            case WX:
                initWxLogin(mRootView);
                mPrivacyCb = mRootView.findViewById(R.id.cb_wx_agreement);
                mIvAppIcon = mRootView.findViewById(R.id.iv_wx_icon);
                break;
            case QQ:
                initQqLogin(mRootView);
                mPrivacyCb = mRootView.findViewById(R.id.cb_qq_agreement);
                mIvAppIcon = mRootView.findViewById(R.id.iv_qq_icon);
                break;
            case LAST_LOGIN:
                // May be null, in which case initLastLogin returns early but the checkbox and icon
                // are still bound.
                LoginRecord loginRecord = LoginRecordModel.getLoginRecord();
                initLastLogin(mRootView, loginRecord);
                mPrivacyCb = mRootView.findViewById(R.id.cb_last_login_agreement);
                mIvAppIcon = mRootView.findViewById(R.id.iv_last_icon);
                break;
            default:
                ViewHelper.setVisibility(View.VISIBLE, mTvTitle);
                initPhoneLogin(mRootView);
                mPrivacyCb = mRootView.findViewById(R.id.cb_phone_agreement);
                mIvAppIcon = mRootView.findViewById(R.id.iv_phone_icon);
                InputBoardUtils.showKeyBoard(getActivity(), mEdtPhoneNumber, 100L);
                break;
        }
        // Applied after the switch, because mIvAppIcon points to the icon of the panel just
        // chosen.
        ViewHelper.setImage(mIvAppIcon, UiModel.getInstance().getAppIcon());
        if (mPrivacyCb == null) {
            return;
        }
        // A non-zero custom checkbox drawable wins; otherwise the default button is tinted with
        // the configured main color.
        if (UiModel.getInstance().getPrivacyCheckBoxResId() != 0) {
            mPrivacyCb.setButtonDrawable(ResourceUtils.getDrawable(UiModel.getInstance().getPrivacyCheckBoxResId()));
        } else {
            mPrivacyCb.setButtonTintList(ColorStateList.valueOf(ResourceUtils.getColor(UiModel.getInstance().getMainColor())));
        }
        // The checkbox starts from the stored authorization state.
        mPrivacyCb.setChecked(BeeLoginAssistant.isUserAuthorized());
        // The listener is attached after setChecked, so the restored state on a newly bound
        // checkbox is not sent to onPrivacyCheckClick.
        mPrivacyCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BeeLoginRoute.onPrivacyCheckClick(isChecked);
            }
        });
    }


    /**
     * Used when a quick login fails. The record is cleared so the last-login path is not offered
     * again.
     */
    private void switchToNormalLogin(LoginRecord loginRecord) {
        if (loginRecord == null) {
            return;
        }
        LoginRecordModel.clearLoginRecord();
        LoginType loginType = LoginType.of(loginRecord.getLoginTypeName());
        // A saved WeChat or QQ record starts that login directly. Any other type, for example
        // PHOHE, switches the page to that panel instead.
        switch (loginType) {
            case WX:
            case QQ:
                toLogin(loginType);
                break;
            default:
                mLoginType = loginType;
                switchLoginType(loginType);
                setupOtherView();
                break;
        }
    }

    /**
     * 使用指定的登录方式发起登录
     *
     * @param loginType 登录方式
     */
    private void toLogin(LoginType loginType) {
        // The checkbox state is read at tap time and travels with the request, together with the
        // type the user chose.
        PrivacyInfo privacyInfo = PrivacyInfo.create()
                .setChecked(mPrivacyCb != null && mPrivacyCb.isChecked())
                .setLoginType(loginType);

        BaseLoginChain loginChain = null;
        switch (loginType) {

            case WX:
            case QQ:
                // Third-party logins carry an empty AuthBean. Their chain subclass forwards chain
                // messages to doMessage so a chain can tick the checkbox.
                privacyInfo.setAuthBean(new AuthBean());
                loginChain = new ThirdPartLoginChain(getActivity(), loginType,
                        mLoginTarget, LoginChainMainFragment.this) {
                    @Override
                    public void onHandleMessage(LoginChainMessage logMsg) {
                        LoginChainMainFragment.this.doMessage(logMsg);
                    }
                };
                break;
            case LAST_LOGIN:
                // LAST_LOGIN is resolved to the stored login type and the uuid is sent as auth
                // data. Without a record, the chain gets LAST_LOGIN and no auth bean.
                LoginRecord lastRecord = LoginRecordModel.getLoginRecord();
                if (lastRecord != null) {
                    privacyInfo.setAuthBean(new LastLoginAuth(lastRecord.getUuId()));
                    loginType = LoginType.of(lastRecord.getLoginTypeName());
                }
                loginChain = new RecentlyLoginChain(getActivity(), loginType, LoginChainMainFragment.this);
                break;
            default:
                // The phone number comes from the watcher's cached value, and the second field is
                // sent as "".
                privacyInfo.setAuthBean(new PhoneAuthInfo(mPhoneNumber, ""));
                // PHOHE_VERIFY_CODE maps to auth type 1; PHOHE and any other type reaching this
                // branch map to 2.
                int authType = (loginType == LoginType.PHOHE_VERIFY_CODE) ? 1 : 2;
                loginChain = new PhoneLoginChain(getActivity(), loginType, mLoginTarget, authType
                        , LoginChainMainFragment.this) {
                    @Override
                    public void onHandleMessage(LoginChainMessage logMsg) {
                        LoginChainMainFragment.this.doMessage(logMsg);
                    }
                };
                break;
        }
        // Every branch assigns a chain, so loginChain is set before proceed. Results come back
        // through onLoginStart, onLoginSuccess and onLoginFailed.
        loginChain.proceed(privacyInfo);
    }

    /**
     * 判断给定的控件是否全部为 GONE
     */
    public boolean isAllGone(View... views) {
        // Null entries are skipped, and a null or empty array returns true. For example, (GONE,
        // null, GONE) gives true, while (GONE, INVISIBLE) gives false, since INVISIBLE still
        // counts as shown.
        boolean isGone = true;
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view == null) {
                    continue;
                }
                if (view.getVisibility() == View.VISIBLE || view.getVisibility() == View.INVISIBLE) {
                    isGone = false;
                    break;
                }

            }
        }
        return isGone;
    }

    /**
     * The outer callback hears about the close once and is then dropped. The fragment finishes
     * itself only when sManualClosePage is false.
     */
    @Override
    public void onBackPressed() {
        //处理关闭的问题
        if (mOutLoginCallback != null) {
            mOutLoginCallback.onClosePage(getActivity());
        }
        mOutLoginCallback = null;
        //在非手动关闭登录页面的情况下
        if (!Constant.sManualClosePage) {
            finish();
        }
    }


    @Override
    public int provideContentView() {
        // All four panels and the other-login links live in this one layout; switching only
        // changes visibility.
        return R.layout.login_fragment_main;
    }

    /**
     * Falls back to PHOHE when the requested type is missing or unsupported, then away from PHOHE
     * when phone login is off. Example: WX requested with WX and phone both off gives PHOHE, then
     * QQ if QQ is on; if QQ is off too, it stays PHOHE.
     */
    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        mLoginType = (LoginType) arguments.get(FIRST_LOGIN);
        if (mLoginType == null) {
            mLoginType = LoginType.PHOHE;
        } else if (mLoginType == LoginType.QQ && !UiModel.getInstance().isSupportQQLogin()) {
            mLoginType = LoginType.PHOHE;
        } else if (mLoginType == LoginType.WX && !UiModel.getInstance().isSupportWxLogin()) {
            mLoginType = LoginType.PHOHE;
        }

        if (mLoginType == LoginType.PHOHE && !UiModel.getInstance().isSupportPhoneLogin()) {
            if (UiModel.getInstance().isSupportWxLogin()) {
                mLoginType = LoginType.WX;
            } else if (UiModel.getInstance().isSupportQQLogin()) {
                mLoginType = LoginType.QQ;
            }
        }

        // A missing param is replaced by a default build, so mLoginTarget and mDisableBackIcon are
        // always read from a non-null object.
        mLoginParam = (BeeLoginParam) arguments.getSerializable(LOGIN_PARAM);
        if (mLoginParam == null) {
            mLoginParam = BeeLoginParam.create().buildParam();
        }

        mLoginTarget = mLoginParam.getLoginTarget();
        mDisableBackIcon = mLoginParam.isDisableBackIcon();
    }

    @Override
    public boolean canBackPressed() {
        return true;
    }


    @Override
    public void onInitializeView(View mRootView) {
        super.onInitializeView(mRootView);
        if (UiModel.getInstance().getLoginBackgroundResId() != 0) {
            mRootView.setBackgroundResource(UiModel.getInstance().getLoginBackgroundResId());
        }
        mPhoneLoginView = mRootView.findViewById(R.id.phone_login_view);
        mPhoneInputView = mRootView.findViewById(R.id.phone_input_layout);
        mWxLoginView = mRootView.findViewById(R.id.wx_login_view);
        mQQLoginView = mRootView.findViewById(R.id.qq_login_view);
        mLastLoginView = mRootView.findViewById(R.id.last_login_view);
        mBottomView = mRootView.findViewById(R.id.login_type_list_view);
        mBottomDividerView = mRootView.findViewById(R.id.other_login_divider);

        this.mRootView = mRootView;

        mTvTitle = mRootView.findViewById(R.id.tv_title_text);

        View backViewGroup = mRootView.findViewById(R.id.back_view);
        // Closes the keyboard before running the same close path as the system back button.
        ViewHelper.setOnClick(backViewGroup, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputBoardUtils.hideKeyBoard(getActivity(), mEdtPhoneNumber);
                onBackPressed();
            }
        });
        // INVISIBLE hides the back button but keeps its space in the layout.
        ViewHelper.setVisibility((mDisableBackIcon) ? View.INVISIBLE : View.VISIBLE, backViewGroup);

        //default select last login
        if (BeeLoginAssistant.isSupportQuickLogin()) {
            // A saved record with a non-empty uuid overrides the type chosen in onHandleArguments,
            // but only when quick login is supported.
            LoginRecord loginRecord = LoginRecordModel.getLoginRecord();
            if (loginRecord != null && !TextUtils.isEmpty(loginRecord.getUuId())) {
                mLoginType = LoginType.LAST_LOGIN;
            }
        }
        // The panel must be chosen before initOtherLogin, whose setupOtherView reads the final
        // mLoginType; reSize runs last, once every margin target has been found.
        switchLoginType(mLoginType);
        initOtherLogin(mRootView);
        reSize();
    }

    @Override
    public void onLoginFailed(int code, String message) {
        dismissLoginLoadingToast();
        // unSafe shows the server message only when CodeUtils.hasUserBlank accepts the code, and a
        // generic failure text otherwise. onSafe moves the page to the saved record's normal
        // login.
        ISingleSafe<LoginRecord> safeCheck = new ISingleSafe<LoginRecord>() {

            @Override
            public void unSafe() {
                if (CodeUtils.hasUserBlank(code)) {
                    ToastUtils.show(AppContext.get(), message);
                } else {
                    ToastUtils.show(AppContext.get(), "登录失败");
                }

            }

            @Override
            public void onSafe(LoginRecord loginRecord) {
                ToastUtils.show(AppContext.get(), "一键登录失败，切换到正常登录");
                switchToNormalLogin(loginRecord);
            }
        };

        // The saved record is passed only when quick login is on, and LoginSafeUtils.handle picks
        // one of the two branches from it.
        LoginRecord loginReocrd = (BeeLoginAssistant.isSupportQuickLogin()) ? LoginRecordModel.getLoginRecord() : null;
        LoginSafeUtils.handle(loginReocrd, safeCheck);
        LogUtils.d("loginSdk", TAG + "onLoginFailed: code:" + code + " message:" + message);
    }

    @Override
    public void onLoginStart(LoginType loginType) {
        // Requesting a verification code shows no loading dialog; every other login type does.
        if (loginType != LoginType.PHOHE_VERIFY_CODE) {
            showLoginLoadingToast();
        }
    }


    @Override
    public void onLoginSuccess(LoginType loginType, UserInfo userInfo) {
        // A PHOHE_VERIFY_CODE success only dismisses the dialog; nothing is saved and the page
        // stays open.
        dismissLoginLoadingToast();
        if (loginType != LoginType.PHOHE_VERIFY_CODE) {
            saveLoginRecord(loginType, userInfo);
            if (mOutLoginCallback != null) {
                mOutLoginCallback.onLoginSuccess(loginType, userInfo);
                mOutLoginCallback.onClosePage(getActivity());
            }
            // Cleared so the outer page gets at most one success and close notice, even if the
            // page stays open under sManualClosePage.
            mOutLoginCallback = null;
            //clear auth callback
            QQAuthClient.clear();
            WxAuthClient.clear();
            if (!Constant.sManualClosePage) {
                finish();
            }
        }
    }
}
