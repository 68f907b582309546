/*
 * Screen for creating or editing a recurring bill. With no entity in the intent it runs in add
 * mode with empty fields. Otherwise it pre-fills the form from that entity and shows a delete row.
 * Click handlers write into the activity's fields from several sources: a category screen (its
 * result arrives in onActivityResult under request code 100), cascading year/month/day pickers for
 * the start and end dates, a repeat dialog, an end-type dialog and a member dialog. rightClick
 * checks those fields in order, writes them into an entity (the passed one when editing, a new one
 * otherwise), saves it, generates today's bill and posts a PeriodBillEditEvent before finishing.
 */
package com.melvetro.sbookkeeping.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.MemberEntity;
import com.melvetro.sbookkeeping.database.entity.PeriodBIllEntity;
import com.melvetro.sbookkeeping.dialog.MemberListDialog;
import com.melvetro.sbookkeeping.dialog.PeriodBillRepeatDialog;
import com.melvetro.sbookkeeping.dialog.PeriodBillRepeatEndDialog;
import com.melvetro.sbookkeeping.dialog.TwoButtonDialog;
import com.melvetro.sbookkeeping.event.PeriodBillEditEvent;
import com.melvetro.sbookkeeping.utils.KeySoftUtils;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import app.backup.AppConfig;
import app.backup.BillChartUtils;
import app.backup.BookIdProvider;
import com.melvetro.sbookkeeping.helper.UserHelper;
import app.backup.CalendarHelper;
import app.backup.ChartColors;
import app.backup.CycleTextUtils;
import app.backup.DbManager;
import app.backup.FormatUtils;
import app.backup.JsonUtils;
import app.backup.DecimalInputHelper;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.melvetro.sbookkeeping.entity.PeriodBillPickEntity;
import app.backup.RecurringBillGenerator;
import app.backup.PrefHelper;
import app.backup.ToastUtils;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import org.greenrobot.eventbus.EventBus;

public class AddPeriodBillActivity extends BaseActivity {
    private static final String EXTRA_DATA = "data";

    /**
     * Bill passed in by launch; null means add mode. This null check decides the title and
     * defaults, whether updateRepeatViews resets the end date, and whether rightClick creates a
     * new entity or changes this one.
     */
    private PeriodBIllEntity entity;

    private ViewGroup subTypeContainer;
    private ImageView subTypeIcon;
    private TextView subTypeNameView;
    private EditText moneyEdit;

    /**
     * Category returned by PeriodBillTypeActivity; rightClick labels type 0 as 支出 and any other
     * value as 收入.
     */
    private int type;
    private int subType;
    private String subTypeName;

    private OptionsPickerView<PeriodBillPickEntity> startPicker;
    private TextView startDateView;
    /**
     * Chosen start time in millis; -1 means nothing is chosen yet, and rightClick refuses to save.
     */
    private long startDate = -1;

    private EditText remarksEdit;

    private TextView repeatView;
    /**
     * Repeat rule from PeriodBillRepeatDialog; -1 means nothing is chosen yet, and rightClick
     * refuses to save.
     */
    private int repeat = -1;
    private OptionsPickerView<PeriodBillPickEntity> endPicker;
    private ViewGroup repeatEndContainer;
    private TextView repeatEndView;
    /**
     * End time in millis, the REPEAT_NEVER_END marker, or -1 when nothing is set.
     */
    private long repeatEndDate = -1;

    private TextView memberNameView;
    /**
     * Member stored with the bill; both setup branches assign it, so the member dialog can read
     * its name.
     */
    private MemberEntity member;

    /**
     * Book the bill belongs to: the current book in add mode, the entity's own book when editing.
     */
    private String bookId;

    /**
     * Passing null data opens the screen in add mode.
     */
    public static void launch(Context context, PeriodBIllEntity data) {
        Intent intent = new Intent(context, AddPeriodBillActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        context.startActivity(intent);
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_add_period_bill;
    }

    @Override
    public void onHandleArguments(@NonNull Bundle bundle) {
        super.onHandleArguments(bundle);
        entity = (PeriodBIllEntity) bundle.getSerializable(EXTRA_DATA);
    }

    @Override
    public void onViewInitialized() {
        subTypeContainer = findViewById(R.id.vg_subtype);
        subTypeIcon = findViewById(R.id.iv_subtype);
        subTypeNameView = findViewById(R.id.tv_subtype_name);
        startDateView = findViewById(R.id.tv_start_date);
        repeatView = findViewById(R.id.tv_repeat);
        repeatEndContainer = findViewById(R.id.vg_repeat_end);
        repeatEndView = findViewById(R.id.tv_repeat_end);

        moneyEdit = findViewById(R.id.et_money);
        // Only onTextChanged is used. Every keystroke is passed to DecimalInputHelper so the field
        // keeps a valid money format.
        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                DecimalInputHelper.formatDecimalInput(s, moneyEdit);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        remarksEdit = findViewById(R.id.et_remarks);

        memberNameView = findViewById(R.id.tv_member_name);

        TextView titleView = findViewById(com.melvetro.wechat.R.id.tv_title);
        // Add mode: the category row stays hidden until a category comes back through
        // onActivityResult.
        if (entity == null) {
            titleView.setText("添加周期记账");
            subTypeContainer.setBackgroundResource(R.drawable.shape_bill_edit_item_normal);
            subTypeContainer.setVisibility(View.GONE);
            subTypeNameView.setHint("请选择类别");

            startDateView.setHint("请选择开始时间");
            repeatView.setHint("请选择重复周期");

            bookId = BookIdProvider.getCurrentBookId();
            member = ChartColors.createDefaultMember();
            memberNameView.setText("自己");
        } else {
            findViewById(R.id.vg_delete).setVisibility(View.VISIBLE);
            titleView.setText("编辑周期记账");
            subTypeContainer.setBackgroundResource(R.drawable.shape_bill_edit_item_normal);
            BillChartUtils.applyThemeTint(subTypeContainer);

            // The working fields are copied from the entity before the update helpers run, because
            // those helpers read them.
            type = entity.type;
            subType = entity.subType;
            subTypeName = entity.subTypeName;
            repeat = entity.repeat;
            bookId = entity.book_id;
            updateSubtypeViews();
            updateRepeatViews();

            // A start date already in the past is raised to now, e.g. a bill whose start was last
            // month reopens with today's time, so an edit cannot start before the current moment.
            startDate = Math.max(System.currentTimeMillis(), entity.startDate);
            startDateView.setText(CalendarHelper.formatDate(startDate));

            moneyEdit.setText(FormatUtils.formatMoney(entity.money));
            remarksEdit.setText(entity.remarks);

            // The never-end marker is kept as is; a concrete end date in the past is likewise
            // raised to now.
            repeatEndDate = entity.repeatEndDate == AppConfig.PeriodBill.REPEAT_NEVER_END
                    ? entity.repeatEndDate : Math.max(System.currentTimeMillis(), entity.repeatEndDate);

            // extra2 holds the member as JSON. Only the first parsed member is used, and an empty
            // value or a null or empty list falls back to the default member.
            if (TextUtils.isEmpty(entity.extra2)) {
                member = ChartColors.createDefaultMember();
                memberNameView.setText("自己");
            } else {
                List<MemberEntity> members = JsonUtils.parseList(entity.extra2, MemberEntity.class);
                if (members != null && members.size() > 0) {
                    member = members.get(0);
                    memberNameView.setText(member.getFormatMemberName());
                } else {
                    member = ChartColors.createDefaultMember();
                    memberNameView.setText("自己");
                }
            }
            // When editing, updateRepeatViews leaves the end label alone, so the label is filled
            // here once repeatEndDate is known.
            updateRepeatEndView();
        }

        findViewById(R.id.select_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 is the code onActivityResult checks before reading the chosen
                // category.
                PeriodBillTypeActivity.launch(AddPeriodBillActivity.this, 0, 100);
            }
        });
        findViewById(R.id.vg_select_start_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeySoftUtils.hideSoftInputFromActivity(AddPeriodBillActivity.this);

                // The picker is built once and reused, so its earliest selectable day is fixed at
                // the moment of the first open.
                if (startPicker == null) {
                    startPicker = createTimePicker(1, new Function<Long, Integer>() {
                        @Override
                        public Integer apply(Long aLong) throws Exception {
                            // -1 comes from the picker's confirm button. returnData() makes the
                            // picker report its selection through onOptionsSelect, which calls
                            // this callback again with real millis that land in the else branch.
                            if (aLong == -1) {
                                startPicker.returnData();
                                startPicker.dismiss();
                            } else {
                                startDate = aLong;
                                startDateView.setText(CalendarHelper.formatDate(startDate));
                            }
                            return 1;
                        }
                    });
                }
                startPicker.show();
            }
        });
        findViewById(R.id.vg_select_repeat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeySoftUtils.hideSoftInputFromActivity(AddPeriodBillActivity.this);

                PeriodBillRepeatDialog dialog = new PeriodBillRepeatDialog(AddPeriodBillActivity.this);
                dialog.setSelectListener(new PeriodBillRepeatDialog.IOnSelectListener() {
                    @Override
                    public void onSelect(int type) {
                        // In add mode, changing the repeat rule also resets the end to never-end
                        // through updateRepeatViews.
                        repeat = type;
                        updateRepeatViews();
                    }
                });
                dialog.show();
            }
        });
        findViewById(R.id.vg_repeat_end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PeriodBillRepeatEndDialog dialog = new PeriodBillRepeatEndDialog(AddPeriodBillActivity.this);
                dialog.setSelectListener(new PeriodBillRepeatEndDialog.IOnSelectListener() {
                    @Override
                    public void onSelect(int type) {
                        // Option 1 stores the never-end marker directly; option 2 opens a date
                        // picker for a concrete end day.
                        if (type == 1) {
                            repeatEndDate = AppConfig.PeriodBill.REPEAT_NEVER_END;
                            updateRepeatEndView();
                        } else if (type == 2) {
                            if (endPicker == null) {
                                endPicker = createTimePicker(2, new Function<Long, Integer>() {
                                    @Override
                                    public Integer apply(Long aLong) throws Exception {
                                        // Same confirm handling as the start picker: -1 pulls the
                                        // selection, and the real millis arrive on the second
                                        // call.
                                        if (aLong == -1) {
                                            endPicker.returnData();
                                            endPicker.dismiss();
                                        } else {
                                            repeatEndDate = aLong;
                                            updateRepeatEndView();
                                        }
                                        return 1;
                                    }
                                });
                            }
                            endPicker.show();
                        }
                    }
                });
                dialog.show();
            }
        });
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwoButtonDialog.create(AddPeriodBillActivity.this)
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setContent("历史数据不会被删除，以后将不再定期记录。确定删除？")
                        .setClickListener(new TwoButtonDialog.ClickListener() {
                            @Override
                            public void onConfirm(TwoButtonDialog dialog) {
                                // Removes the period bill record and then posts event code 3, next
                                // to codes 1 for add and 2 for edit used in rightClick.
                                DbManager.getInstance().deletePeriodBillWithSync(entity.periodId,
                                        entity.book_id, entity.subType, entity.subTypeName, entity.type);
                                EventBus.getDefault().post(new PeriodBillEditEvent(3, entity));
                                AddPeriodBillActivity.this.finish();
                            }

                            @Override
                            public void onCancel(TwoButtonDialog dialog) {
                            }
                        })
                        .show();
            }
        });
        findViewById(R.id.vg_select_member).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberListDialog dialog = new MemberListDialog(AddPeriodBillActivity.this, member.memberName);
                dialog.setCallback(new MemberListDialog.IMemberCallback() {
                    @Override
                    public void onSelect(MemberEntity entity) {
                        member = entity;
                        memberNameView.setText(member.getFormatMemberName());
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Builds a three-level picker from parallel lists: years[i], months[i] and days[i][j] describe
     * the same year and month, so the selected indices read values directly. The first year starts
     * at the current month, and its first month starts at the current day. For example, on month
     * 3, day 15 the first year offers months 3 to 12 and March offers days 15 onward, while later
     * years run months 1 to 12 in full. A type of 1 gets the start title and any other value the
     * end title.
     */
    private OptionsPickerView<PeriodBillPickEntity> createTimePicker(int type, final Function<Long, Integer> callback) {
        Calendar calendar = Calendar.getInstance();

        final List<PeriodBillPickEntity> years = new ArrayList<>();
        final List<List<PeriodBillPickEntity>> months = new ArrayList<>();
        final List<List<List<PeriodBillPickEntity>>> days = new ArrayList<>();

        int startYear = calendar.get(Calendar.YEAR);
        int startMonth = calendar.get(Calendar.MONTH) + 1;
        int startDay = calendar.get(Calendar.DAY_OF_MONTH);

        // 初始化可选年份，从今天到 2050 年
        for (int year = startYear; year <= 2050; year++) {
            PeriodBillPickEntity yearItem = new PeriodBillPickEntity();
            yearItem.value = year;
            yearItem.label = year + "年";
            years.add(yearItem);

            List<PeriodBillPickEntity> monthItems = new ArrayList<>();
            List<List<PeriodBillPickEntity>> dayItems = new ArrayList<>();

            // 设置每年月份
            final int sm = year == startYear ? startMonth : 1;
            for (int month = sm; month <= 12; month++) {
                List<PeriodBillPickEntity> dayGroups = new ArrayList<>();
                // 根据月份获取总天数
                int maxDays = CalendarHelper.getDaysInMonth(year, month);
                // Only the current month of the current year is cut at today; every other month
                // starts at day 1.
                final int sd = year == startYear && month == startMonth ? startDay : 1;
                for (int day = sd; day <= maxDays; day++) {
                    StringBuilder sb = new StringBuilder();
                    // Days below 10 are zero-padded, e.g. day 5 gives a label starting 05日
                    // followed by the weekday name.
                    if (day < 10) {
                        sb.append("0");
                    }
                    sb.append(day).append("日 ").append(CalendarHelper.getWeekDay(year, month, day));
                    PeriodBillPickEntity dayItem = new PeriodBillPickEntity();
                    dayItem.value = day;
                    dayItem.label = sb.toString();
                    dayGroups.add(dayItem);
                }

                PeriodBillPickEntity monthItem = new PeriodBillPickEntity();
                monthItem.value = month;
                monthItem.label = (month < 10 ? ("0" + month) : ("" + month)) + "月";
                monthItems.add(monthItem);
                dayItems.add(dayGroups);
            }
            months.add(monthItems);
            days.add(dayItems);
        }

        OptionsPickerView<PeriodBillPickEntity> picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                int year = years.get(option1).value;
                int month = months.get(option1).get(option2).value;
                int day = days.get(option1).get(option2).get(option3).value;

                Calendar dateTime = Calendar.getInstance();
                // Calendar months are zero-based, hence month - 1. The time of day stays at the
                // current clock time, and rightClick trims it with getDayStart.
                dateTime.set(year, month - 1, day);
                // Exceptions from the callback are printed and not rethrown.
                try {
                    callback.apply(dateTime.getTimeInMillis());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setLayoutRes(R.layout.layout_common_pickerview, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvConfirm = v.findViewById(com.melvetro.login.R.id.tv_confirm);
                TextView tvTitle = v.findViewById(com.melvetro.wechat.R.id.tv_title);
                tvTitle.setText(type == 1 ? "开始时间" : "结束时间");
                // Confirm does not close the picker itself; it sends -1 so the callback can pull
                // the selection and dismiss. Outside taps are also disabled on the builder, so
                // this is the normal way to close it.
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            callback.apply(-1L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).setOutSideCancelable(false).setItemVisibleCount(7).setContentTextSize(17)
                .setTextColorCenter(Color.BLACK).build();

        picker.setPicker(years, months, days);
        return picker;
    }

    private void updateRepeatViews() {
        // When repeat equals 1 the end row is hidden, matching rightClick, which demands an end
        // date only for other values.
        repeatEndContainer.setVisibility(repeat == 1 ? View.GONE : View.VISIBLE);
        if (repeat == AppConfig.PeriodBill.REPEAT_DAY) {
            repeatView.setText("每天");
        } else if (repeat == AppConfig.PeriodBill.REPEAT_WEEK) {
            repeatView.setText("每周");
        } else if (repeat == AppConfig.PeriodBill.REPEAT_MONTH) {
            repeatView.setText("每月");
        } else if (repeat == AppConfig.PeriodBill.REPEAT_WORK_DAY) {
            repeatView.setText("工作日");
        }
        // Only in add mode does each repeat change reset the end to never-end; edits keep the end
        // date loaded from the entity.
        if (entity == null) {
            repeatEndDate = AppConfig.PeriodBill.REPEAT_NEVER_END;
            repeatEndView.setText("永不结束");
        }
    }

    private void updateRepeatEndView() {
        // The marker shows the never-end label; any other value is formatted as a date.
        if (repeatEndDate == AppConfig.PeriodBill.REPEAT_NEVER_END) repeatEndView.setText("永不结束");
        else repeatEndView.setText(CalendarHelper.formatDate(repeatEndDate));
    }

    private void updateSubtypeViews() {
        // Shows the category row, since add mode starts with it hidden.
        subTypeContainer.setVisibility(View.VISIBLE);
        BillChartUtils.setClassifyIconWithTint(subTypeIcon, subType, false);
        subTypeNameView.setHint("");
        subTypeNameView.setText(subTypeName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is ignored unless it answers the category request and carries data; missing
        // extras make type and subtype 0.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            BillChartUtils.applyThemeTint(subTypeContainer);
            type = data.getIntExtra("type", 0);
            subType = data.getIntExtra("sub_type", 0);
            subTypeName = data.getStringExtra("sub_type_name");
            updateSubtypeViews();
        }
    }

    @Override
    public void performDataRequest() {

    }

    @Override
    public void rightClick() {
        super.rightClick();
        // Checks run in this order, and the first failure shows a toast and stops the save:
        // category, amount, start, repeat, end date, then end not before start.
        if (TextUtils.isEmpty(subTypeName)) {
            ToastUtils.show("请选择类别");
            return;
        }
        String moneyStr = this.moneyEdit.getText().toString();
        if (TextUtils.isEmpty(moneyStr)) {
            ToastUtils.show("请输入金额");
            return;
        }
        double money = 0;
        try {
            // Non-numeric input is caught below, and zero or negative amounts are rejected, e.g.
            // 0.00 parses to 0 and fails.
            money = Double.parseDouble(moneyStr);
            if (money <= 0) {
                ToastUtils.show("请输入大于0的金额");
                return;
            }
        } catch (Exception e) {
            ToastUtils.show("请输入正确的金额");
            return;
        }
        if (startDate == -1) {
            ToastUtils.show("请输入开始时间");
            return;
        }
        if (repeat == -1) {
            ToastUtils.show("请输入重复规则");
            return;
        }
        // An end date is required unless repeat equals 1.
        if (repeat != 1 && repeatEndDate == -1) {
            ToastUtils.show("请输入结束日期");
            return;
        }
        if (repeatEndDate != AppConfig.PeriodBill.REPEAT_NEVER_END) {
            // The check compares day starts, so an end on the same day as the start passes even
            // when its clock time is earlier.
            if (CalendarHelper.getDayStart(repeatEndDate) < CalendarHelper.getDayStart(startDate)) {
                ToastUtils.show("结束日期不能小于开始日期");
                return;
            }
        }

        // When editing, the passed entity itself is changed and saved, with isBackup cleared to 0.
        PeriodBIllEntity result = entity;
        if (result == null) {
            result = new PeriodBIllEntity();
            result.createDate = System.currentTimeMillis();
            result.extra3 = UserHelper.getUserId();
        } else {
            result.isBackup = 0;
        }
        result.periodId = BookIdProvider.generateId();
        result.type = type;
        result.typeName = type == 0 ? "支出" : "收入";
        result.subType = subType;
        result.subTypeName = subTypeName;
        result.money = money;
        result.remarks = remarksEdit.getText().toString();
        // The start and a concrete end are stored as day starts; the never-end marker is stored
        // unchanged.
        result.startDate = CalendarHelper.getDayStart(startDate);
        result.repeat = repeat;
        result.book_id = bookId;
        result.repeatEndDate = repeatEndDate == AppConfig.PeriodBill.REPEAT_NEVER_END
                ? repeatEndDate : CalendarHelper.getDayStart(repeatEndDate);
        // lastDillDate is reset to 0 on every save, before createBillForToday runs.
        result.lastDillDate = 0;
        // The member goes back into extra2, where onViewInitialized reads it as a list when
        // editing.
        result.extra2 = CycleTextUtils.toJson(member);
        DbManager.getInstance().savePeriodBill(result);
        // Runs after savePeriodBill, using the values just written into result.
        RecurringBillGenerator.createBillForToday(result);

        if (entity == null) {
            // A new bill is read back from the database by periodId, so the event carries the
            // stored record.
            PeriodBIllEntity periodBIllEntity = DbManager.getInstance().getPeriodBillById(result.periodId);
            EventBus.getDefault().post(new PeriodBillEditEvent(1, periodBIllEntity));
        } else {
            EventBus.getDefault().post(new PeriodBillEditEvent(2, result));
        }

        ToastUtils.show("保存成功");
        // This preference flag is set to true after each successful save.
        PrefHelper.saveBoolean(AppConfig.Cache.VIP_PERIOD_FUNC, true);
        finish();
    }
}
