/*
 * Offers the first-charge membership deal: it reads a cached JSON config, shows its price, the
 * privilege list and a 30-minute countdown, and sends taps to the privilege screen. The dialog
 * registers with EventBus in its constructor. The dismiss listener, set at the start of onCreate,
 * unregisters it and stops the timer, so closing the dialog releases both. This holds on the
 * missing-config path and when a VipEvent reports membership.
 */
package com.melvetro.sbookkeeping.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.VipPrivilegeActivity;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.entity.PayDescEntity;
import com.melvetro.sbookkeeping.event.VipEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.backup.AnalyticsTracker;
import app.backup.AppConfig;
import app.backup.CalendarHelper;
import app.backup.JsonUtils;
import app.backup.PrefHelper;
import app.backup.PrivilegeAdapter;
import app.backup.PrivilegeTable;
import app.backup.RxDisposeUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import androidx.annotation.NonNull;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import org.greenrobot.eventbus.EventBus;

public class SeriesPayTipDialog extends BaseDialog {
    private BaseActivity activity;

    private Disposable disposable;
    private long countDown;

    /**
     * Registration happens here rather than in onCreate; the matching unregister runs only on
     * dismiss.
     */
    public SeriesPayTipDialog(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed before the config check so that the early-dismiss path below also unregisters
        // from EventBus.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().unregister(SeriesPayTipDialog.this);
                RxDisposeUtils.dispose(disposable);
            }
        });

        // Without a cached first-charge config there is nothing to show, so the dialog closes
        // as soon as show() has marked it showing (a dismiss during onCreate is ignored).
        PayDescEntity descEntity = JsonUtils.parse(PrefHelper.getString(AppConfig.Cache.FIRST_CHARGE_CONFIG, ""), PayDescEntity.class);
        if (descEntity == null) {
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
            return;
        }
        TextView tvPrice = findViewById(R.id.tv_price);
        tvPrice.setText(descEntity.price);


        TextView tv1 = findViewById(R.id.tv1);
        tv1.setText("开通会员畅享" + PrivilegeTable.privileges.size() + "大专属权益");

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        PrivilegeAdapter adapter = new PrivilegeAdapter(PrivilegeTable.privileges);
        // Position i indexes the same privileges list the adapter shows, so the tracked name and
        // the screen opened match the tapped row.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                AnalyticsTracker.track("权益中心-首充弹窗-" + PrivilegeTable.privileges.get(i).name);
                VipPrivilegeActivity.launchAtIndex(activity, i);
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

        // 30 × 60 × 1000 = 1,800,000 ms, which is 30 minutes; the value fits easily in the int
        // that formatCountDown takes.
        countDown = 30 * 60 * 1000L;
        TextView countDownView = findViewById(R.id.tv_count_down);
        countDownView.setText(CalendarHelper.formatCountDown((int) countDown, " : "));
        // Emits at once and then every 10 ms with no practical end. Each tick subtracts 10 ms on
        // the main thread, so the label updates about 180,000 times before the count passes zero
        // and the stream disposes itself.
        disposable = Flowable.intervalRange(0, Long.MAX_VALUE, 0, 10, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        countDown -= 10;
                        // The check is strictly below zero, so the value 0 is still shown once
                        // before the next tick disposes the timer.
                        if (countDown < 0) {
                            RxDisposeUtils.dispose(disposable);
                        } else {
                            countDownView.setText(CalendarHelper.formatCountDown((int) countDown, " : "));
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {

                    }
                })
                .subscribe();

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.vg_jump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.track("权益中心-首充弹窗-立即购买");
                // The main button opens the privilege screen at its first entry, the same target
                // as tapping the first row.
                VipPrivilegeActivity.launchAtIndex(activity, 0);
                dismiss();
            }
        });
    }

    /**
     * Delivered on the main thread, so dismiss() can run directly; an event with isVip false
     * leaves the dialog open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VipEvent event) {
        if (event.isVip) {
            dismiss();
        }
    }

    /**
     * Width value handed to BaseDialog for sizing this dialog; its units follow BaseDialog's
     * handling.
     */
    @Override
    public int getDialogWidth() {
        return 330;
    }

    /**
     * Layout whose views onCreate looks up; unlike SelectYearDialog, onCreate here sets no content
     * view itself.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.dialog_series_pay_tip;
    }
}
