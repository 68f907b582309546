/*
 * Shows a bottom-anchored, non-cancelable dialog offering one recurring pay item read from cached
 * JSON, starts an Alipay payment for it through PayClient, and confirms the result with a VIP
 * status query. The dialog ties itself to its host activity in two ways: as a lifecycle observer,
 * to track whether the host is resumed, and as an EventBus subscriber while it is open. Result
 * messages that arrive while the host is paused wait in pendingToast until the next resume. The
 * dismiss listener removes both registrations.
 */
package com.melvetro.sbookkeeping.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.backup.AppConfig;
import app.backup.BundleBuilder;
import app.backup.ClickUtils;
import app.backup.JsonUtils;
import app.backup.PrefHelper;
import app.backup.ToastUtils;
import app.backup.PayClient;
import app.backup.ActivityUtils;

import com.melvetro.pay.base.IPayCallback;
import com.melvetro.pay.base.PayType;
import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.browser.WebViewActivity;
import com.melvetro.sbookkeeping.browser.WebViewFragment;
import com.melvetro.sbookkeeping.event.HasSeriesPayEvent;
import com.melvetro.sbookkeeping.event.SeriesPaySuccessEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.pay.PayActivity;
import com.melvetro.sbookkeeping.pay.entity.PayRespEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeriesPaySecondTipDialog extends BaseDialog implements LifecycleObserver {
    private BaseActivity activity;
    // Whether the host activity is currently resumed; toasts are deferred until it is
    private boolean resumed = false;
    /**
     * Holds only the latest deferred message; a second one that arrives before resume overwrites
     * the first, and onResume clears it after showing it.
     */
    private String pendingToast;


    public SeriesPaySecondTipDialog(Context context) {
        super(context, R.style.appCustomDialogBottomUp);
        // The context must be a BaseActivity, and any other Context fails this cast. Adding the
        // observer replays lifecycle events up to the host's current state, so resumed becomes
        // true at once if the host is already resumed.
        this.activity = (BaseActivity) context;
        if (activity != null) {
            activity.getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the pay-item check below, and the dismiss listener installed
        // next is where it is undone.
        EventBus.getDefault().register(this);
        // Back press and outside touch do nothing, so the dialog closes only through its close
        // view, a confirmed VIP result or a HasSeriesPayEvent.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_series_pay_second_tip);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().unregister(SeriesPaySecondTipDialog.this);
                if (activity != null) {
                    activity.getLifecycle().removeObserver(SeriesPaySecondTipDialog.this);
                }
            }
        });
        // The pay item is stored in preferences as JSON. A null parse result or an item without a
        // price ends setup here with dismiss, so none of the views below are bound.
        String payItemStr = PrefHelper.getString(AppConfig.Cache.SERIES_PAY_ITEM, "");
        PayRespEntity.PayItemEntity payItem = JsonUtils.parse(payItemStr, PayRespEntity.PayItemEntity.class);
        if (payItem == null || TextUtils.isEmpty(payItem.price)) {
            dismiss();
            return;
        }
        // Makes the window full width and as tall as its content, pinned to the bottom center of
        // the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        if (wl != null) {
            wl.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            getWindow().setAttributes(wl);
        }
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement page in the in-app web view, passing its address and heading
                // under the URL and Title keys.
                BundleBuilder parameter = BundleBuilder.create()
                        .put("URL", AppConfig.Url.VIP_PROTOCOL)
                        .put("Title", "会员服务协议");
                WebViewActivity.start(BookKeepingApp.instance, WebViewFragment.class, parameter.build());
            }
        });
        findViewById(R.id.tv_auto_renew_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BundleBuilder parameter = BundleBuilder.create()
                        .put("URL", AppConfig.Url.SERIES_VIP_PROTOCOL)
                        .put("Title", "自动续费服务协议");
                WebViewActivity.start(BookKeepingApp.instance, WebViewFragment.class, parameter.build());
            }
        });
        findViewById(R.id.tv_pay_other_way).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the general payment screen on top of the host; this dialog stays shown.
                activity.startActivity(new Intent(activity, PayActivity.class));
            }
        });
        findViewById(R.id.tv_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come within the fast-click window are ignored, so a burst of taps
                // starts only one payment.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Without a login the tap only starts the login flow, and the user must tap again
                // afterwards to pay.
                if (!UserHelper.isLogin()) {
                    UserHelper.toLogin(null, activity, false);
                    return;
                }
                // The item id and price come from the payItem parsed in onCreate, so the item sent
                // for payment is the one shown in tv_money.
                PayClient payRequestBuilder = PayClient.create(UserHelper.getUserId());
                payRequestBuilder
                        .setPrice(payItem.id, payItem.price)
                        .setPayType(PayType.AliPay)
                        .setActivity(activity)
                        .setCallback(new IPayCallback() {


                            @Override
                            public void onPayFailure(final int errorCode, final String errorMsg) {
                                // An empty error message is dropped without a notice, and the
                                // dialog stays open for another attempt.
                                if (!TextUtils.isEmpty(errorMsg)) {
                                    ToastUtils.show(errorMsg);
                                }
                            }

                            @Override
                            public void onPaySuccess() {
                                // A reported success is checked again with UserHelper.queryVip
                                // before the dialog closes; until that query answers, a loading
                                // dialog covers the host.
                                ToastUtils.show("支付成功");

                                activity.showLoadingDialog("查询状态中...");
                                UserHelper.queryVip(new UserHelper.IQueryVipCallback() {
                                    @Override
                                    public void notVip() {
                                        activity.dismissLoadingDialog();
                                        // The message is shown now if the host is resumed;
                                        // otherwise it waits in pendingToast until onResume.
                                        if (resumed) {
                                            ToastUtils.show("还未查询到VIP信息，可稍后再查询");
                                        } else {
                                            pendingToast = "还未查询到VIP信息，可稍后再查询";
                                        }
                                    }

                                    @Override
                                    public void isVip(long expireTime) {
                                        // The event is posted whether or not the host is still
                                        // alive, but dismissing, clearing the loading dialog and
                                        // showing ThemeVipDialog happen only for a live host.
                                        EventBus.getDefault().post(new SeriesPaySuccessEvent());
                                        if (ActivityUtils.isAlive(activity)) {
                                            dismiss();
                                            activity.dismissLoadingDialog();
                                            new ThemeVipDialog(activity, null).show();
                                        }
                                    }

                                    @Override
                                    public void error() {
                                        activity.dismissLoadingDialog();
                                        if (resumed) {
                                            ToastUtils.show("查询失败");
                                        } else {
                                            pendingToast = "查询失败";
                                        }
                                    }
                                });
                            }

                            // Cancelling leaves the dialog open and shows no message.
                            @Override
                            public void onPayCancel() {
                            }

                            @Override
                            public void onPrePayStart() {
                                // The loading dialog shown here is hidden again by onPrePaySuccess
                                // or onPrePayFailure.
                                activity.showLoadingDialog("");
                            }

                            @Override
                            public void onPrePayFailure(int code, String message) {
                                activity.dismissLoadingDialog();
                                if (!TextUtils.isEmpty(message)) {
                                    ToastUtils.show(message);
                                }
                            }

                            @Override
                            public void onPrePaySuccess() {
                                activity.dismissLoadingDialog();
                            }
                        })
                        .pay();
            }
        });
        TextView tipView1 = findViewById(R.id.tv_tip1);
        TextView moneyView = findViewById(R.id.tv_money);
        TextView tipView2 = findViewById(R.id.tv_tip2);


        tipView1.setText(payItem.unit);
        tipView2.setText(payItem.description);
        // For a price of "18" this shows "¥ 18"; the price string is shown exactly as stored, with
        // no number formatting.
        moneyView.setText(String.format("¥ %s", payItem.price));
    }

    /**
     * Delivered on the main thread, and only while registered, between onCreate and dismissal; it
     * closes the dialog with a notice that this promotion was already joined.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HasSeriesPayEvent event) {
        //已经参加此活动
        ToastUtils.show("您已经参加过该活动");
        dismiss();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        resumed = true;
        // Shows and then clears the message that was deferred while the host was paused.
        if (!TextUtils.isEmpty(pendingToast)) {
            ToastUtils.show(pendingToast);
            pendingToast = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // From now until the next resume, VIP query results are queued in pendingToast instead of
        // being shown.
        resumed = false;
    }
}
