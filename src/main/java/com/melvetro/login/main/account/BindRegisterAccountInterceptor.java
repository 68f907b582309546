/*
 * A login-chain step that asks the user whether to rebind when the chosen phone number or WeChat
 * account already belongs to another account. intercept passes any message that is not a
 * BindRegisterAccountBean, or that fails ParamValidator, straight on with assertProceed. Otherwise
 * it shows a two-button dialog, and the chain stays paused until the user taps a button. Cancel
 * ends the chain with assertTerminate and error 1016. Confirm checks the network and then either
 * proceeds with an AuthBean for WeChat, or sends the bind code to the check-code service and
 * proceeds or terminates depending on the response.
 */
package com.melvetro.login.main.account;

import android.content.Context;

import com.melvetro.login.R;
import com.melvetro.login.main.intercepter.auth.bean.AuthBean;
import com.melvetro.login.main.intercepter.auth.bean.LoginInfo;
import com.melvetro.login.net.ILoginService;
import com.melvetro.login.utils.LoginNetUtils;
import com.lanlelin.net.CysResponse;
import com.lanlelin.widget.dialog.TwoButtonDialog;
import com.login.base.intercepter.BaseLoginInterceptor;
import com.login.base.intercepter.LoginChainMessage;
import com.login.base.repository.UserAccountModel;
import com.login.base.repository.bean.BaseLoginBean;
import com.login.base.repository.bean.LoginError;
import com.login.base.repository.bean.UserInfo;

import app.backup.LogUtils;
import app.backup.NetworkUtils;
import app.backup.ResourceUtils;
import app.backup.DialogTextBuilder;
import app.backup.AppContext;
import app.backup.ParamValidator;
import app.backup.HttpManager;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 手机号、微信冲突检查
 * 主要检查在换绑的时候给手机号/微信绑定其他账号
 */
public class BindRegisterAccountInterceptor extends BaseLoginInterceptor<BaseLoginBean> {
    private static final String TAG = "BindRegisterAccountInterceptor";

    public BindRegisterAccountInterceptor(Context context, ProceedListener chain) {
        super(context, chain);
    }

    /**
     * Formats the name with wx_user_name when the flag is true, otherwise with phone_user_name.
     * The dialog calls this with the flag for the bound name and with the negated flag for the
     * current name. For example, with bindWxAccount true the title shows the WeChat-formatted
     * bound name and the content shows the phone-formatted current name.
     */
    private String getShowUserName(boolean bindWxAccount, String userName) {
        String showName;
        if (bindWxAccount) {
            showName = ResourceUtils.getFormattedString(R.string.wx_user_name, userName);
        } else  {
            showName = ResourceUtils.getFormattedString(R.string.phone_user_name, userName);
        }
        return showName;
    }

    /**
     * Only code 1019 is handled: it proceeds with an AuthBean whose checkExist is true and returns
     * true. Any other code does nothing and returns false.
     */
    private boolean handleCode(int code) {
        if (code == 1019) {
            AuthBean authBean = new AuthBean();
            authBean.setCheckExist(true);
            assertProceed(authBean);
            return true;
        }
        return false;
    }

    /**
     * The title reads "<bound name> 已注册" in black, and the content offers to unbind the current
     * account. The confirm text is red, and bindWxAccount and bindCode are final so the click
     * listener can read them.
     */
    private void showChooseDialog(String curUserName, String bindUserName, final boolean bindWxAccount, final String bindCode) {
        TwoButtonDialog.create(getContext())
                .setTitleText(DialogTextBuilder.builder()
                .append(getShowUserName(bindWxAccount, bindUserName), 16, "#000000")
                .append(" 已注册", 16, "#000000")
                .build())
                .setContentCentered(true)
                .setContent(DialogTextBuilder.builder()
                        .append(ResourceUtils.getFormattedString(R.string.unbind_account_rebind,
                                getShowUserName(!bindWxAccount, curUserName)), 14, "#666666")
                        .build())
                .setCancelText(DialogTextBuilder.builder().append(ResourceUtils.getString(R.string.login_no),16, "#000000").build())
                .setConfirmText(DialogTextBuilder.builder().append(ResourceUtils.getString(R.string.login_yes), 16, "#FFEC5658").build())
                .setClickListener(new TwoButtonDialog.ClickListener() {
                    @Override
                    public void onCancel(TwoButtonDialog dialog) {
                        // The error message is chosen by the same flag, WeChat or phone. This
                        // handler does not dismiss the dialog itself.
                        assertTerminate(new LoginError(1016, ResourceUtils.getString(bindWxAccount ? R.string.login_bind_other_wx : R.string.login_bind_other_phone)));
                    }

                    @Override
                    public void onConfirm(TwoButtonDialog dialog) {
                        // The dialog is dismissed before the network check, so it closes whichever
                        // way the confirm ends.
                        if (dialog != null) dialog.dismiss();
                        // When there is no network, the chain ends with 4005 and the method
                        // returns here, so no rebind request is started.
                        if (!NetworkUtils.isNetworkAvailable(AppContext.get())) {
                            assertTerminate(new LoginError(4005, ResourceUtils.getString(R.string.login_no_network)));
                            return;
                        }
                        if (bindWxAccount) {
                            unBindWxAndReBind(bindCode);
                        } else {
                            unBindPhoneAndReBind(bindCode);
                        }
                    }
                }).show();

    }

    /**
     * 校验验证码，绑定手机号
     */
    private void unBindPhoneAndReBind(String bindCode) {
        // The request runs on the IO scheduler and its callbacks run on the Android main thread.
        // This keeps assertProceed, assertTerminate and sendEvent on the main thread. The call
        // passes the converted CHECK_CODE host, the bind code and 0.
        HttpManager.getInstance()
                .create("loginSdk", ILoginService.class)
                .checkCode(LoginNetUtils.convertHost(LoginNetUtils.CHECK_CODE), bindCode, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CysResponse<LoginInfo>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests Long.MAX_VALUE items, so the response is delivered without
                        // further demand signalling.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(CysResponse<LoginInfo> s) {
                        // Success needs a non-null response with code 1 and non-null data. The
                        // chain then proceeds with a new, empty UserInfo, and only after that is
                        // chain message 1018 sent.
                        if (s != null && s.code == 1 && s.data != null) {
                            //验证成功
                            LogUtils.d("loginSdk", TAG + "onNext s:" + s.data);
                            assertProceed(new UserInfo());
                            sendEvent(new LoginChainMessage(1018));
                        } else if (s != null){
                            // A response that arrived but failed ends the chain with the server's
                            // own code and message.
                            LogUtils.d("loginSdk", TAG + "code:" + s.code + " message:" + s.msg);
                            assertTerminate(new LoginError(s.code, s.msg));
                        } else {
                            // A null response and any stream error both end the chain with the
                            // same error, 1003.
                            LogUtils.d("loginSdk", TAG + "验证码返回值有问题 response == null");
                            assertTerminate(new LoginError(1003, "获取验证码失败"));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        LogUtils.d("loginSdk", TAG + "onError t:" + t.getMessage());
                        assertTerminate(new LoginError(1003, "获取验证码失败"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取微信信息以重新注册手机号
     */
    private void unBindWxAndReBind(String bindCode) {
        // The isLoggable guard means the user-info lookup for the uuid runs only when logging is
        // on.
        if (LogUtils.isLoggable()) LogUtils.d("loginSdk", TAG + "\nwxCode:" + bindCode + "\nuuid:" + UserAccountModel.getUserInfo().getUuid());
        // The WeChat path makes no network call here and proceeds with the same checkExist
        // AuthBean that handleCode builds for code 1019.
        AuthBean authBean = new AuthBean();
        authBean.setCheckExist(true);
        assertProceed(authBean);
    }

    @Override
    public void intercept(BaseLoginBean message) {
        // Other message types pass through unchanged, so this step only acts on rebind conflicts.
        if (!(message instanceof BindRegisterAccountBean)) {
            LogUtils.d("loginSdk", TAG + "正常用户");
            assertProceed(message);
            return;
        }
        BindRegisterAccountBean registerAccountBean = (BindRegisterAccountBean) message;
        // A bean that fails validation also proceeds unchanged instead of terminating the chain.
        if (!ParamValidator.isValid(registerAccountBean)) {
            LogUtils.d("loginSdk", TAG + "无效数据："+registerAccountBean);
            assertProceed(message);
            return;
        }

        // The chain does not advance here; the dialog's buttons are the only way forward from this
        // point.
        showChooseDialog(registerAccountBean.getCurUserName(), registerAccountBean.getBindUserName(),
                registerAccountBean.isBindWxAccount(), registerAccountBean.getBindCode());
    }
}
