/*
 * Checks whether a login result is in the account-cancellation review state and lets the user
 * decide whether to keep logging in. intercept validates the LoginInfo, then either passes it
 * straight on or, when its code is 1017, shows a two-button dialog. Cancel ends the flow with
 * error 1017. Confirm calls abandonAccountCancellation on an IO thread and handles the reply on
 * the main thread, then dismisses the dialog. Every branch ends in a call to assertProceed or
 * assertTerminate.
 */
package com.melvetro.login.main.intercepter.cancel;

import android.content.Context;

import com.melvetro.login.main.intercepter.auth.bean.LoginInfo;
import com.melvetro.login.net.ILoginService;
import com.melvetro.login.utils.LoginNetUtils;
import com.lanlelin.net.CysResponse;
import com.lanlelin.widget.dialog.TwoButtonDialog;
import com.login.base.intercepter.BaseLoginInterceptor;
import com.login.base.repository.UiModel;
import com.login.base.repository.bean.LoginError;
import com.login.base.repository.bean.UserInfo;

import app.backup.LogUtils;
import app.backup.ResourceUtils;
import app.backup.DialogTextBuilder;
import app.backup.ParamValidator;
import app.backup.HttpManager;


import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Desc: 检查是否处于注销审核状态--并弹窗处理
 *
 */
public class UserCancelInterceptor extends BaseLoginInterceptor<LoginInfo> {
    /**
     * Both arguments go to the base class unchanged; the dialog below gets its context through
     * getContext().
     */
    public UserCancelInterceptor(Context context, ProceedListener listener) {
        super(context, listener);
    }

    @Override
    public void intercept(LoginInfo loginInfo) {
        // Invalid input stops the chain at once with error 4004, so no dialog is shown and no
        // request is made for it.
        if (!ParamValidator.isValid(loginInfo)) {
            LogUtils.w("loginSdk", "UserCancelInterceptor loginInfo：" + loginInfo);
            assertTerminate(new LoginError(4004));
            return;
        }

//      1.检查是否处于注销审核状态
        if (loginInfo.getCode() == 1017) {
            // Reached only when the code is 1017, which this interceptor treats as pending
            // cancellation review; from here the dialog's buttons are the only way forward. The
            // confirm text colour is the UI main colour formatted with %06X, so an RGB value of
            // 0x3366 becomes "#003366", zero-padded to six hex digits.
            LogUtils.w("loginSdk", "UserCancelInterceptor，正在注销审核");
            //        2.弹弹框选择放弃注销，或者取消
            TwoButtonDialog.create(getContext())
                    // 标题
                    .setTitleText(new DialogTextBuilder().text("放弃账号注销", 17, "#222222").build())
                    // 内容
                    .setContent(new DialogTextBuilder().text("账号正在注销审核中，继续登录将会放弃注销", 15, "#666666").build())
                    .setContentCentered(false)
                    // 取消文本
                    .setCancelText(new DialogTextBuilder().text("取消", 16, "#222222").build())
                    // 确认文本
                    .setConfirmText(new DialogTextBuilder().text("放弃注销", 16, String.format("#%06X", ResourceUtils.toRgb(UiModel.getInstance().getMainColor()))).build())
                    // 设置按钮监听
                    .setClickListener(new TwoButtonDialog.ClickListener() {
                        // Choosing cancel ends the login flow with error 1017 and sends nothing to
                        // the server.
                        @Override
                        public void onCancel(TwoButtonDialog dialog) {
                            //   若单击取消 -- 结束流程
                            assertTerminate(new LoginError(1017));
                        }

                        // The decision waits for the server reply; the subscriber below dismisses
                        // the dialog only once a reply or an error has arrived.
                        @Override
                        public void onConfirm(TwoButtonDialog twoButtonDialog) {
//                          3.若单击放弃注销，调放弃注销的接口
                            HttpManager.getInstance()
                                    .createService("loginSdk", ILoginService.class)
                                    .abandonAccountCancellation(
                                            LoginNetUtils.convertHost(LoginNetUtils.MODIFY_INFO),
                                            1,
                                            loginInfo.getUuid()
                                    )
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Subscriber<CysResponse<UserInfo>>() {
                                        @Override
                                        public void onSubscribe(Subscription subscription) {
                                            // Requesting Long.MAX_VALUE lifts the backpressure
                                            // limit, so the reply is delivered without further
                                            // request calls.
                                            subscription.request(Long.MAX_VALUE);
                                        }

                                        @Override
                                        public void onNext(CysResponse<UserInfo> response) {
                                            // Success needs a non-null response, code 1 and
                                            // non-null data. The original loginInfo moves on to
                                            // the next interceptor, not the UserInfo the server
                                            // returned.
                                            if (response != null && response.code == 1 && response.data != null) {
                                                // 放弃注销成功后，进入下一个拦截
                                                assertProceed(loginInfo);
                                            } else {
                                                // 放弃注销失败-- 结束流程
                                                if (response != null) {
                                                    // A response that arrived but failed passes the
                                                    // server's own code and message into the terminating
                                                    // error.
                                                    LogUtils.w("loginSdk", "放弃注销失败 code:" + response.code, " msg:" + response.msg);
                                                    assertTerminate(new LoginError(response.code, response.msg));
                                                } else {
                                                    // Without a response object there is no server code,
                                                    // so the flow ends with 1017, the same code used for
                                                    // the cancel button.
                                                    LogUtils.w("loginSdk", "放弃注销失败 response == null");
                                                    assertTerminate(new LoginError(1017));
                                                }
                                            }
                                            // Dismissal runs after proceed or terminate, whichever
                                            // branch was taken.
                                            if (twoButtonDialog != null) {
                                                twoButtonDialog.dismiss();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable t) {
                                            // Any error from the request stream ends the flow with
                                            // 1017 and still closes the dialog.
                                            LogUtils.e("loginSdk", "onError t:" + t.getMessage());
//                                           放弃注销失败-- 结束流程
                                            assertTerminate(new LoginError(1017));
                                            if (twoButtonDialog != null) {
                                                twoButtonDialog.dismiss();
                                            }
                                        }

                                        // Nothing to do here; onNext or onError has already
                                        // decided the outcome.
                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        }
                    })
                    .show();
        } else {
            // Any code other than 1017 skips the dialog, and the same LoginInfo is passed on.
            LogUtils.w("loginSdk", "UserCancelInterceptor 继续登录");
            assertProceed(loginInfo);
        }
    }
}
