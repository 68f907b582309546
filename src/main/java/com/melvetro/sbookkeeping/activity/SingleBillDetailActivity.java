/*
 * Shows one bill's details and lets the user delete or edit it. The bill arrives either as a
 * serialized BillEntity extra or as a bill id. onViewInitialized either draws the passed bill at
 * once or subscribes to the database by id and redraws on each emission. showBill fills the simple
 * fields on the main thread and looks up the book name and linked property on the io scheduler.
 * EventBus keeps the screen current: a matching BillChangeEvent replaces and redraws the bill, and
 * a VipEvent removes the ad area. The bill field is shared by all these paths and by the click
 * handlers, which read its value at click time.
 */
package com.melvetro.sbookkeeping.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.database.entity.BookEntity;
import com.melvetro.sbookkeeping.database.entity.PeriodBIllEntity;
import com.melvetro.sbookkeeping.database.entity.PropertyEntity;
import com.melvetro.sbookkeeping.dialog.TwoButtonDialog;
import com.melvetro.sbookkeeping.entity.ImagePreviewEntity;
import com.melvetro.sbookkeeping.event.BillChangeEvent;
import com.melvetro.sbookkeeping.event.BillDeleteFromDetailEvent;
import com.melvetro.sbookkeeping.event.VipEvent;
import com.melvetro.sbookkeeping.interfaces.ISucFailCallback;

import app.backup.AppConfig;
import app.backup.BillChartUtils;
import app.backup.CalendarHelper;
import app.backup.CycleTextUtils;
import app.backup.DbManager;
import app.backup.FormatUtils;
import app.backup.TagTextUtils;
import app.backup.ThreadUtils;
import app.backup.ToastUtils;
import app.backup.ChartColors;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import androidx.annotation.NonNull;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 账单详情
 */
public class SingleBillDetailActivity extends BaseActivity {

    /**
     * These extra keys are written by startWithBill and startWithBillId and read back in
     * onHandleArguments, so the two sides must stay in sync.
     */
    private static final String BILL_EXTRA_KEY = "bill";
    private static final String BILL_ID_EXTRA_KEY = "billId";

    /**
     * The bill currently on screen. It is replaced by database emissions or matching change
     * events, and read by the photo, delete and modify handlers when they are tapped.
     */
    private BillEntity bill;
    /**
     * Used only when no bill object was passed. It defaults to an empty string, in which case
     * nothing is loaded.
     */
    private String billId;
    public TextView categoryView;
    public ImageView subTypeIcon;
    public ViewGroup subTypeContainer;
    public TextView bookView;
    public TextView typeView;
    public TextView moneyView;
    public TextView timeView;
    public TextView remarkView;
    public ViewGroup tagContainer;
    public TextView tagView;
    public TextView memberView;
    private ViewGroup photoContainer;
    private ImageView photoView;
    private FrameLayout adContainer;
    private ViewGroup closeAdContainer;
    private ViewGroup propertyContainer;
    private TextView propertyView;

    @Override
    public int provideContentView() {
        return R.layout.activity_bill_detail;
    }

    @Override
    public void performDataRequest() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so the two @Subscribe methods
        // receive events only between those calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BillChangeEvent event) {
        // A cleared image hides the photo row even when the event concerns another bill. The new
        // bill is applied only when its id equals the one shown.
        if (event.clearImage) {
            photoContainer.setVisibility(View.GONE);
        }
        if (event.bill != null && event.bill.billId.equals(bill.billId)) {
            bill = event.bill;
            showBill(bill);
        }
    }

    @Override
    public void onHandleArguments(@NonNull Bundle bundle) {
        super.onHandleArguments(bundle);
        bill = (BillEntity) bundle.getSerializable(BILL_EXTRA_KEY);
        billId = bundle.getString(BILL_ID_EXTRA_KEY, "");
    }

    @Override
    public void onViewInitialized() {
        categoryView = findViewById(R.id.tv_cate);
        subTypeIcon = findViewById(R.id.iv_subtype);
        subTypeContainer = findViewById(R.id.vg_subtype);
        bookView = findViewById(R.id.tv_bill_book);
        typeView = findViewById(R.id.tv_type);
        moneyView = findViewById(R.id.tv_money);
        timeView = findViewById(R.id.tv_time);
        remarkView = findViewById(R.id.tv_remark);
        tagContainer = findViewById(R.id.vg_tag);
        tagView = findViewById(R.id.tv_tag);
        memberView = findViewById(R.id.tv_member);
        photoContainer = findViewById(R.id.vg_photo);
        photoView = findViewById(R.id.iv_photo);
        // The preview opens only when the bill has an image path in extra5, and it is started with
        // request code 109.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bill.extra5)) {
                    ImagePreviewEntity entity = new ImagePreviewEntity();
                    entity.imgPath = bill.extra5;
                    entity.billId = bill.billId;
                    ImagePreviewActivity.start(SingleBillDetailActivity.this, entity, 109);
                }
            }
        });
        propertyContainer = findViewById(R.id.vg_property);
        propertyView = findViewById(R.id.tv_property);
        adContainer = findViewById(R.id.ad_container);
        closeAdContainer = findViewById(R.id.vg_close_ad);
        // Tapping the close-ad row opens the VIP privilege screen at index 15.
        closeAdContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipPrivilegeActivity.launchAtIndex(SingleBillDetailActivity.this, 15);
            }
        });

        // The repeat row depends on the bill passed in the intent. When the screen is opened by
        // id, bill is still null here, so the row is hidden. A non-empty extra1 is used as the
        // periodic bill id.
        if (bill != null && !TextUtils.isEmpty(bill.extra1)) {
            final TextView repeatText = findViewById(R.id.tv_repeat);
            // The periodic bill is read on the io scheduler and the row is filled on the main
            // thread. Errors are ignored, so the row keeps its layout visibility.
            Flowable.create(new FlowableOnSubscribe<PeriodBIllEntity>() {
                @Override
                public void subscribe(FlowableEmitter<PeriodBIllEntity> emitter) throws Exception {
                    PeriodBIllEntity periodBIllEntity = DbManager.getInstance().getPeriodBillById(bill.extra1);
                    emitter.onNext(periodBIllEntity);
                }
            }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<PeriodBIllEntity>() {
                        @Override
                        public void accept(PeriodBIllEntity periodBIllEntity) throws Exception {
                            View lineView = findViewById(R.id.rl_repeat);
                            lineView.setVisibility(View.VISIBLE);
                            // Repeat types map to labels: daily, weekly on the start date's
                            // weekday, monthly on the start date's day of month, or working days.
                            // For example, a monthly bill whose start date falls on the 15th shows
                            // '每月15日'. Any other type leaves the text as it is.
                            int repeatType = periodBIllEntity.repeat;
                            if(repeatType == AppConfig.PeriodBill.REPEAT_DAY){
                                repeatText.setText("每天");
                            }else if(repeatType == AppConfig.PeriodBill.REPEAT_WEEK){
                                repeatText.setText("每" + CalendarHelper.formatWeekDay(periodBIllEntity.startDate));
                            }else if(repeatType == AppConfig.PeriodBill.REPEAT_MONTH){
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(periodBIllEntity.startDate);

                                repeatText.setText("每月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
                            }else if(repeatType == AppConfig.PeriodBill.REPEAT_WORK_DAY){
                                repeatText.setText("工作日");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });

        } else {
            View lineView = findViewById(R.id.rl_repeat);
            lineView.setVisibility(View.GONE);
        }

        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwoButtonDialog.create(SingleBillDetailActivity.this)
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setContent("确认删除？")
                        .setClickListener(new TwoButtonDialog.ClickListener() {
                            @Override
                            public void onConfirm(TwoButtonDialog dialog) {
                                // The bill is passed to saveBillWithCallback. Each callback
                                // switches to the main thread before touching the loading dialog,
                                // toast or activity.
                                DbManager.getInstance().saveBillWithCallback(bill, new ISucFailCallback() {
                                    @Override
                                    public void onStartReq() {
                                        ThreadUtils.runOnMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showLoadingDialog("");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFail() {
                                        ThreadUtils.runOnMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissLoadingDialog();
                                                ToastUtils.show("发生错误，请重试!");
                                            }
                                        });

                                    }

                                    // On success, a BillDeleteFromDetailEvent carrying the bill id
                                    // is posted before the screen closes. isSaved2Cloud is not
                                    // read.
                                    @Override
                                    public void onSuccess(boolean isSaved2Cloud) {
                                        ThreadUtils.runOnMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissLoadingDialog();
                                                EventBus.getDefault().post(new BillDeleteFromDetailEvent(bill.billId));
                                                ToastUtils.show("已删除");
                                                finish();

                                            }
                                        });
                                    }
                                });
                            }

                            @Override
                            public void onCancel(TwoButtonDialog dialog) {

                            }
                        })
                        .show();
            }
        });
        findViewById(R.id.tv_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillEditActivity.startWithBill(SingleBillDetailActivity.this, bill);
            }
        });

        // A passed bill is drawn immediately. Otherwise a non-empty id starts a lifecycle-bound
        // database subscription that replaces bill and redraws on every emission. With neither,
        // the fields stay unfilled.
        if (bill != null) {
            showBill(bill);
        } else if (!TextUtils.isEmpty(billId)) {
            DbManager.getInstance().observeBillById(billId)
                    .compose(bindToLifecycle())
                    .subscribe(new Consumer<BillEntity>() {
                        @Override
                        public void accept(BillEntity billEntity) throws Exception {
                            bill = billEntity;
                            showBill(bill);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
        initExtras();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VipEvent event) {
        // Only a switch to VIP clears and hides the ad container and its close row. A non-VIP
        // event changes nothing.
        if (event.isVip && adContainer != null) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
            closeAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Every field is set or hidden afresh from the given bill, so this can run repeatedly on the
     * same screen as new versions arrive.
     */
    private void showBill(BillEntity bill) {
        categoryView.setText(bill.subTypeName);
        BillChartUtils.setClassifyIcon(subTypeIcon, bill.subType);
        subTypeContainer.setBackgroundResource(R.drawable.shape_bill_edit_item_normal);
        BillChartUtils.applyThemeTint(subTypeContainer);
        // Type 0 is shown as expense with a leading minus, and any other type as income with a
        // plus. For example, a type-0 bill of 12.5 reads '-' followed by FormatUtils' text for
        // 12.5.
        typeView.setText(bill.type == 0 ? "支出" : "收入");
        moneyView.setText(String.format("%s", (bill.type == 0 ? "-" : "+") + FormatUtils.formatMoney(bill.money)));
        timeView.setText(CalendarHelper.formatDate(bill.happenDate));

        // Empty remarks show '无' instead of a blank line.
        if (TextUtils.isEmpty(bill.remarks)) {
            remarkView.setText("无");
        } else {
            remarkView.setText(bill.remarks);
        }

        // 处理标签
        if (TextUtils.isEmpty(bill.extra2)){
            tagContainer.setVisibility(View.GONE);
        }else{

            String tagsText = TagTextUtils.formatTags(bill.extra2, "");
            tagView.setText(tagsText);
            tagContainer.setVisibility(TextUtils.isEmpty(tagsText)?View.GONE:View.VISIBLE);
        }

        // extra3 holds member data. When it is empty the member shown defaults to '自己'.
        if (TextUtils.isEmpty(bill.extra3)) {
            memberView.setText("自己");
        } else {
            memberView.setText(CycleTextUtils.formatMembers(bill.extra3));
        }
        // extra5 holds the image path. The photo row is shown and the image loaded only when the
        // path is present.
        if (TextUtils.isEmpty(bill.extra5)) {
            photoContainer.setVisibility(View.GONE);
        } else {
            photoContainer.setVisibility(View.VISIBLE);
            ChartColors.loadBillImage(photoView, bill.extra5);
        }

        // The book name is fetched on the io scheduler and applied on the main thread. The
        // subscription is bound to the activity lifecycle.
        Flowable.create(new FlowableOnSubscribe<BookEntity>() {
            @Override
            public void subscribe(FlowableEmitter<BookEntity> emitter) throws Exception {
                emitter.onNext(DbManager.getInstance().getBookById(bill.bookId));
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<BookEntity>() {
                    @Override
                    public void accept(BookEntity book) throws Exception {
                        bookView.setText(book.name);
                    }
                });


        if (TextUtils.isEmpty(bill.propertyRecordId)) {
            propertyContainer.setVisibility(View.GONE);
        } else {
            // A missing property record becomes an empty name, so the subscriber hides the row
            // rather than showing a blank value.
            Flowable.create(new FlowableOnSubscribe<String>() {
                @Override
                public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                    PropertyEntity propertyEntity = DbManager.getInstance().getPropertyByRecordId(bill.propertyRecordId);
                    if (propertyEntity != null) {
                        emitter.onNext(propertyEntity.propertyName);
                    } else {
                        emitter.onNext("");
                    }
                }
            }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String name) throws Exception {
                            if (TextUtils.isEmpty(name)) {
                                propertyContainer.setVisibility(View.GONE);
                            } else {
                                propertyContainer.setVisibility(View.VISIBLE);
                                propertyView.setText(name);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    private void initExtras() {
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added when the context is not an Activity, because Android needs a
     * new task to start an activity from such a context.
     */
    public static void startWithBill(Context context, BillEntity entity) {
        Intent intent = new Intent(context, SingleBillDetailActivity.class);
        intent.putExtra(BILL_EXTRA_KEY, entity);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as startWithBill, but it passes only the id, so the screen loads and observes the bill
     * from the database.
     */
    public static void startWithBillId(Context context, String id) {
        Intent intent = new Intent(context, SingleBillDetailActivity.class);
        intent.putExtra(BILL_ID_EXTRA_KEY, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
