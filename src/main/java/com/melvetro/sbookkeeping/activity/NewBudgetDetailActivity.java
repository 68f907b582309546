/*
 * Shows the spending budget for one week, month or year: total budget, amount spent, amount
 * remaining, a progress bar, and three tabbed pages of breakdowns. The period comes in as a
 * serialized event in the intent, or defaults to the current month. onViewInitialized wires the
 * views and pages, then loadBudget sums the period's spending on a pool thread and subscribes to
 * that period's budget list, redrawing the header on each emission. New periods picked in the date
 * popup come back over EventBus; onEvent handles only those stamped with this activity's hash
 * code, re-posts them as a BudgetDetailDatePopupSelectEvent and reloads. onDestroy releases the
 * subscription and the EventBus registration.
 */
package com.melvetro.sbookkeeping.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.database.entity.NewBudgetEntity;
import com.melvetro.sbookkeeping.event.BudgetDetailDatePopupSelectEvent;
import com.melvetro.sbookkeeping.event.DatePopupSelectEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.popup.ChooseDatePopup;

import app.backup.BudgetPagerAdapter;
import app.backup.BookIdProvider;
import app.backup.CalendarHelper;
import app.backup.AppConfig;
import app.backup.DbManager;
import app.backup.FormatUtils;
import app.backup.ListUtils;
import app.backup.PageDataBuilder;
import app.backup.BudgetDetailFragment;
import app.backup.RxDisposeUtils;
import app.backup.ThemeColors;
import app.backup.ThemeManager;
import app.backup.ThreadPools;
import app.backup.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import androidx.annotation.NonNull;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.Flowable;
import org.greenrobot.eventbus.EventBus;

public class NewBudgetDetailActivity extends BaseThemeActivity {

    /**
     * Intent extra key; start writes the event under it and onHandleArguments reads it back, so
     * both sides must use the same key.
     */
    private final static String EXTRA_DATE = "date";

    private TextView totalBudgetText, expendText, remainBudgetText, percentText, remainTipText;
    private ProgressBar progressBar;
    private TextView selectedRangeText;

    private ViewPager2 viewPager;

    private TextView classifyTab, memberTab, tagTab;
    private View leftLine, rightLine;

    /**
     * Subscription to the current period's budget list. loadBudget disposes it before subscribing
     * again, and onDestroy disposes it, so only one period is observed at a time.
     */
    private Disposable disposable;

    /**
     * Built on the first tap of the range title with the event selected at that moment, then
     * reused for later taps.
     */
    private ChooseDatePopup datePopup;
    /**
     * The period on screen. Its type picks the week, month or year branches throughout, and its
     * from field holds this activity's hash code so onEvent can recognise its own selections.
     */
    private DatePopupSelectEvent selectedEvent;

    /**
     * Written by the pool thread in loadBudget before the subscription starts, then read by the
     * subscriber to compute the remaining budget.
     */
    private double expend;
    /**
     * Starts true and is set false on pause or after the editor is opened automatically. Nothing
     * sets it back, so the editor opens on its own at most once per instance.
     */
    private boolean resumed = true;

    public static void start(Context context, DatePopupSelectEvent event) {
        Intent intent = new Intent(context, NewBudgetDetailActivity.class);
        // The event travels as a Serializable extra, matching the getSerializable cast on the
        // receiving side.
        intent.putExtra(EXTRA_DATE, event);
        context.startActivity(intent);
    }

    @Override
    public void onHandleArguments(@NonNull Bundle data) {
        super.onHandleArguments(data);
        // A missing extra leaves this null, and onViewInitialized then replaces it with the
        // current month.
        selectedEvent = (DatePopupSelectEvent) data.getSerializable(EXTRA_DATE);
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_new_budget_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onEvent to receive popup selections; onDestroy balances it with unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onViewInitialized() {
        super.onViewInitialized();

        remainBudgetText = findViewById(R.id.tv_remain_budget);
        totalBudgetText = findViewById(R.id.tv_total_budget);
        expendText = findViewById(R.id.tv_expend);
        percentText = findViewById(R.id.tv_percent);
        progressBar = findViewById(R.id.progressBar);
        remainTipText = findViewById(R.id.tv_remain_tip);
        selectedRangeText = findViewById(R.id.tv_selected_range);
        viewPager = findViewById(R.id.view_pager2);

        leftLine = findViewById(R.id.line_left);
        rightLine = findViewById(R.id.line_right);
        classifyTab = findViewById(R.id.tv_change_classify);
        memberTab = findViewById(R.id.tv_change_member);
        tagTab = findViewById(R.id.tv_change_tag);

        // Default period: the current month, using the year and month pair from CalendarHelper.
        if (selectedEvent == null) {
            selectedEvent = new DatePopupSelectEvent(hashCode());
            selectedEvent.type = AppConfig.Query.BY_MONTH;
            Pair<Integer, Integer> yearMonth = CalendarHelper.getCurrentYearMonth();
            selectedEvent.year = yearMonth.first;
            selectedEvent.month = yearMonth.second;
        }
        // Even a passed-in event is re-stamped, because onEvent drops any event whose from field
        // differs from this hash code.
        selectedEvent.setFrom(hashCode());

        refreshTitle();

        selectedRangeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datePopup == null) {
                    datePopup = new ChooseDatePopup(NewBudgetDetailActivity.this, selectedEvent);
                }
                datePopup.show();
            }
        });

        findViewById(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewBudgetEditActivity.launch(NewBudgetDetailActivity.this, selectedEvent, 0);
            }
        });


        // Tab-to-page mapping is classify 0, member 1, tag 2. It matches the order in which the
        // fragments are added below.
        classifyTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightClassifyTabSelection();
                viewPager.setCurrentItem(0, false);
            }
        });

        memberTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightMemberTabSelection();
                viewPager.setCurrentItem(1, false);
            }
        });

        tagTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightTagTabSelection();
                viewPager.setCurrentItem(2, false);
            }
        });


        // One BudgetDetailFragment per breakdown, each built from the same selected event. Their
        // order fixes the page indices that the tabs jump to.
        List<Fragment> fragmentList = new ArrayList<>();
        Fragment fragment = BudgetDetailFragment.newInstance(PageDataBuilder.build(selectedEvent, AppConfig.Budget.SUB_ITEM_CLASSIFY));
        fragmentList.add(fragment);
        fragment = BudgetDetailFragment.newInstance(PageDataBuilder.build(selectedEvent, AppConfig.Budget.SUB_ITEM_MEMBER));
        fragmentList.add(fragment);
        fragment = BudgetDetailFragment.newInstance(PageDataBuilder.build(selectedEvent, AppConfig.Budget.SUB_ITEM_TAG));
        fragmentList.add(fragment);


        // With swiping off, only the tabs change pages, so the tab highlight cannot drift from the
        // visible page. An offscreen limit equal to the page count keeps all three pages alive.
        viewPager.setUserInputEnabled(false);
        viewPager.setOffscreenPageLimit(fragmentList.size());

        BudgetPagerAdapter pagerAdapter = new BudgetPagerAdapter(this, fragmentList);

        viewPager.setAdapter(pagerAdapter);

        loadBudget();
    }

    /**
     * Each highlight method gives the chosen tab the rounded white background and clears the other
     * two. Divider visibility per tab: member hides both, tag shows only the left one, classify
     * shows only the right one.
     */
    private void highlightMemberTabSelection() {
        memberTab.setBackgroundResource(R.drawable.shape_white_25);
        classifyTab.setBackgroundColor(Color.TRANSPARENT);
        tagTab.setBackgroundColor(Color.TRANSPARENT);
        leftLine.setVisibility(View.INVISIBLE);
        rightLine.setVisibility(View.INVISIBLE);
    }

    private void highlightTagTabSelection() {
        tagTab.setBackgroundResource(R.drawable.shape_white_25);
        classifyTab.setBackgroundColor(Color.TRANSPARENT);
        memberTab.setBackgroundColor(Color.TRANSPARENT);
        leftLine.setVisibility(View.VISIBLE);
        rightLine.setVisibility(View.INVISIBLE);
    }

    private void highlightClassifyTabSelection() {
        classifyTab.setBackgroundResource(R.drawable.shape_white_25);
        memberTab.setBackgroundColor(Color.TRANSPARENT);
        tagTab.setBackgroundColor(Color.TRANSPARENT);
        leftLine.setVisibility(View.INVISIBLE);
        rightLine.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the range title, e.g. month 3 gives "3月支出预算" and year 2024 gives "2024年支出预算". A week
     * joins the formatted start and end dates with a hyphen. Any other type leaves the text as it
     * was.
     */
    private void refreshTitle() {
        if (selectedEvent.type == AppConfig.Query.BY_MONTH) {
            selectedRangeText.setText(String.format("%d月支出预算", selectedEvent.month));
        } else if (selectedEvent.type == AppConfig.Query.BY_YEAR) {
            selectedRangeText.setText(String.format("%d年支出预算", selectedEvent.year));
        } else if (selectedEvent.type == AppConfig.Query.BY_WEEK) {
            selectedRangeText.setText(String.format("%s支出预算", FormatUtils.formatDate(selectedEvent.weekStart) + "-" + FormatUtils.formatDate(selectedEvent.weekEnd)));
        }
    }

    private void loadBudget() {
        // Database sums run on the shared pool rather than the main thread.
        ThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Reset first, so a type that matches no branch shows zero spending instead of the
                // previous period's total.
                expend = 0;
                String currentBookId = BookIdProvider.getCurrentBookId();

                if (selectedEvent.type == AppConfig.Query.BY_WEEK) {
                    expend = DbManager.getInstance().sumBillsByBookRange(currentBookId, selectedEvent.weekStart, selectedEvent.weekEnd);
                } else if (selectedEvent.type == AppConfig.Query.BY_MONTH) {
                    int startDay = UserHelper.getMonthStartDay();
                    // When months start on a custom day after the 1st, the sum covers
                    // CalendarHelper's start-day range for that month. Start day 1 uses the plain
                    // calendar-month sum.
                    if (startDay > 1) {
                        Pair<Long, Long> timestamps = CalendarHelper.getStartDayRange(selectedEvent.year, selectedEvent.month, startDay);
                        expend = DbManager.getInstance().sumBillsByBookRange(currentBookId, timestamps.first, timestamps.second);
                    } else {
                        expend = DbManager.getInstance().sumBillsByMonth(currentBookId, selectedEvent.year, selectedEvent.month);
                    }
                } else if (selectedEvent.type == AppConfig.Query.BY_YEAR) {
                    expend = DbManager.getInstance().sumBillsOfYear(currentBookId, selectedEvent.year);
                }

                // Drop the previous period's subscription before starting a new one, so stale
                // emissions cannot overwrite the header.
                RxDisposeUtils.dispose(disposable);

                Flowable<List<NewBudgetEntity>> flowable = null;
                if (selectedEvent.type == AppConfig.Query.BY_WEEK) {
                    flowable = DbManager.getInstance().observeWeekBudgets(currentBookId, selectedEvent.weekStart, selectedEvent.weekEnd);
                } else if (selectedEvent.type == AppConfig.Query.BY_MONTH) {
                    flowable = DbManager.getInstance().observeMonthBudgets(currentBookId, selectedEvent.year, selectedEvent.month);
                } else if (selectedEvent.type == AppConfig.Query.BY_YEAR) {
                    flowable = DbManager.getInstance().observeYearBudgets(currentBookId, selectedEvent.year);
                }

                if (flowable != null) {
                    disposable = flowable.subscribe(new Consumer<List<NewBudgetEntity>>() {
                                @Override
                                public void accept(List<NewBudgetEntity> list) throws Exception {

                                    if (ListUtils.isNotEmpty(list)) {
                                        // Only the first budget in the list is treated as the
                                        // total budget.
                                        NewBudgetEntity entity = list.get(0);
                                        totalBudgetText.setText("预算 " + FormatUtils.formatMoney(entity.money));
                                        // Example: a budget of 1000 with 250 spent gives remain
                                        // 750.
                                        double remain = entity.money - expend;
                                        expendText.setText("支出 " + FormatUtils.formatMoney(expend));
                                        remainBudgetText.setText(FormatUtils.formatMoney(remain));

                                        // the progress bar counts in hundredths of a percent (0..10000)
                                        double percent = remain / entity.money * 100;
                                        // Continuing the example, percent is 75 and progress is
                                        // 7500. If remain is 0, progress rounds to 0 and is raised
                                        // to 1 below. A zero budget with zero spending gives NaN,
                                        // which Math.round turns into 0 and then 1.
                                        int progress = (int) Math.round(percent * 100);
                                        if (progress < 1) {
                                            progress = 1;
                                        }

                                        // Overspent: the tip turns red, the bar is tinted red and
                                        // filled, and the percent text is cleared.
                                        if (remain < 0) {
                                            remainTipText.setText("总预算超支");
                                            int color = Color.parseColor("#EC5658");
                                            remainTipText.setTextColor(color);
                                            progressBar.setProgressTintList(ColorStateList.valueOf(color));
                                            progressBar.setProgress(10000);
                                            percentText.setText("");
                                        } else {
                                            // The theme tint is set again because an earlier
                                            // emission may have turned the bar red.
                                            progressBar.setProgressTintList(ThemeColors.getProgressTintList(ThemeManager.getInstance()));
                                            remainTipText.setText("剩余总预算");
                                            remainTipText.setTextColor(Color.BLACK);
                                            percentText.setText("剩余 " + FormatUtils.formatPercent(percent) + "%");
                                            progressBar.setProgress(progress);
                                        }
                                    } else {
                                        // Empty list: the header falls back to placeholders, and
                                        // the tip colour is reset in case an overspent state
                                        // turned it red.
                                        remainTipText.setText("剩余总预算");
                                        remainTipText.setTextColor(Color.BLACK);
                                        remainBudgetText.setText("0.00");
                                        totalBudgetText.setText("未设置");
                                        expendText.setText("");
                                        percentText.setText("");
                                        progressBar.setProgress(0);

                                        // no budget yet: open the editor once, unless the screen has already been paused
                                        if (resumed) {
                                            resumed = false;
                                            NewBudgetEditActivity.launch(NewBudgetDetailActivity.this, selectedEvent, 0);
                                        }
                                    }

                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Any stream error shows a generic toast. Under RxJava an
                                    // error ends the subscription, so no further updates arrive
                                    // until loadBudget runs again.
                                    ToastUtils.showToast("发生错误");
                                }
                            });
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops budget updates before the views go away, then ends event delivery.
        RxDisposeUtils.dispose(disposable);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatePopupSelectEvent event) {
        // Selections stamped by other screens are ignored.
        if (event.getFrom() != hashCode()) {
            return;
        }
        // The selection is forwarded before local state changes, so other listeners get the same
        // event this screen is about to use.
        EventBus.getDefault().post(new BudgetDetailDatePopupSelectEvent(event));
        selectedEvent = event;
        // Closes the popup if it is still open after the pick.
        if (datePopup != null && datePopup.isShow()) {
            datePopup.dismiss();
        }
        refreshTitle();
        // Refreshes the title, recomputes spending and resubscribes for the new period.
        loadBudget();
    }
}
