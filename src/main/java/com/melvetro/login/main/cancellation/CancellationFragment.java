/*
 * Shows a dialog that confirms account cancellation and then sends the cancellation request. The
 * close and cancel buttons only dismiss it. The sure button dismisses it and opens a second
 * TwoButtonDialog that names the account. Confirming that dialog posts the user's uuid on the io
 * scheduler and handles the reply on the main thread. A reply counts as success only when it is
 * non-null, its code is 1 and its data is non-null; then the callback set through show runs and
 * the stored user info is cleared.
 */
package com.melvetro.login.main.cancellation;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.melvetro.login.R;
import com.melvetro.login.net.ILoginService;
import com.melvetro.login.utils.LoginNetUtils;
import com.lanlelin.net.CysResponse;
import com.lanlelin.widget.dialog.TwoButtonDialog;
import com.login.base.repository.UiModel;
import com.login.base.repository.UserAccountModel;
import com.login.base.repository.bean.UserInfo;

import app.backup.AppContext;
import app.backup.BaseDialogFragment;
import app.backup.DialogTextBuilder;
import app.backup.HttpManager;
import app.backup.LogUtils;
import app.backup.ResourceUtils;
import app.backup.ToastUtils;
import app.backup.ViewUtils;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CancellationFragment extends BaseDialogFragment {

    private static final String TAG = "CancellationFragment";
    /**
     * Optional and set through show; it is called only after a successful cancellation reply.
     */
    private OnCancellationCallback onCancellationCallback;

    @Override
    public int inflateContentView() {
        return R.layout.dialog_cancellation_account;
    }

    /**
     * Any exception, such as a missing dialog, is printed and swallowed, so styling problems never
     * stop the view from initializing. The window is a fixed 290dp wide converted to pixels, wraps
     * its content in height, and is vertically centered with half-strength dimming behind it.
     */
    private void setDialogStyle() {
        try {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.login_transparent);
                window.setDimAmount(0.5f);
                window.getDecorView()
                        .setPadding(0, 0, 0, 0);

                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = ResourceUtils.dp2px(290.0f);
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                window.setAttributes(layoutParams);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onInitializeView(View view) {
        setDialogStyle();
        ViewUtils.setOnClickListenerById(view, R.id.tv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final TextView cancelBtn = view.findViewById(R.id.tv_cancel);
        // The cancel button reuses the phone-login button background from UiModel, so it follows
        // the configured theme.
        ViewUtils.setBackground(cancelBtn,
                ResourceUtils.getDrawable(UiModel.getInstance()
                        .getPhoneLoginBtnBgResId()));
        ViewUtils.setOnClickListener(cancelBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ViewUtils.setOnClickListenerById(view, R.id.tv_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog is dismissed before the second confirmation dialog is built, so only
                // one of the two is on screen at a time.
                dismiss();
                final UserInfo userInfo = UserAccountModel.getUserInfo();
                // Without a stored user there is no uuid to send, so this shows a toast and
                // returns without opening the confirmation dialog.
                if (null == userInfo) {
                    ToastUtils.show(AppContext.getContext(), "注销失败,没有登录");
                    return;
                }
                Context context = getActivity();
                final TwoButtonDialog twoButtonDialog = TwoButtonDialog.create(context);
                DialogTextBuilder builder = new DialogTextBuilder();
                builder.append("确认要注销", 15, "#222222")
                        .appendBold(userInfo.getShowUserName(), 15, "#222222")
                        .append("账号吗？", 15, "#222222");
                twoButtonDialog.setContent(builder.build())
                        .setContentCentered(true)
                        .setCancelText(new DialogTextBuilder().append("取消", 16, "#222222")
                                .build())
                        .setConfirmText(new DialogTextBuilder().append("确定", 16,
                                String.format("#%06X",
                                        ResourceUtils.getColor(UiModel.getInstance()
                                                .getMainColor())))
                                .build())
                        .setClickListener(new TwoButtonDialog.ClickListener() {
                            @Override
                            public void onCancel(TwoButtonDialog dialog) {
                            }

                            @Override
                            public void onConfirm(final TwoButtonDialog twoButtonDialog) {
                                // The service is created under the "loginSdk" key. Its URL comes
                                // from LoginNetUtils.convertHost applied to USER_CANCEL, and the
                                // uuid captured when the button was pressed is sent.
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
                                                // Under Reactive Streams, no onNext is delivered
                                                // until demand is requested, so unbounded demand is
                                                // asked for up front.
                                                s.request(Long.MAX_VALUE);
                                            }

                                            @Override
                                            public void onNext(CysResponse<UserInfo> response) {
                                                // A reply with code 1 but null data still goes to
                                                // the failure branch. For example, code 1 with data
                                                // present succeeds, and code 0 fails.
                                                if (null != response && response.code == 1 && response.data != null) {
                                                    if (null != onCancellationCallback) {
                                                        // The callback runs before clearUserInfo, so during
                                                        // the callback UserAccountModel still holds the
                                                        // cancelled user.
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
                                                // The confirmation dialog is closed after both the
                                                // success and the failure branch.
                                                if (null != twoButtonDialog) {
                                                    twoButtonDialog.dismiss();
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable t) {
                                                // On a transport error the callback is not called
                                                // and the user info is kept, so the account still
                                                // appears logged in locally.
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

    public interface OnCancellationCallback {
        void onSuccess();
    }

    /**
     * The callback is attached before show, so it is in place before any button can be pressed.
     * The fragment is added under the tag "cancellation".
     */
    public static void show(FragmentManager fragmentManager, OnCancellationCallback callback) {
        CancellationFragment fragment = new CancellationFragment();
        fragment.setOnCancellationCallback(callback);
        fragment.show(fragmentManager, "cancellation");
    }

    public void setOnCancellationCallback(OnCancellationCallback onCancellationCallback) {
        this.onCancellationCallback = onCancellationCallback;
    }
}
