/*
 * Full-page form of the account cancellation confirmation, hosted by BeeLoginActivity. start
 * stores the callback in a static field and launches the page with an empty bundle, and onDestroy
 * clears that field. The sure button opens a TwoButtonDialog with a bold title naming the account
 * and a permanent-deletion warning. Confirming it sends the same uuid-based cancellation request
 * as the dialog form, with the same success test. The page closes after any reply and also when
 * the dialog is cancelled, but it stays open after a transport error.
 */
package com.melvetro.login.main.cancellation;

import android.view.View;
import android.widget.TextView;

import com.melvetro.login.BeeLoginActivity;
import com.melvetro.login.R;
import com.melvetro.login.net.ILoginService;
import com.melvetro.login.utils.LoginNetUtils;
import com.lanlelin.net.CysResponse;
import com.lanlelin.widget.dialog.TwoButtonDialog;
import com.login.base.repository.UserAccountModel;
import com.login.base.repository.bean.UserInfo;

import app.backup.AppContext;
import app.backup.BaseFragment2;
import app.backup.BundleBuilder;
import app.backup.DialogTextBuilder;
import app.backup.HttpManager;
import app.backup.LogUtils;
import app.backup.ToastUtils;
import app.backup.ViewUtils;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CancellationPageFragment extends BaseFragment2 {

    /**
     * This tag has the same text as the dialog form's tag, so logs from both appear under one tag.
     */
    private static final String TAG = "CancellationFragment";
    /**
     * Static because start is static and the fragment instance is created by the hosting activity.
     * It holds one callback at a time, so a second start before destruction replaces the first.
     */
    private static OnCancellationCallback onCancellationCallback;

    @Override
    public int provideContentView() {
        return R.layout.dialog_cancellation_account_page;
    }

    public interface OnCancellationCallback {
        void onSuccess();
    }

    public static void start(OnCancellationCallback callback) {
        onCancellationCallback = callback;
        BeeLoginActivity.start(AppContext.getContext(), CancellationPageFragment.class, false,
                BundleBuilder.create()
                        .build());
    }

    @Override
    public void onDestroy() {
        // Clearing on destroy keeps the callback from outliving this page. A page opened later
        // without start therefore has no callback.
        onCancellationCallback = null;
        super.onDestroy();
    }

    @Override
    public void onInitializeView(View view) {
        // The back view and the cancel button both just finish the page.
        ViewUtils.setOnClickListenerById(view, R.id.back_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final TextView cancelBtn = view.findViewById(R.id.tv_cancel);
        ViewUtils.setOnClickListener(cancelBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewUtils.setOnClickListenerById(view, R.id.tv_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the dialog form, the page stays open when no user is stored; only the
                // toast is shown.
                final UserInfo userInfo = UserAccountModel.getUserInfo();
                if (null == userInfo) {
                    ToastUtils.show(AppContext.getContext(), "注销失败,没有登录");
                    return;
                }
                final TwoButtonDialog twoButtonDialog = TwoButtonDialog.create(getActivity());
                DialogTextBuilder titleBuilder = new DialogTextBuilder();
                // The title wraps the account name in quotation marks and uses bold 17sp segments.
                // The warning content below it uses regular 15sp text.
                titleBuilder.appendBold("确认要注销\"", 17, "#222222")
                        .appendBold(userInfo.getShowUserName(), 17, "#222222")
                        .appendBold("\"账号吗？", 17, "#222222");
                DialogTextBuilder contentBuilder = new DialogTextBuilder();
                contentBuilder.append("注销账号将永久删除该账号下所有数据且不可恢复，确定删除吗？", 15, "666666");
                twoButtonDialog.setTitleText(titleBuilder.build())
                        .setContentCentered(true)
                        .setContent(contentBuilder.build())
                        .setCancelText(new DialogTextBuilder().appendBold("取消", 15, "#222222")
                                .build())
                        .setConfirmText(new DialogTextBuilder().appendBold("确定注销", 15, "#FFFF2826")
                                .build())
                        .setClickListener(new TwoButtonDialog.ClickListener() {
                            @Override
                            public void onCancel(TwoButtonDialog dialog) {
                                // Cancelling the confirmation closes the whole page, not just the
                                // dialog.
                                finish();
                            }

                            @Override
                            public void onConfirm(final TwoButtonDialog twoButtonDialog) {
                                HttpManager.getInstance()
                                        .create("loginSdk", ILoginService.class)
                                        .cancellationAccount(
                                                LoginNetUtils.convertHost(LoginNetUtils.USER_CANCEL),
                                                userInfo.getUuid())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<CysResponse<UserInfo>>() {
                                            @Override
                                            public void onSubscribe(Subscription s) {
                                                // Unbounded demand is needed because onNext is not
                                                // delivered until something is requested.
                                                s.request(Long.MAX_VALUE);
                                            }

                                            @Override
                                            public void onNext(CysResponse<UserInfo> response) {
                                                // Same success test as the dialog form: non-null
                                                // reply, code 1 and non-null data. The callback runs
                                                // before the user info is cleared.
                                                if (null != response && response.code == 1 && response.data != null) {
                                                    if (null != onCancellationCallback) {
                                                        onCancellationCallback.onSuccess();
                                                    }
                                                    UserAccountModel.clearUserInfo();
                                                } else {
                                                    if (null != response) {
                                                        LogUtils.printError(TAG, "注销失败 code:" + response.code, " msg:" + response.msg);
                                                    } else {
                                                        LogUtils.printError(TAG, "注销失败 response == null");
                                                    }
                                                    ToastUtils.show(AppContext.getContext(), "注销失败");
                                                }
                                                if (null != twoButtonDialog) {
                                                    twoButtonDialog.dismiss();
                                                }
                                                // Runs after both success and failure replies, so
                                                // the page closes whatever the server answered.
                                                finish();
                                            }

                                            @Override
                                            public void onError(Throwable t) {
                                                // The page is not finished on a transport error;
                                                // only the dialog closes, and the user can press the
                                                // sure button again.
                                                LogUtils.print(TAG, "onError t:" + t.getMessage());
                                                ToastUtils.show(AppContext.getContext(), "注销失败");
                                                if (null != twoButtonDialog) {
                                                    twoButtonDialog.dismiss();
                                                }
                                            }

                                            @Override
                                            public void onComplete() {
                                            }
                                        });
                            }
                        })
                        .show();
            }
        });
    }

}
