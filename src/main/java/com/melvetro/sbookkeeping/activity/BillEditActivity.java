package com.melvetro.sbookkeeping.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.database.entity.ClassifyEntity;
import com.melvetro.sbookkeeping.database.entity.PropertyEntity;
import com.melvetro.sbookkeeping.dialog.SelectDayDialog;
import com.melvetro.sbookkeeping.event.BillChangeEvent;
import com.melvetro.sbookkeeping.event.BillEditClickItemEvent;
import com.melvetro.sbookkeeping.fragment.BillExpendIncomeFragment;
import com.melvetro.sbookkeeping.view.BillCalculateView;
import com.melvetro.speech.book.bean.BookRecognizerBean;

import app.backup.AccountHelper;
import app.backup.AppWidgetUpdater;
import app.backup.AppConfig;
import app.backup.DbManager;
import app.backup.BookIdProvider;
import app.backup.IdGenerator;
import app.backup.JsonUtils;
import app.backup.ThemeColors;
import app.backup.ThemeManager;
import app.backup.ToastUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 记一笔：a new bill, or the bill passed in to edit. The expense and income pages list the book's
 * classifies; the amount, date, book, asset, member, tags, note and photo come from the keypad view.
 */
public class BillEditActivity extends BaseActivity {
    private static final String BILL_EXTRA_KEY = "bill";
    private static final String DATE_EXTRA_KEY = "date";
    // 0 opens the expense page, 1 the income page (also set by the home-screen widgets).
    private static final String INDEX_EXTRA_KEY = "index";
    private static final String SUB_TYPE_NAME_EXTRA_KEY = "subTypeName";
    private static final String RECOGNIZER_EXTRA_KEY = "recognizer";

    private BillEntity bill;
    private long date;
    private int index;
    private String defSubTypeName = "";
    private BookRecognizerBean recognizer;

    private BillCalculateView calculateView;
    private TextView expendTab;
    private TextView incomeTab;
    private boolean isExpend = true;
    // The classify picked on each page; the one of the page shown is saved.
    private ClassifyEntity expendClassify;
    private ClassifyEntity incomeClassify;
    private boolean totalFilled;

    public static void startWithBill(Context context, BillEntity bill) {
        Intent intent = new Intent(context, BillEditActivity.class);
        intent.putExtra(BILL_EXTRA_KEY, bill);
        start(context, intent);
    }

    public static void startWithDate(Context context, long date) {
        Intent intent = new Intent(context, BillEditActivity.class);
        intent.putExtra(DATE_EXTRA_KEY, date);
        start(context, intent);
    }

    public static void startWithSubType(Context context, int type, int subType, String subTypeName) {
        Intent intent = new Intent(context, BillEditActivity.class);
        intent.putExtra(INDEX_EXTRA_KEY, type == 0 ? 0 : 1);
        intent.putExtra(SUB_TYPE_NAME_EXTRA_KEY, subTypeName);
        start(context, intent);
    }

    public static void startWithRecognizer(Context context, BookRecognizerBean bean) {
        Intent intent = new Intent(context, BillEditActivity.class);
        intent.putExtra(RECOGNIZER_EXTRA_KEY, JsonUtils.toJson(bean));
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_bill_edit;
    }

    @Override
    public void performDataRequest() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);
        bill = (BillEntity) arguments.getSerializable(BILL_EXTRA_KEY);
        date = arguments.getLong(DATE_EXTRA_KEY, 0L);
        index = arguments.getInt(INDEX_EXTRA_KEY, 0);
        defSubTypeName = arguments.getString(SUB_TYPE_NAME_EXTRA_KEY, "");
        String recognizerJson = arguments.getString(RECOGNIZER_EXTRA_KEY, "");
        if (!TextUtils.isEmpty(recognizerJson)) {
            recognizer = JsonUtils.parse(recognizerJson, BookRecognizerBean.class);
        }
        if (bill != null) {
            index = bill.type == 0 ? 0 : 1;
            defSubTypeName = bill.subTypeName;
        } else if (recognizer != null) {
            index = recognizer.getBookType() == 0 ? 0 : 1;
            defSubTypeName = recognizer.getBookClassify();
        }
    }

    @Override
    public void onViewInitialized() {
        expendTab = findViewById(R.id.tv_expend);
        incomeTab = findViewById(R.id.tv_income);
        calculateView = findViewById(R.id.bill_calculate_view);
        calculateView.setActivity(this);
        expendTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(true);
            }
        });
        incomeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(false);
            }
        });

        if (bill != null) {
            calculateView.setIsEdit(true);
            calculateView.setBillId(bill.billId);
            calculateView.setBookId(bill.bookId);
            calculateView.setDate(bill.happenDate);
            calculateView.setDesc(bill.remarks == null ? "" : bill.remarks);
            calculateView.setTag(bill.extra2);
            calculateView.setMemberName(app.backup.CycleTextUtils.format(bill.extra3));
            calculateView.setImageData(bill.extra5);
            calculateView.setPropertyRecordId(bill.propertyRecordId);
        } else {
            calculateView.setBookId(calculateView.getBookId());
            calculateView.setMemberName("");
            if (recognizer != null) {
                if (recognizer.getBookTimeInMills() > 0) {
                    calculateView.setDate(recognizer.getBookTimeInMills());
                }
                calculateView.setDesc(recognizer.getWholeText() == null ? "" : recognizer.getWholeText());
            } else if (date > 0) {
                calculateView.setDate(date);
            }
        }

        calculateView.setOnDateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectDayDialog dialog = new SelectDayDialog(BillEditActivity.this);
                dialog.setSelectedTime(calculateView.calendar.getTimeInMillis());
                dialog.setSelectListener(new SelectDayDialog.IOnSelectListener() {
                    @Override
                    public void onSelect(long time) {
                        calculateView.setDate(time);
                    }
                });
                dialog.show();
            }
        });
        calculateView.setOnDoneClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBill(false);
            }
        });
        calculateView.setSaveRecreateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBill(true);
            }
        });
        // Editing keeps the bill's type; "再记" starts a new bill, so it is only offered for new ones.
        if (bill != null) {
            calculateView.saveRecreateButton.setVisibility(View.GONE);
        }

        showPage(index == 0);
    }

    private void showPage(boolean expend) {
        if (bill != null && expend != (bill.type == 0) && getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            ToastUtils.show("不允许修改账单类型");
            return;
        }
        isExpend = expend;
        int themeColor = ThemeColors.getColor("theme_color" + ThemeManager.getCurrentTheme());
        expendTab.setSelected(expend);
        incomeTab.setSelected(!expend);
        expendTab.setTextColor(expend ? themeColor : getResources().getColor(R.color.home_text));
        incomeTab.setTextColor(expend ? getResources().getColor(R.color.home_text) : themeColor);

        BillExpendIncomeFragment fragment = BillExpendIncomeFragment.newInstance(expend, defSubTypeName);
        fragment.setViewCreatedCallback(new BillExpendIncomeFragment.IViewCreatedCallback() {
            @Override
            public void onCreated(TextView tvMoney, View shakeView) {
                // The typed amount moves along to the page shown.
                TextView oldTotal = calculateView.getTvTotal();
                String total = oldTotal == null ? "" : oldTotal.getText().toString();
                calculateView.bindTotalView(tvMoney);
                if (!totalFilled) {
                    totalFilled = true;
                    if (bill != null) {
                        total = BigDecimal.valueOf(bill.money).stripTrailingZeros().toPlainString();
                    } else if (recognizer != null && recognizer.getBookAmount() > 0) {
                        total = new BigDecimal(String.valueOf(recognizer.getBookAmount())).stripTrailingZeros().toPlainString();
                    }
                }
                if (oldTotal != tvMoney) {
                    tvMoney.setText(total);
                }
                calculateView.setShakeView(shakeView);
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitNow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BillEditClickItemEvent event) {
        if (event.isExpend) {
            expendClassify = event.classify;
        } else {
            incomeClassify = event.classify;
        }
        // The last entry of a page ("添加") is no classify a bill can take: it opens the category
        // settings on this page. The page re-sends its choice while it resumes; only a tap opens them.
        if (event.classify != null && event.classify.subType == AppConfig.Other.CLASSIFY_SETTING_TYPE) {
            if (event.isExpend) {
                expendClassify = null;
            } else {
                incomeClassify = null;
            }
            if (getSupportFragmentManager().findFragmentById(R.id.fl_content).getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                ClassifySettingActivity.start(this, event.isExpend ? 0 : 1);
            }
        }
    }

    private ClassifyEntity currentClassify() {
        return isExpend ? expendClassify : incomeClassify;
    }

    public String getSubTypeName() {
        ClassifyEntity classify = currentClassify();
        return classify == null ? "" : classify.subTypeName;
    }

    public void clearSubType() {
        if (isExpend) {
            expendClassify = null;
        } else {
            incomeClassify = null;
        }
    }

    /**
     * The keypad has already refused an empty, zero or too large amount before this runs.
     */
    private void saveBill(final boolean recreate) {
        ClassifyEntity classify = currentClassify();
        if (classify == null) {
            ToastUtils.show("请选择分类");
            return;
        }
        final BillEntity entity = bill != null ? bill : new BillEntity();
        if (bill == null) {
            entity.billId = BookIdProvider.generateId();
            entity.createDate = System.currentTimeMillis();
        }
        entity.bookId = calculateView.getBookId();
        entity.type = isExpend ? 0 : 1;
        entity.typeName = isExpend ? "支出" : "收入";
        entity.subType = classify.subType;
        entity.subTypeName = classify.subTypeName;
        entity.money = calculateView.getTotal();
        entity.remarks = calculateView.getDesc();
        Calendar calendar = calculateView.calendar;
        entity.happenDate = calendar.getTimeInMillis();
        entity.year = calendar.get(Calendar.YEAR);
        entity.month = calendar.get(Calendar.MONTH) + 1;
        entity.day = calendar.get(Calendar.DAY_OF_MONTH);
        List<String> tags = calculateView.getTag();
        entity.extra2 = tags.isEmpty() ? "" : JsonUtils.toJson(tags);
        entity.extra3 = calculateView.getMemberList();
        entity.extra5 = calculateView.getImageData();
        final Pair<Integer, List<String>> propertyStatus = calculateView.getPropertyStatus();
        entity.isBackup = 0;

        Flowable.create(new FlowableOnSubscribe<BillEntity>() {
            @Override
            public void subscribe(FlowableEmitter<BillEntity> emitter) throws Exception {
                saveBillRecord(entity, propertyStatus);
                DbManager.getInstance().insertBill(entity);
                emitter.onNext(entity);
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BillEntity>() {
                    @Override
                    public void accept(BillEntity saved) throws Exception {
                        EventBus.getDefault().post(new BillChangeEvent(saved));
                        AppWidgetUpdater.updateAllWidgets();
                        if (recreate) {
                            ToastUtils.show("已保存");
                            calculateView.setTotal("");
                            calculateView.setDesc("");
                            calculateView.setTag("");
                            calculateView.setImageData("");
                        } else {
                            finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show("发生错误，请重试!");
                    }
                });
    }

    /**
     * The bill's own record in its asset (statuses of BillCalculateView.getPropertyStatus: 2 links,
     * 3 unlinks, 4 keeps, 5 moves): an expense (type 0) takes its money out, an income puts it in.
     * The record counts in the balance while it is in the asset's last group, as AccountHelper
     * finds the group in force at the bill's date.
     */
    private static void saveBillRecord(BillEntity entity, Pair<Integer, List<String>> propertyStatus) {
        int status = propertyStatus.first;
        String oldRecordId = propertyStatus.second.get(0);
        if (status == 3 || status == 5) {
            DbManager.getInstance().deletePropertyByRecordId(oldRecordId);
            entity.propertyRecordId = "";
        }
        if (status == 2 || status == 5) {
            PropertyEntity property = DbManager.getInstance().getPropertyByRecordId(propertyStatus.second.get(1));
            PropertyEntity record = new PropertyEntity();
            record.propertyId = property.propertyId;
            record.propertyRecordId = IdGenerator.generateId();
            record.propertyGroupId = AccountHelper.getPropertyGroupId(property.propertyId, entity.happenDate);
            record.propertyName = property.propertyName;
            record.propertyType = property.propertyType;
            record.propertySubType = property.propertySubType;
            record.bankCard = property.bankCard;
            record.operationType = 1;
            record.billId = entity.billId;
            record.bookId = entity.bookId;
            record.type = entity.type;
            record.subType = entity.subType;
            record.subTypeName = entity.subTypeName;
            record.adjustMoney = entity.money;
            record.recordDate = entity.happenDate;
            record.isLastGroup = DbManager.getInstance().isPropertyNameEqual(record.propertyId, record.propertyGroupId) ? 1 : 0;
            DbManager.getInstance().updateProperty(record);
            entity.propertyRecordId = record.propertyRecordId;
        } else if (status == 4) {
            String propertyId = DbManager.getInstance().getPropertyByRecordId(oldRecordId).propertyId;
            String groupId = AccountHelper.getPropertyGroupId(propertyId, entity.happenDate);
            int isLastGroup = DbManager.getInstance().isPropertyNameEqual(propertyId, groupId) ? 1 : 0;
            DbManager.getInstance().updatePropertyRecord(entity.type, entity.subType, entity.subTypeName,
                    entity.money, entity.happenDate, isLastGroup, 0, oldRecordId);
            PropertyEntity record = DbManager.getInstance().getPropertyByRecordId(oldRecordId);
            record.propertyGroupId = groupId;
            DbManager.getInstance().updateProperty(record);
            entity.propertyRecordId = oldRecordId;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        calculateView.onActivityResult(requestCode, resultCode, data);
    }
}
