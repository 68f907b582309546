/*
 * Shows the bills of one type and subtype over a week, month or year: a header with a trend curve,
 * a total and two sort toggles sits above a swipeable bill list. start packs the initial bills,
 * the date selection and the type filters into the intent. onHandleArguments reads them back, and
 * onViewInitialized builds the header and renders the first list through updateBillList. Later,
 * EventBus events drive changes: a new date range or a changed bill reloads from BillRepository on
 * an io thread, while a delete from the detail list edits billList in memory and re-renders it.
 */
package com.melvetro.sbookkeeping.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.backup.BillRepository;
import app.backup.BillSubtypeUtils;
import app.backup.BillChartUtils;
import app.backup.ThemeManager;
import app.backup.CalendarHelper;
import app.backup.FormatUtils;
import app.backup.ThemeColors;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.adapter.StatisticsBillDetailAdapter;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.event.BillChangeEvent;
import com.melvetro.sbookkeeping.event.BillDeleteFromDetailEvent;
import com.melvetro.sbookkeeping.event.DatePopupSelectEvent;
import com.melvetro.sbookkeeping.popup.ChooseDatePopup;
import com.melvetro.sbookkeeping.widget.BillTrendCurveView;
import com.melvetro.sbookkeeping.widget.ListenerHorizontalScrollView;
import com.melvetro.sbookkeeping.widget.ListenerHorizontalScrollViewWithDisallowIntercept;
import com.melvetro.sbookkeeping.widget.swipe.SwipeItemLayout;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.annotation.NonNull;
import app.backup.RxDisposeUtils;

public class CategoryStatisticsActivity extends BaseThemeActivity {

    /**
     * Bundle keys shared by start and onHandleArguments; a value written under one key must be
     * read back under the same key.
     */
    private static final String DATA_KEY = "data";
    private static final String EVENT_KEY = "event";
    private static final String TYPE_KEY= "type";
    private static final String SUB_TYPE_KEY= "subType";

    //标识
    private static final int FROM_STATISTICS = 2;

    /**
     * Bills received through the intent, used only for the first render; reloads go to billList
     * instead.
     */
    private ArrayList<BillEntity> bills;
    private DatePopupSelectEvent dateEvent;
    private TextView rangeText;
    private ChooseDatePopup datePopup;
    private StatisticsBillDetailAdapter adapter;
    private ListenerHorizontalScrollViewWithDisallowIntercept scrollView;
    private BillTrendCurveView trendView;
    private TextView detailTypeText;
    private CheckedTextView sortByTimeView;
    private CheckedTextView sortByMoneyView;
    private ViewGroup rootView;
    private ViewGroup emptyView;
    private TextView typeText;
    private TextView moneyText;

    /**
     * The list currently shown, already sorted. The sort toggles and the delete handler both work
     * on it, so it must be reassigned whenever a new list is rendered.
     */
    private List<BillEntity> billList;

    /**
     * Query filters passed unchanged to every repository call. type 0 is labelled as expense and
     * any other value as income.
     */
    private int type;
    private int subType;

    /**
     * The running load; both load callbacks dispose it and so does onDestroy, so a query still in
     * flight cannot deliver to a destroyed screen.
     */
    private Disposable disposable;

    /**
     * Both the bill list and the event go through putSerializable, so BillEntity must be
     * serializable for the bundle to be written.
     */
    public static void start(Context context, ArrayList<BillEntity> bills, DatePopupSelectEvent event, int type, int subType) {
        Intent intent = new Intent(context, CategoryStatisticsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA_KEY, bills);
        bundle.putSerializable(EVENT_KEY, event);
        bundle.putInt(TYPE_KEY, type);
        bundle.putInt(SUB_TYPE_KEY, subType);
        // Starting an activity from a context that is not an Activity, such as an application
        // context, requires FLAG_ACTIVITY_NEW_TASK on Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_category_statistics;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (datePopup != null) {
            datePopup.onDestroy();
            datePopup = null;
        }
        //解除订阅
        RxDisposeUtils.dispose(disposable);
        //反注册eventbus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHandleArguments(@NonNull Bundle saveInstanceState) {
        super.onHandleArguments(saveInstanceState);
        // Reads back the keys written by start; a missing event would leave dateEvent null, and
        // updateBillList and the range click dereference it.
        bills = (ArrayList<BillEntity>) saveInstanceState.getSerializable(DATA_KEY);
        dateEvent = (DatePopupSelectEvent) saveInstanceState.getSerializable(EVENT_KEY);
        type = saveInstanceState.getInt(TYPE_KEY);
        subType = saveInstanceState.getInt(SUB_TYPE_KEY);
    }

    @Override
    public void onViewInitialized() {

        rangeText = findViewById(R.id.tv_selected_range);
        rootView = findViewById(R.id.root_page);
        rangeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果没有就new
                if (datePopup == null) {
                    // Tags the event so that onEvent(DatePopupSelectEvent) accepts the popup's
                    // result; the popup is created once and reused on later clicks.
                    dateEvent.setFrom(FROM_STATISTICS);
                    datePopup = new ChooseDatePopup(CategoryStatisticsActivity.this, dateEvent);
                }
                datePopup.show();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no animator, replacing the whole list through setList redraws at once without
        // change animations.
        recyclerView.setItemAnimator(null);

        View headerView = LayoutInflater.from(this).inflate(R.layout.header_category_statistics, null);
        // The tint colour is looked up by a name built from a fixed prefix and the current theme.
        headerView.findViewById(R.id.view_line_ver).setBackgroundTintList(ColorStateList.valueOf(ThemeColors.getColorByName("theme_color_alpha45_"+ ThemeManager.getCurrentTheme())));
        scrollView = headerView.findViewById(R.id.os_bill_view);
        trendView = headerView.findViewById(R.id.tcv_bill);
        detailTypeText = headerView.findViewById(R.id.tv_detail_type);
        sortByTimeView = headerView.findViewById(R.id.sort_by_time);
        sortByMoneyView = headerView.findViewById(R.id.sort_by_money);
        emptyView = headerView.findViewById(R.id.top_empty);
        typeText = headerView.findViewById(R.id.tv_type);
        moneyText = headerView.findViewById(R.id.tv_money);

        //屏蔽空白页面的点击
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //时间
        sortByTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!sortByTimeView.isChecked()) {
                    sortByTimeView.setTypeface(Typeface.DEFAULT_BOLD);
                    sortByMoneyView.setTypeface(Typeface.DEFAULT);
                    sortByTimeView.setChecked(true);
                    sortByMoneyView.setChecked(false);
                    //排序
                    if (billList != null) {
                        // Descending by happenDate, newest first: dates 100, 300, 200 become 300,
                        // 200, 100.
                        Collections.sort(billList, new Comparator<BillEntity>() {
                            @Override
                            public int compare(BillEntity o1, BillEntity o2) {
                                if (o1.happenDate > o2.happenDate) {
                                    return -1;
                                } else if (o1.happenDate == o2.happenDate) {
                                    return 0;
                                } else {
                                    return 1;
                                }
                            }
                        });
                        // After sorting in place, a fresh copy is handed to the adapter, so the
                        // adapter and billList hold separate lists with the same order.
                        billList = new ArrayList<>(billList);
                        adapter.setList(billList);
                    }
                }
            }
        });

        //按金额
        sortByMoneyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!sortByMoneyView.isChecked()) {
                    sortByMoneyView.setTypeface(Typeface.DEFAULT_BOLD);
                    sortByTimeView.setTypeface(Typeface.DEFAULT);
                    sortByMoneyView.setChecked(true);
                    sortByTimeView.setChecked(false);
                    //排序
                    if (billList != null) {
                        // Descending by money, largest first: amounts 5, 20, 12 become 20, 12, 5.
                        Collections.sort(billList, new Comparator<BillEntity>() {
                            @Override
                            public int compare(BillEntity o1, BillEntity o2) {
                                if (o1.money > o2.money) {
                                    return -1;
                                } else if (o1.money == o2.money) {
                                    return 0;
                                } else {
                                    return 1;
                                }
                            }
                        });
                        billList = new ArrayList<>(billList);
                        adapter.setList(billList);
                    }
                }
            }
        });

        scrollView.setScrollListener(new ListenerHorizontalScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(ListenerHorizontalScrollView target, int scrollX, int scrollY, int oldX, int oldY) {
                // Passes the header's horizontal scroll position to the curve so the drawn part
                // follows the scroll.
                trendView.setOffset(scrollX);
            }
        });

        adapter = new StatisticsBillDetailAdapter(this, new ArrayList<BillEntity>());
        adapter.setDeleteListener(new StatisticsBillDetailAdapter.IDeleteListener() {
            @Override
            public void onDelete(String billId) {
            }
        });
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));

        //更新列表
        updateBillList(bills, true);
    }

    //发起请求
    @Override
    public void performDataRequest() {

    }

    /**
     * Picks the query from dateEvent.type: 0 queries from the start of weekStart's day to the end
     * of weekEnd's day, 2 queries a whole year, and any other value queries one month.
     */
    private void loadBills() {
        showLoadingDialog("加载中...");
        disposable = Flowable.create(new FlowableOnSubscribe<List<BillEntity>>() {
            @Override
            public void subscribe(FlowableEmitter<List<BillEntity>> e) throws Exception {
                List<BillEntity> bills = null;
                if (dateEvent.type == 0) {
                    bills = BillRepository.getInstance().queryByRange(CalendarHelper.startOfDay(dateEvent.weekStart),
                            CalendarHelper.endOfDay(dateEvent.weekEnd), type, subType);
                } else if (dateEvent.type == 2) {
                    bills = BillRepository.getInstance().queryByYear(dateEvent.year,type, subType);
                } else {
                    bills = BillRepository.getInstance().queryByMonth(dateEvent.year, dateEvent.month, type, subType);
                }

                // The emitter sends a single list and never completes, which is why both callbacks
                // dispose the subscription themselves.
                e.onNext(bills);
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BillEntity>>() {
                    @Override
                    public void accept(List<BillEntity> bills) throws Exception {
                        // Disposing here ends the one-shot load; the sorting and header update
                        // then run on the main thread.
                        RxDisposeUtils.dispose(disposable);
                        dismissLoadingDialog();
                        billList = bills;
                        updateBillList(bills, true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only the loading dialog is closed; the list and header keep
                        // their previous contents.
                        RxDisposeUtils.dispose(disposable);
                        dismissLoadingDialog();
                    }
                });
    }

    //根据bills的数量
    public void updateBillList(List<BillEntity> bills, boolean sort) {
        // With sort false the caller passes a list already in the right order, so billList is not
        // reassigned; the delete handler relies on this.
        if (bills == null) {
            showEmptyState();
            return;
        }

        if (sort) {
            //排序
            if (sortByMoneyView.isChecked()) {
                Collections.sort(bills, new Comparator<BillEntity>() {
                    @Override
                    public int compare(BillEntity o1, BillEntity o2) {
                        if (o1.money > o2.money) {
                            return -1;
                        } else if (o1.money == o2.money) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                });
            } else {
                Collections.sort(bills, new Comparator<BillEntity>() {
                    @Override
                    public int compare(BillEntity o1, BillEntity o2) {
                        if (o1.happenDate > o2.happenDate) {
                            return -1;
                        } else if (o1.happenDate == o2.happenDate) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                });
            }
            billList = bills;
        }

        //设置时间
        if (dateEvent.type == 0) {
            // This label is set here so the empty-state path still shows the range; the non-empty
            // path below overwrites it, with short dates for weeks.
            rangeText.setText(String.format("%s", FormatUtils.formatDate(dateEvent.weekStart) + "-" + FormatUtils.formatDate(dateEvent.weekEnd)));
        } else if (dateEvent.type == 2) {
            rangeText.setText(String.format("%d年", dateEvent.year));
        } else {
            rangeText.setText(String.format("%d年%d月", dateEvent.year, dateEvent.month));
        }

        // The total is computed before the empty check but read only on the non-empty path;
        // pair.first is cast to Double below.
        Pair pair = BillSubtypeUtils.sumMoney(bills);

        // An empty list shows the placeholder state instead of a chart, and the header total is
        // reset to zero.
        if (adapter.getData() == null || bills.size() < 1) {
            showEmptyState();
            return;
        }

        //显示列表画面
        adapter.setList(bills);
        // The grey page background and the visible sort toggles mark the non-empty state;
        // showEmptyState reverses each of these.
        rootView.setBackgroundColor(Color.parseColor("#f6f6f6"));
        emptyView.setVisibility(View.GONE);
        sortByTimeView.setVisibility(View.VISIBLE);
        sortByMoneyView.setVisibility(View.VISIBLE);

        if (dateEvent.type == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dateEvent.weekStart);
            rangeText.setText(String.format("%s", FormatUtils.formatShortDate(dateEvent.weekStart) + "-" + FormatUtils.formatShortDate(dateEvent.weekEnd)));
            // Week bills are grouped by happenDate and spread over the days from weekStart; years
            // group by month and months by day, each with a matching trend builder.
            Map<String, BillEntity> resultList = BillChartUtils.groupByHappenDate(bills);
            // dateEvent.type and the header scroll view are passed along so the curve can size
            // itself for the range and sync with the scroll.
            trendView.setData(BillSubtypeUtils.buildWeekTrend(resultList, dateEvent.weekStart, type == 0), dateEvent.type, scrollView);
        } else if (dateEvent.type == 2) {
            rangeText.setText(String.format("%d年", dateEvent.year));
            Map<String, BillEntity> resultList = BillChartUtils.groupByMonth(bills);
            trendView.setData(BillSubtypeUtils.buildYearTrend(resultList, dateEvent.year, type == 0), dateEvent.type, scrollView);
        } else {
            rangeText.setText(String.format("%d年%d月", dateEvent.year, dateEvent.month));
            Map<String, BillEntity> resultList = BillChartUtils.groupByDay(bills);
            trendView.setData(BillSubtypeUtils.buildMonthTrend(resultList, dateEvent.year, dateEvent.month, type == 0), dateEvent.type, scrollView);
        }
        detailTypeText.setText(type == 0? "支出明细" : "收入明细");
        // Builds the caption from the period word (week, year or month), the subtype name and
        // expense or income; for example a week of type 0 reads as this week's subtype total
        // expense.
        typeText.setText(String.format("%s类总%s：", (dateEvent.type == 0? "本周" : (dateEvent.type == 2? "本年" : "本月")) + BillSubtypeUtils.getSubTypeName(subType), type == 0? "支出" : "收入"));
        // pair.first must be a Double or this cast throws ClassCastException.
        moneyText.setText(FormatUtils.formatMoney((Double) pair.first));
    }

    //显示空态
    private void showEmptyState() {
        // The adapter receives one placeholder entity with itemType 1 instead of an empty list, so
        // the list still has a row to show.
        List<BillEntity> newBillList = new ArrayList<>();
        BillEntity entity = new BillEntity();
        entity.itemType = 1;
        newBillList.add(entity);

        //显示列表画面
        adapter.setList(newBillList);
        moneyText.setText("0.00");
        // Hiding the sort toggles keeps the user from sorting the placeholder; billList keeps
        // whatever it held before.
        rootView.setBackgroundColor(Color.WHITE);
        emptyView.setVisibility(View.VISIBLE);
        sortByTimeView.setVisibility(View.GONE);
        sortByMoneyView.setVisibility(View.GONE);
    }

    //筛选结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatePopupSelectEvent event) {
        // Date selections posted by other screens carry a different from value and are ignored
        // here.
        if (event.getFrom() != FROM_STATISTICS) {
            return;
        }
        // Resets the header scroll to the start so a new range does not open at the old offset.
        scrollView.scrollTo(0, 0);
        dateEvent = event;
        // datePopup is non-null here because a tagged event only comes from the popup created by
        // the range click.
        datePopup.dismiss();
        loadBills();
    }

    //新增或修改账单
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BillChangeEvent event) {
        // Any added or edited bill reloads the current range from the repository rather than
        // patching billList.
        loadBills();
    }

    //直接从明细删除账单
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BillDeleteFromDetailEvent event) {
        if (billList != null) {
            for (Iterator<BillEntity> iterator = billList.iterator(); iterator.hasNext(); ) {
                BillEntity bill = iterator.next();
                // event.billId is the receiver of equals, so it must not be null; the loop removes
                // only the first bill with that id.
                if (event.billId.equals(bill.billId)) {
                    iterator.remove();
                    break;
                }
            }
            // billList is already sorted, so a copy is rendered without re-sorting; if the last
            // bill was removed, the empty state is shown.
            updateBillList(new ArrayList<>(billList), false);
        }
    }
}
