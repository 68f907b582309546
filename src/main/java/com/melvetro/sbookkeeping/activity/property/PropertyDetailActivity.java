/*
 * Shows one account: a header with its name, current balance or debt, icon and actions, above its
 * records grouped by day. The account and its starting amount travel in the intent built by
 * start() and are read in onHandleArguments, before onViewInitialized uses them. Adjusting uploads
 * a new record and then inserts it locally. Deleting removes the account on the server and
 * locally, or only locally, depending on the share-log state. Editing opens
 * AddChildPropertyActivity, and a ModifyPropertySucEvent received over EventBus refreshes the
 * title and amount. The record list is fed by a database observable that is regrouped off the main
 * thread.
 */
package com.melvetro.sbookkeeping.activity.property;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.BaseThemeActivity;
import com.melvetro.sbookkeeping.activity.SingleBillDetailActivity;
import com.melvetro.sbookkeeping.database.entity.PropertyEntity;
import com.melvetro.sbookkeeping.dialog.AdjustPropertyDialog;
import com.melvetro.sbookkeeping.dialog.TwoButtonDialog;
import com.melvetro.sbookkeeping.event.ModifyPropertySucEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.interfaces.IServerDelCallback;
import com.melvetro.sbookkeeping.interfaces.ISucFailCallback;
import com.melvetro.sbookkeeping.widget.theme.ThemeTitleLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.backup.PropertyRecordItem;
import app.backup.ThreadUtils;
import app.backup.ToastUtils;
import app.backup.IdGenerator;
import app.backup.ListUtils;
import app.backup.PropertyRecordAdapter;
import app.backup.CalendarHelper;
import app.backup.AccountHelper;
import app.backup.DimenUtils;
import app.backup.FormatUtils;
import app.backup.AppConfig;
import app.backup.ChartColors;
import app.backup.DbManager;
import app.backup.CloudApi;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import androidx.annotation.NonNull;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PropertyDetailActivity extends BaseThemeActivity {

    private PropertyRecordAdapter recordAdapter;

    private PropertyEntity property;
    /**
     * Amount shown in the header. It is replaced by a ModifyPropertySucEvent or a saved
     * adjustment, and passed on when editing.
     */
    private double money;
    private ThemeTitleLayout titleLayout;
    private TextView nameView;
    private TextView moneyView;

    private TextView balanceView;
    private ImageView iconView;
    private TextView adjustView;

    @Override
    public int provideContentView() {
        return R.layout.activity_property_detail;
    }

    /**
     * The entity is read back with getSerializable, so it travels as a Serializable extra. The
     * amount goes under the "money" key that onHandleArguments reads.
     */
    public static void start(Context context, PropertyEntity property, double money) {
        Intent intent = new Intent(context, PropertyDetailActivity.class);
        intent.putExtra(AppConfig.IntentParams.DATA, property);
        intent.putExtra("money", money);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are received only while this
        // screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the views can be set directly. The money field is updated
     * too, so a later edit starts from the new value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModifyPropertySucEvent event) {
        titleLayout.setTitle(event.name);
        nameView.setText(String.format("%s：", event.name));

        money = event.money;
        moneyView.setText(FormatUtils.formatMoney(money));
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);
        // onViewInitialized dereferences property straight away, so this extra must be present. A
        // missing money extra falls back to 0.
        property = (PropertyEntity) arguments.getSerializable(AppConfig.IntentParams.DATA);
        money = arguments.getDouble("money", 0);
    }

    @Override
    public void onViewInitialized() {
        super.onViewInitialized();
        titleLayout = findViewById(com.evtaza.func.R.id.title_layout);
        titleLayout.setTitle(property.propertyName);

        RecyclerView recyclerView = findViewById(R.id.rv_record);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        // The adapter gets the same liability flag that chooses the header labels below.
        recordAdapter = new PropertyRecordAdapter(AccountHelper.isLiabilityType(property.propertyType));

        View header = LayoutInflater.from(this).inflate(R.layout.layout_property_detail_header, null);
        nameView = header.findViewById(com.melvetro.login.R.id.tv_name);
        moneyView = header.findViewById(R.id.tv_money);
        balanceView = header.findViewById(R.id.tv_balance);
        iconView = header.findViewById(R.id.iv_icon);
        adjustView = header.findViewById(R.id.tv_adjust);

        nameView.setText(String.format("%s：", property.propertyName));
        moneyView.setText(FormatUtils.formatMoney(money));
        boolean isDebt = AccountHelper.isLiabilityType(property.propertyType);
        // Liability accounts show debt wording and all others show balance wording. The same test
        // also picks the adjust dialog's mode and the sign of adjustments.
        balanceView.setText(isDebt ? "当前欠款" : "当前余额");
        adjustView.setText(isDebt ? "调整欠款" : "调整余额");
        ChartColors.setPropertyIcon(iconView, property.propertySubType);

        recordAdapter.addHeaderView(header);
        // Plain view used only as a 10dp bottom spacer after the last record.
        TextView footer = new TextView(this);
        footer.setHeight(DimenUtils.dp2px(10));
        recordAdapter.addFooterView(footer);
        recyclerView.setAdapter(recordAdapter);

        recordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                PropertyRecordItem item = recordAdapter.getItem(position);
                // Only record rows (type 1) that carry a bill id open the bill detail. Day headers
                // and records without a bill are ignored.
                if (item.type == 1 && item.entity != null && !TextUtils.isEmpty(item.entity.billId)) {
                    SingleBillDetailActivity.startWithBillId(
                            PropertyDetailActivity.this, item.entity.billId);
                }
            }
        });

        adjustView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdjustPropertyDialog dialog = new AdjustPropertyDialog(
                        PropertyDetailActivity.this,
                        AccountHelper.isLiabilityType(property.propertyType));
                dialog.setConfirmCallback(new AdjustPropertyDialog.IClickCallback() {
                    @Override
                    public void onConfirm(double money) {
                        CloudApi.Companion.getShareLog(new ISucFailCallback() {
                            @Override
                            public void onStartReq() {
                                showLoadingDialog("");
                            }

                            @Override
                            public void onSuccess(boolean isBackup) {
                                List<PropertyEntity> list = new ArrayList<>();
                                // With backup on, every existing record of this account is loaded
                                // and its isLastGroup cleared. They are uploaded together with the
                                // new record, which is the only one in the list with isLastGroup
                                // 1.
                                if (isBackup) {
                                    List<PropertyEntity> l = DbManager.getInstance().listPropertiesByBook(property.propertyId);
                                    if (l != null) {
                                        for (PropertyEntity item : l) {
                                            item.isLastGroup = 0;
                                        }
                                        list.addAll(l);
                                    }
                                }

                                PropertyEntity entity = new PropertyEntity();
                                entity.propertyId = property.propertyId;
                                entity.propertyRecordId = IdGenerator.generateId();
                                // An adjustment gets a freshly generated group id. A transfer
                                // instead takes its group id from
                                // AccountHelper.getPropertyGroupId.
                                entity.propertyGroupId = IdGenerator.generateId();
                                entity.propertyName = property.propertyName;
                                entity.propertyType = property.propertyType;
                                entity.propertySubType = property.propertySubType;
                                // operationType 0 marks a balance adjustment, while transfers use
                                // 2.
                                entity.operationType = 0;
                                entity.propertyRemarks = property.propertyRemarks;
                                // For a liability the entered amount is stored negated. Entering
                                // 500 for a debt account records adjustMoney -500, while the
                                // header still shows 500.
                                if (AccountHelper.isLiabilityType(property.propertyType)) {
                                    entity.adjustMoney = -money;
                                } else {
                                    entity.adjustMoney = money;
                                }
                                entity.recordDate = System.currentTimeMillis();
                                entity.isLastGroup = 1;
                                entity.bankCard = property.bankCard;
                                entity.isBackup = isBackup ? 1 : 0;
                                list.add(entity);
                                CloudApi.Companion.uploadSingleProperty(UserHelper.getUserId(), list, new ISucFailCallback() {
                                    @Override
                                    public void onStartReq() {

                                    }

                                    @Override
                                    public void onSuccess(boolean isBackup) {
                                        ThreadUtils.runOnMain(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissLoadingDialog();
                                                // Only the new record is inserted locally, with the
                                                // backup flag from the upload callback.
                                                DbManager.getInstance().insertProperty(
                                                        entity, isBackup ? 1 : 0);
                                                // The field and the text change only once the
                                                // adjustment is saved.
                                                PropertyDetailActivity.this.money = money;
                                                moneyView.setText(FormatUtils.formatMoney(money));
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFail() {
                                        ThreadUtils.runOnMain(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissLoadingDialog();
                                                ToastUtils.show("发生错误，请重试!");
                                            }
                                        });
                                    }
                                });
                            }

                            @Override
                            public void onFail() {
                                ThreadUtils.runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                        ToastUtils.show("发生错误，请重试!");
                                    }
                                });
                            }
                        });
                    }
                });
                dialog.show();
            }
        });
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwoButtonDialog.create(PropertyDetailActivity.this)
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setContent("确认删除此账户？")
                        .setClickListener(new TwoButtonDialog.ClickListener() {
                            @Override
                            public void onConfirm(TwoButtonDialog dialog) {
                                CloudApi.Companion.getShareLog(new ISucFailCallback() {
                                    @Override
                                    public void onStartReq() {
                                        showLoadingDialog("");
                                    }

                                    @Override
                                    public void onSuccess(boolean isBackup) {
                                        // With backup on, the server delete must succeed before
                                        // the local row is removed and the screen closes.
                                        // Otherwise the account is deleted through
                                        // deletePropertyWithSync straight away, with no server
                                        // call here.
                                        if (isBackup) {
                                            CloudApi.Companion.deleteProperty2(UserHelper.getUserId(), property.propertyId,
                                                    "", new IServerDelCallback() {
                                                        @Override
                                                        public void onSuccess() {
                                                            ThreadUtils.runOnMain(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    DbManager.getInstance().deletePropertyById(property.propertyId);
                                                                    ToastUtils.show("已删除");
                                                                    finish();
                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void onFail() {
                                                            ThreadUtils.runOnMain(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // A failed server delete keeps the local account and
                                                                    // the screen open.
                                                                    dismissLoadingDialog();
                                                                    ToastUtils.show("发生错误，请重试!");
                                                                }
                                                            });
                                                        }
                                                    });
                                        } else {
                                            DbManager.getInstance().deletePropertyWithSync(property.propertyId);
                                            ToastUtils.show("已删除");
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onFail() {
                                        ThreadUtils.runOnMain(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissLoadingDialog();
                                                ToastUtils.show("发生错误，请重试!");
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
        findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current amount, which may already reflect an event or adjustment
                // since launch.
                AddChildPropertyActivity.startEditing(PropertyDetailActivity.this, property, money);
            }
        });
        // Each emission of the account's records is rebuilt into a list of day headers and record
        // rows.
        DbManager.getInstance().observePropertiesByBook(property.propertyId)
                .map(new Function<List<PropertyEntity>, List<PropertyRecordItem>>() {
                    @Override
                    public List<PropertyRecordItem> apply(List<PropertyEntity> list) throws Exception {
                        // days keeps each day start in first-seen order. items maps a day to its
                        // rows, and each row list begins with a header item.
                        List<PropertyRecordItem> result = new ArrayList<>();
                        List<Long> days = new ArrayList<>();
                        Map<Long, List<PropertyRecordItem>> items = new HashMap<>();
                        for (PropertyEntity entity : list) {
                            long recordDate = CalendarHelper.startOfDay(entity.recordDate);
                            if (!days.contains(recordDate)) {
                                days.add(recordDate);
                            }
                            List<PropertyRecordItem> d;
                            if (items.containsKey(recordDate)) {
                                d = items.get(recordDate);
                            } else {
                                d = new ArrayList<>();
                                // The header is created with the first record seen for that day.
                                // Its time is that record's full timestamp, not the day start.
                                PropertyRecordItem header = new PropertyRecordItem();
                                header.type = 0;
                                header.time = entity.recordDate;
                                d.add(header);
                                items.put(recordDate, d);
                            }
                            // For transfers, subTypeName holds the opposite record's id and is
                            // replaced in place by a label. The label is the other account's name,
                            // plus its card number in brackets for card-type accounts with a
                            // non-empty card. Example: an out record whose partner account is
                            // named Wallet becomes "转出到 Wallet". If the partner record is not
                            // found, the label is empty.
                            if (entity.operationType == 2) {
                                PropertyEntity p = DbManager.getInstance().getPropertyByRecordId(entity.subTypeName);
                                if (p != null) {
                                    StringBuilder propertyText = new StringBuilder();
                                    if (entity.type == 0) { // out
                                        propertyText.append("转出到 ");
                                        propertyText.append(p.propertyName);
                                        if (AccountHelper.isCardType(p.propertyType) && !TextUtils.isEmpty(p.bankCard)) {
                                            propertyText.append("(").append(p.bankCard).append(")");
                                        }
                                        entity.subTypeName = propertyText.toString();
                                    } else { // in
                                        propertyText.append("从 ");
                                        propertyText.append(p.propertyName);
                                        if (AccountHelper.isCardType(p.propertyType) && !TextUtils.isEmpty(p.bankCard)) {
                                            propertyText.append("(").append(p.bankCard).append(")");
                                        }
                                        entity.subTypeName = propertyText.append(" 转入").toString();
                                    }
                                } else {
                                    entity.subTypeName = "";
                                }
                            }
                            PropertyRecordItem item = new PropertyRecordItem();
                            item.type = 1;
                            item.entity = entity;
                            // Inserting at index 1, just after the header, reverses the records
                            // within a day. Inputs r1 and r2 on one day become [header, r2, r1].
                            d.add(1, item);
                        }
                        // Each day's rows are prepended to result, so days come out in reverse of
                        // first-seen order. Example: r1 and r2 on day D1, then r3 on D2, give [H2,
                        // r3, H1, r2, r1].
                        for (Long day : days) {
                            if (items.containsKey(day)) {
                                List<PropertyRecordItem> d = items.get(day);
                                if (ListUtils.isNotEmpty(d)) {
                                    // Flags the final row of each day, which is the
                                    // earliest-inserted record of that day or the header when the
                                    // day has none.
                                    d.get(d.size() - 1).lastInGroup = true;
                                    result.addAll(0, d);
                                }
                            }
                        }
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(this.<List<PropertyRecordItem>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PropertyRecordItem>>() {
                    @Override
                    public void accept(List<PropertyRecordItem> propertyRecords) throws Exception {
                        // Each emission replaces the whole adapter list rather than patching it.
                        recordAdapter.setItems(propertyRecords);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

}
