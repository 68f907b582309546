/*
 * Shows and edits one month's budget for the current book: a total amount plus per-subcategory
 * amounts, each compared with what the month's bills have spent. Loading runs in two chained
 * background steps. loadBudgetData reads the budget rows for the selected year and month, then
 * loadBudgetItems sums that month's bills per subcategory name and builds the list rows. The
 * fields budgetList, subTypeUsed, totalBudget, usedBudget and selectedDateEvent are shared by the
 * loaders, the EventBus handlers and the adapter callbacks, and the year and month in
 * selectedDateEvent decide which rows each database call touches. Date changes and budget edits
 * arrive as EventBus events, so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.melvetro.sbookkeeping.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.adapter.BudgetAdapter;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.database.entity.BudgetEntity;
import com.melvetro.sbookkeeping.dialog.SetBudgetDialog;
import com.melvetro.sbookkeeping.dialog.TwoButtonDialog;
import com.melvetro.sbookkeeping.event.DatePopupSelectEvent;
import com.melvetro.sbookkeeping.event.SetBudgetEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.popup.ChooseDatePopup;
import com.melvetro.sbookkeeping.widget.BudgetProgressView;
import com.melvetro.sbookkeeping.widget.swipe.SwipeItemLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.backup.AppConfig;
import app.backup.DbManager;
import app.backup.BudgetItem;
import app.backup.BookIdProvider;
import app.backup.ThemeManager;
import app.backup.AnalyticsTracker;
import app.backup.ToastUtils;
import app.backup.FormatUtils;
import app.backup.ThemeColors;
import app.backup.ResourceUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预算设置
 */
public class BudgetActivity extends BaseThemeActivity {

    /**
     * Intent extra key for the start time in milliseconds; onHandleArguments reads it back with -1
     * as the missing value.
     */
    private static final String DATE_EXTRA = "date";
    /**
     * Tag set on each DatePopupSelectEvent this screen creates; the event handler ignores events
     * carrying any other tag, so date selections elsewhere don't reload this screen.
     */
    private static final int BUDGET_FROM = 10;

    /**
     * 传入选中的时间
     *
     * @param time    毫秒
     */
    public static void launch(Context context, long time) {
        // Any millisecond inside a month selects that whole month, because onViewInitialized keeps
        // only the year and month of this time.
        Intent intent = new Intent(context, BudgetActivity.class);
        intent.putExtra(DATE_EXTRA, time);
        context.startActivity(intent);
    }

    /**
     * totalBudget comes from the month's budget row with budgeType 0; usedBudget is the sum of all
     * bill money loadBudgetItems finds for the month; updateSummary renders both.
     */
    private double totalBudget, usedBudget;
    private TextView selectedRangeText, totalText, usedText, remainText, percentText;
    private ChooseDatePopup datePopup;
    /**
     * Its year and month are the keys for every budget query, update, insert and delete on this
     * screen, and the whole object is replaced when a new month is picked.
     */
    private DatePopupSelectEvent selectedDateEvent;// 用来记录当前统计的时间
    private BudgetAdapter adapter;
    private BudgetProgressView progressView;
    /**
     * Subcategory budgets only, each paired with its name taken from the entity's extra1; the
     * total row is never stored here, so sumBudgetMoney yields the category sum.
     */
    private List<Pair<String, BudgetEntity>> budgetList = new ArrayList<>();
    /**
     * Money spent per subcategory name in the selected month, rebuilt by loadBudgetItems and
     * reused to fill usedMoney of newly added rows.
     */
    private Map<String, Double> subTypeUsed = new HashMap<>();
    /**
     * True while the adapter holds only the placeholder item of itemType 0; clicks are ignored
     * then, and the first new category replaces the placeholder instead of being inserted before
     * it.
     */
    private boolean isEmptyState = true;
    private ViewGroup rootView;

    @Override
    public int provideContentView() {
        return R.layout.activity_budget;
    }

    /**
     * -1 means no time was passed, so the current date is used.
     */
    private long initialTime = -1;

    @Override
    public void onHandleArguments(@NonNull Bundle bundle) {
        super.onHandleArguments(bundle);
        initialTime = bundle.getLong(DATE_EXTRA, -1L);
    }

    @Override
    public void onViewInitialized() {
        super.onViewInitialized();
        // Without a login the screen closes and returns before any view, listener or query is set
        // up.
        if (UserHelper.isNotLoggedIn()) {
            ToastUtils.show("请先登录");
            finish();
            return;
        }
        // 日期
        selectedDateEvent = new DatePopupSelectEvent(BUDGET_FROM);
        Calendar calendar = Calendar.getInstance();
        if (initialTime != -1) {
            calendar.setTimeInMillis(initialTime);
        }

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January is 0 and becomes 1 here; all queries and labels
        // on this screen use the 1-to-12 form.
        int month = calendar.get(Calendar.MONTH) + 1;

        selectedDateEvent.year = year;
        selectedDateEvent.month = month;

        selectedRangeText = findViewById(R.id.tv_selected_range);
        selectedRangeText.setText(String.format("%d年%d月", year, month));
        selectedRangeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built once, on first tap, starting at the month of the launch time
                // held in the captured calendar; later taps reuse that instance.
                if (datePopup == null) {
                    DatePopupSelectEvent dateEvent = new DatePopupSelectEvent(BUDGET_FROM);
                    dateEvent.type = AppConfig.Query.BY_MONTH;
                    dateEvent.year = calendar.get(Calendar.YEAR);
                    dateEvent.month = calendar.get(Calendar.MONTH) + 1;
                    datePopup = new ChooseDatePopup(BudgetActivity.this, dateEvent, false);
                }
                datePopup.show();
            }
        });

        int themeColor = ThemeManager.getThemeColor();

        rootView = findViewById(R.id.root_page);

        RecyclerView recyclerView = findViewById(R.id.rv_budget);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(null);

        // The header lives inside the adapter rather than the layout, so its views are looked up
        // now and kept in fields for updateSummary.
        View headerView = LayoutInflater.from(BookKeepingApp.s).inflate(R.layout.layout_header_budget, null);
        headerView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the budget dialog with setType 1 and edit flag true, the combination the
                // SetBudgetEvent handler treats as changing the total budget.
                new SetBudgetDialog(BudgetActivity.this, 1, -1, "", true).show();
            }
        });

        headerView.findViewById(R.id.view_line).setBackgroundTintList(ThemeColors.getTintList(themeColor));

        ((TextView) headerView.findViewById(R.id.tv_add_budget)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding a category budget depends on the privilege check: true opens the category
                // picker, false records an analytics event and opens the privilege page at index
                // 2.
                UserHelper.checkPrivilege(BudgetActivity.this, new Function<Boolean, Integer>() {
                    @Override
                    public Integer apply(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            SetBudgetSortActivity.start(BudgetActivity.this);
                        } else {
                            AnalyticsTracker.track("权益中心-预算页-添加分类预算");
                            VipPrivilegeActivity.launchAtIndex(BudgetActivity.this, 2);
                        }
                        return 1;
                    }
                });
            }
        });

        progressView = headerView.findViewById(R.id.progress);

        totalText = headerView.findViewById(R.id.tv_total_budget);

        usedText = headerView.findViewById(R.id.tv_budget_used);

        remainText = headerView.findViewById(R.id.tv_budget_remain);

        percentText = headerView.findViewById(R.id.tv_percent);

        adapter = new BudgetAdapter();
        adapter.setDeleteListener(new BudgetAdapter.IDeleteListener() {
            @Override
            public void onDelete(int from, String subTypeName) {
                // Deletes the row for the current book and selected month on the calling thread,
                // then drops it from budgetList so later sums no longer count it.
                DbManager.getDatabase().budgetInstance().deleteBudget(
                        BookIdProvider.getCurrentBookId(),
                        selectedDateEvent.year,
                        selectedDateEvent.month, subTypeName);
                removeBudgetItem(subTypeName);
                // Adapter data excludes the header, so removing the last category leaves a size of
                // 0 and the placeholder is shown.
                if (adapter.getData() == null || adapter.getData().size() == 0) {
                    showEmptyState();
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The placeholder row has no subcategory, so clicking it must not open the edit
                // dialog.
                if (isEmptyState) {
                    return;
                }
                BudgetItem budgetItem = BudgetActivity.this.adapter.getData().get(position);
                // setType 2 with edit true routes the dialog result to the category-amount update
                // branch of the SetBudgetEvent handler.
                new SetBudgetDialog(BudgetActivity.this, 2, budgetItem.subType, budgetItem.subTypeName, true).show();
            }
        });
        // The header takes adapter position 0, which is why row notifications elsewhere add
        // getHeaderLayoutCount to data indexes.
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        // Starts the two-step load for the initial month.
        loadBudgetData();
    }

    /**
     * Adds up the category amounts only, e.g. categories of 300 and 200 give 500; the
     * SetBudgetEvent handler compares this with totalBudget to detect categories exceeding the
     * total.
     */
    private double sumBudgetMoney() {
        double ret = 0;
        for (Pair<String, BudgetEntity> entry : budgetList) {
            ret += entry.second.money;
        }
        return ret;
    }

    private void updateSummary() {
        totalText.setText(FormatUtils.format(totalBudget));
        usedText.setText(FormatUtils.format(usedBudget));// 已使用
        remainText.setText(FormatUtils.format(totalBudget - usedBudget));

        // Share of the total still unspent, e.g. total 1000 and used 250 give 100 - 25 = 75. With
        // total 0 and used above 0 the division gives infinity, so the result is negative infinity
        // and the overspent branch runs.
        double remainPercent = 100 - usedBudget / totalBudget * 100;
        // Colour is reset first so the red overspent colour does not stay after the figures
        // change.
        percentText.setTextColor(Color.BLACK);
        if (remainPercent >= 100) {
            percentText.setText("100%");
        } else if (remainPercent < 0) {
            // Overspent, e.g. total 1000 and used 1200 give -20, so a red label replaces a
            // negative percentage.
            percentText.setText("已超支");
            percentText.setTextColor(Color.parseColor("#EC5658"));
        } else if (remainPercent == 0) {
            percentText.setText("0%");
        } else {
            String percent = FormatUtils.format(100 - usedBudget / totalBudget * 100);
            percentText.setText(percent + "%");
        }
        // The bar takes only 0 to 100, so the value is clamped; the int cast then drops the
        // fraction, e.g. 75.6 draws as 75.
        if (remainPercent > 100) {
            remainPercent = 100;
        } else if (remainPercent <= 0) {
            remainPercent = 0;
        }
        progressView.setScope((int) remainPercent);
    }

    // 从预算列表中移除指定子分类的预算项
    private void removeBudgetItem(String subTypeName) {
        // Stops at the first entry whose name matches; an unknown name leaves the list unchanged.
        Iterator<Pair<String, BudgetEntity>> iterator = budgetList.iterator();
        while (iterator.hasNext()) {
            Pair<String, BudgetEntity> entry = iterator.next();
            if (entry.first.equals(subTypeName)) {
                iterator.remove();
                break;
            }
        }
    }

    // 加载子分类预算数据
    private void loadBudgetItems(final String bookId) {
        Flowable.create(new FlowableOnSubscribe<List<BudgetItem>>() {
            @Override
            public void subscribe(FlowableEmitter<List<BudgetItem>> emitter) throws Exception {
                // Runs on an io thread. usedBudget is also written here, so the main-thread
                // consumer's updateSummary shows the totals computed in this pass.
                subTypeUsed.clear();
                List<BillEntity> monthDetail = DbManager.getInstance().listBillsByDate(bookId, selectedDateEvent.year, selectedDateEvent.month, 0);
                // With no bills every category shows 0 used, and usedBudget keeps its earlier
                // value, which loadBudgetData resets to 0.
                if (monthDetail == null || monthDetail.size() == 0) {
                    List<BudgetItem> ret = new ArrayList<>();
                    if (budgetList.size() > 0) {
                        for (Pair<String, BudgetEntity> entry : budgetList) {
                            BudgetItem budgetItem = new BudgetItem();
                            budgetItem.itemType = 1;
                            budgetItem.subType = entry.second.subType;
                            budgetItem.subTypeName = entry.first;
                            budgetItem.usedMoney = 0;
                            budgetItem.money = entry.second.money;
                            ret.add(budgetItem);
                        }
                    }
                    emitter.onNext(ret);
                } else {
                    double totalCost = 0;
                    // Groups bill money by subcategory name, e.g. bills A 30, A 20 and B 10 give A
                    // 50, B 10 and totalCost 60.
                    for (BillEntity bill : monthDetail) {
                        if (subTypeUsed.containsKey(bill.subTypeName)) {
                            double cost = subTypeUsed.get(bill.subTypeName);
                            cost += bill.money;
                            subTypeUsed.put(bill.subTypeName, cost);
                        } else {
                            subTypeUsed.put(bill.subTypeName, bill.money);
                        }
                        totalCost += bill.money;
                    }
                    usedBudget = totalCost;

                    List<BudgetItem> ret = new ArrayList<>();
                    if (budgetList.size() > 0) {
                        for (Pair<String, BudgetEntity> entry : budgetList) {
                            BudgetItem budgetItem = new BudgetItem();
                            budgetItem.itemType = 1;
                            budgetItem.subType = entry.second.subType;
                            budgetItem.subTypeName = entry.first;
                            // Categories without bills this month show 0 used.
                            budgetItem.usedMoney =
                                    subTypeUsed.containsKey(entry.first) ? subTypeUsed.get(entry.first) : 0;
                            budgetItem.money = entry.second.money;
                            ret.add(budgetItem);
                        }
                    }
                    emitter.onNext(ret);
                }

            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BudgetItem>>() {
                               @Override
                               public void accept(List<BudgetItem> budgetItems) throws Exception {
                                   // The summary is refreshed even for an empty result; rows are
                                   // replaced only when at least one exists, otherwise the
                                   // placeholder set earlier stays.
                                   dismissLoadingDialog();
                                   updateSummary();
                                   if (budgetItems != null && budgetItems.size() > 0) {
                                       applyPageBackground();
                                       isEmptyState = false;
                                       adapter.setNewData(budgetItems);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                dismissLoadingDialog();
                                ToastUtils.show("发生错误");
                            }
                        });
    }

    private void applyPageBackground() {
        rootView.setBackgroundColor(ResourceUtils.getColor(R.color.page_bg_color));
    }

    private void showEmptyState() {
        // A single itemType 0 item acts as the placeholder; the white background sets it apart
        // from the page colour used when rows exist.
        isEmptyState = true;
        rootView.setBackgroundColor(Color.WHITE);
        List<BudgetItem> items = new ArrayList<>();
        BudgetItem bi = new BudgetItem();
        bi.itemType = 0;
        items.add(bi);
        adapter.setNewData(items);
    }

    /**
     * Finds the row by name and changes only its budget amount, keeping usedMoney; the notified
     * position skips the header, e.g. data index 2 with one header is adapter position 3.
     */
    private void updateItemMoney(SetBudgetEvent event) {
        List<BudgetItem> budgetItems = adapter.getData();
        int size = budgetItems.size();
        for (int i = 0; i < size; i++) {
            BudgetItem bi = budgetItems.get(i);
            if (bi.subTypeName.equals(event.subTypeName)) {
                bi.money = event.money;
                adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here means the handlers are active before any popup or dialog is opened;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatePopupSelectEvent event) {
        if (event.getFrom() != BUDGET_FROM) {
            return;
        }
        // Closes the popup opened from the range text.
        datePopup.dismiss();
        // Replacing the object moves every later query, insert, update and delete to the chosen
        // year and month.
        selectedDateEvent = event;
        selectedRangeText.setText(String.format("%d年%d月", event.year, selectedDateEvent.month));
        loadBudgetData();
    }

    public void loadBudgetData() {
        // The loading dialog stays up until loadBudgetItems' consumer or an error path dismisses
        // it; totals are reset so figures from the previous month don't carry into a month without
        // rows.
        showLoadingDialog("");
        final String bookId = BookIdProvider.getCurrentBookId();
        totalBudget = 0;
        usedBudget = 0;
        Flowable.create(new FlowableOnSubscribe<List<BudgetEntity>>() {
            @Override
            public void subscribe(FlowableEmitter<List<BudgetEntity>> emitter) throws Exception {
                emitter.onNext(DbManager.getDatabase().budgetInstance().listBudget(bookId, selectedDateEvent.year, selectedDateEvent.month));
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<BudgetEntity>>bindToLifecycle())
                .subscribe(new Consumer<List<BudgetEntity>>() {
                               @Override
                               public void accept(List<BudgetEntity> budget) throws Exception {
                                   // Cleared on the main thread before refilling, so a reload
                                   // replaces entries rather than appending.
                                   budgetList.clear();
                                   // With no budget rows at all the summary shows zeros, the
                                   // dialog opens in create mode (edit false) and the placeholder
                                   // is shown; loadBudgetItems is skipped, so usedBudget stays 0.
                                   if (budget == null || budget.size() == 0) {
                                       dismissLoadingDialog();
                                       updateSummary();
                                       new SetBudgetDialog(BudgetActivity.this, 1, -1, "", false).show();
                                       showEmptyState();
                                   } else {
                                       for (BudgetEntity b : budget) {
                                           // budgeType 0 is the total, and if several rows have it
                                           // the last wins. Category rows without a name in extra1
                                           // are skipped because the name is the key every handler
                                           // matches on.
                                           if (b.budgeType == 0) {
                                               totalBudget = b.money;
                                           } else {
                                               if (!TextUtils.isEmpty(b.extra1)) {
                                                   budgetList.add(new Pair<String, BudgetEntity>(b.extra1, b));
                                               }
                                           }
                                       }
                                       if (budgetList.size() == 0) {
                                           showEmptyState();
                                       } else {
                                           applyPageBackground();
                                       }
                                       // Chained here so per-category spending is computed only
                                       // after budgetList is filled.
                                       loadBudgetItems(bookId);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                dismissLoadingDialog();
                                ToastUtils.show("发生错误");
                            }
                        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SetBudgetEvent event) {
        // Four cases by isEdit and setType, where 1 means the total and any other value a
        // category: edit category, edit total, add category, add total.
        final String bookId = BookIdProvider.getCurrentBookId();
        int index = -1;
        if (event.isEdit) {
            if (event.setType != 1) {
                // 更新分类预算金额
                DbManager.getDatabase().budgetInstance().updateBudget(bookId, selectedDateEvent.year, selectedDateEvent.month, event.subTypeName, event.money);
                // index counts the entries scanned until the name matches, e.g. a match on the
                // third entry leaves index 2.
                Iterator<Pair<String, BudgetEntity>> iterator = budgetList.iterator();
                while (iterator.hasNext()) {
                    index++;
                    Pair<String, BudgetEntity> entry = iterator.next();
                    if (entry.first.equals(event.subTypeName)) {
                        break;
                    }
                }
                budgetList.get(index).second.money = event.money;
                updateItemMoney(event);
                // The local shadows the field; when the category sum exceeds the total, the total
                // is raised to that sum.
                double totalBudget = sumBudgetMoney();
                if (totalBudget > this.totalBudget) {
                    showOverBudgetWarning(totalBudget, bookId);
                }
            } else {
                // Only the total changes, so updateSummary suffices and the rows are left alone.
                DbManager.getDatabase().budgetInstance().updateBudget(bookId, selectedDateEvent.year, selectedDateEvent.month, event.money);
                totalBudget = event.money;
                updateSummary();
            }
        } else {
            if (event.setType != 1) {
                // Adding a category always leaves at least one row, so the list background is
                // applied at once.
                applyPageBackground();
                Double old = null;
                Iterator<Pair<String, BudgetEntity>> iterator = budgetList.iterator();
                while (iterator.hasNext()) {
                    index++;
                    Pair<String, BudgetEntity> entry = iterator.next();
                    if (entry.first.equals(event.subTypeName)) {
                        old = entry.second.money;
                        break;
                    }
                }
                // An existing name adds to the old amount, e.g. 200 plus 100 gives 300;
                // event.money is overwritten so updateItemMoney shows 300.
                if (old != null) {
                    double newBudget = event.money + old;
                    DbManager.getDatabase().budgetInstance().updateBudget(bookId, selectedDateEvent.year, selectedDateEvent.month, event.subTypeName, newBudget);
                    budgetList.get(index).second.money = newBudget;
                    event.money = newBudget;
                    updateItemMoney(event);
                } else {
                    BudgetEntity subBudget = new BudgetEntity();
                    subBudget.bookId = bookId;
                    subBudget.createDate = System.currentTimeMillis();
                    // setType is never 1 in this branch, so this is always 1, marking a category
                    // row.
                    subBudget.budgeType = event.setType == 1 ? 0 : 1;
                    subBudget.money = event.money;
                    subBudget.year = selectedDateEvent.year;
                    subBudget.month = selectedDateEvent.month;
                    subBudget.subType = event.subType;
                    subBudget.extra1 = event.subTypeName;
                    DbManager.getDatabase().budgetInstance().insert(subBudget);
                    budgetList.add(new Pair<String, BudgetEntity>(event.subTypeName, subBudget));

                    BudgetItem bi = new BudgetItem();
                    bi.itemType = 1;
                    bi.subType = event.subType;
                    bi.money = event.money;
                    bi.subTypeName = event.subTypeName;
                    bi.usedMoney =
                            subTypeUsed.containsKey(bi.subTypeName) ? subTypeUsed.get(event.subTypeName) : 0;
                    // The first category replaces the placeholder; otherwise the new row goes to
                    // the top, at adapter position getHeaderLayoutCount right under the header.
                    if (isEmptyState) {
                        isEmptyState = false;
                        List<BudgetItem> items = new ArrayList<>();
                        items.add(bi);
                        adapter.setNewData(items);
                    } else {
                        adapter.getData().add(0, bi);
                        adapter.notifyItemInserted(adapter.getHeaderLayoutCount());
                    }

                }

                double totalBudget = sumBudgetMoney();
                if (totalBudget > this.totalBudget) {
                    showOverBudgetWarning(totalBudget, bookId);
                }
            } else {
                BudgetEntity totalBudget = new BudgetEntity();
                totalBudget.bookId = bookId;
                totalBudget.createDate = System.currentTimeMillis();
                // setType is 1 in this branch, so budgeType is 0, the row loadBudgetData reads
                // into totalBudget.
                totalBudget.budgeType = event.setType == 1 ? 0 : 1;
                totalBudget.money = event.money;
                totalBudget.year = selectedDateEvent.year;
                totalBudget.month = selectedDateEvent.month;
                totalBudget.subType = event.subType;
                totalBudget.extra1 = event.subTypeName;
                DbManager.getDatabase().budgetInstance().insert(totalBudget);

                this.totalBudget = event.money;
                totalText.setText(FormatUtils.format(this.totalBudget));
                // The dialog is shown again because loadBudgetItems dismisses it; that reload also
                // recomputes spending and calls updateSummary for the remaining amount and
                // percent.
                showLoadingDialog("");
                // 再加载一下预算项
                loadBudgetItems(BookIdProvider.getCurrentBookId());
            }
        }
    }

    /**
     * The dialog only informs: the total is raised to the category sum at once, whatever button is
     * pressed, e.g. total 1000 with categories summing to 1200 becomes 1200, is saved for the
     * month and the summary is redrawn.
     */
    private void showOverBudgetWarning(double budget, String bookId) {
        TwoButtonDialog.create(BudgetActivity.this)
                .setConfirmText("确定")
                .setContent("分类预算之和已超过总预算，将自动更新总预算").show();

        this.totalBudget = budget;
        DbManager.getDatabase().budgetInstance().updateBudget(bookId, selectedDateEvent.year, selectedDateEvent.month, totalBudget);
        totalText.setText(FormatUtils.format(totalBudget));
        updateSummary();
    }
}
