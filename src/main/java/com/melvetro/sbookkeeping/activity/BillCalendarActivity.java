/*
 * Shows a month calendar of bills for the current book, with the chosen day's bills listed below
 * it. Each month load starts a database subscription that fills a shared day-keyed bill map and
 * the calendar's day markers; later selections within that month read the map directly. Changing
 * month cancels the previous subscription and starts a new one. EventBus events from the date
 * popup jump to a month, and membership events hide the unlock banner.
 */
package com.melvetro.sbookkeeping.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.adapter.NewMultiBillAdapter;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.event.DatePopupSelectEvent;
import com.melvetro.sbookkeeping.event.VipEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.popup.ChooseDatePopup;
import com.melvetro.sbookkeeping.widget.swipe.SwipeItemLayout;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import app.backup.BillChartUtils;
import app.backup.AnalyticsTracker;
import app.backup.BookIdProvider;
import app.backup.PrefHelper;
import app.backup.CalendarHelper;
import app.backup.AppConfig;
import app.backup.DbManager;
import app.backup.ThemeManager;
import app.backup.ThemeColors;
import app.backup.RxDisposeUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class BillCalendarActivity extends BaseThemeActivity {

    private ViewGroup vipLayout;

    private TextView titleView;
    private NewMultiBillAdapter billAdapter;
    private CalendarView calendarView;

    /**
     * Holds one entry, the book id read from preferences in onViewInitialized, and is passed to
     * every month query.
     */
    private List<String> bookIds = new ArrayList<>();

    /**
     * Year and 1-based month of the last loadMonthBills call, used by onCalendarSelect to decide
     * whether billsByDate already covers the clicked day.
     */
    private int year;
    private int month;
    /**
     * Epoch millis of the selected day, read when the subscription result picks which day to list
     * and when opening the bill editor.
     */
    private long selectedTime;

    private Disposable loadDisposable;
    /**
     * Keys look like "2024.3.7": year, 1-based month and day without zero padding, and must match
     * the keys built in onCalendarSelect and in the subscription.
     */
    private Map<String, List<BillEntity>> billsByDate;
    private View rootPageView;

    private ChooseDatePopup datePopup;
    private DatePopupSelectEvent datePopupEvent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration here pairs with unregister in onDestroy, which also cancels the pending
        // month subscription.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxDisposeUtils.dispose(loadDisposable);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_bill_calendar;
    }

    @Override
    public void performDataRequest() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VipEvent event) {
        // The banner is only hidden here, never shown again.
        if (event.isVip) {
            vipLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatePopupSelectEvent event) {
        // Only events carrying this activity's hashCode, the id given to datePopupEvent, are
        // handled, so popups from other screens are ignored.
        if (event.getFrom() != hashCode()) {
            return;
        }
        datePopupEvent = event;
        datePopup.dismiss();
        // Scrolling to day 1 of the chosen month lets the calendar's own listeners update the
        // title and load that month.
        calendarView.scrollToCalendar(datePopupEvent.year, datePopupEvent.month, 1);
    }

    @Override
    public void onViewInitialized() {
        int skinId = ThemeManager.getCurrentSkin();
        int themeColor = ThemeColors.getThemeColor(skinId);

        vipLayout = findViewById(R.id.vg_open_vip);
        // Starts hidden when UserHelper.alwaysAllowed() is true, otherwise visible until a
        // VipEvent with isVip arrives.
        vipLayout.setVisibility(UserHelper.alwaysAllowed() ? View.GONE : View.VISIBLE);
        findViewById(R.id.vg_open_vip_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.track("权益中心-日历视图-解锁全部");
                VipPrivilegeActivity.launchAtIndex(BillCalendarActivity.this, 7);
            }
        });

        findViewById(R.id.status_bar).setBackgroundColor(themeColor);
        findViewById(com.evtaza.func.R.id.title_layout).setBackgroundColor(themeColor);

        bookIds.add(PrefHelper.getString("current_used_book_id", BookIdProvider.getDefaultBookId()));

        ImageView todayView = findViewById(R.id.iv_today);
        todayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToCurrent();
            }
        });
        findViewById(R.id.iv_add_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the login has lapsed, a WeChat login is started and the editor is not
                // opened.
                if (UserHelper.isLoginLapsed()) {
                    UserHelper.loginWithWeChat(null, BillCalendarActivity.this);
                    return;
                }
                BillEditActivity.startWithDate(BillCalendarActivity.this, selectedTime);
            }
        });

        RecyclerView recyclerView = findViewById(R.id.rlv_bill);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, replacing the whole list through setNewData does not play change
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        billAdapter = new NewMultiBillAdapter(this, new ArrayList<>());
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_bill_calendar, null);
        billAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(billAdapter);

        calendarView = findViewById(R.id.calendar_view);
        rootPageView = findViewById(R.id.root_page);
        titleView = findViewById(com.melvetro.wechat.R.id.tv_title);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created lazily on the first title tap and then reused.
                if (datePopup == null) {
                    datePopup = new ChooseDatePopup(BillCalendarActivity.this, datePopupEvent, false, false);
                }
                datePopup.showPopup();
            }
        });
        titleView.setText(CalendarHelper.formatTitleDate(System.currentTimeMillis()));
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                // A missing first-launch time gives -1, so the difference from now is large and
                // the seven-day grace period does not apply.
                long firstLaunchTime = PrefHelper.getLong(AppConfig.Cache.APP_FIRST_LAUNCH_TIME, -1L);
                if (System.currentTimeMillis() - firstLaunchTime <= AppConfig.Date2.ONE_DAY * 7L) {
                    return false;
                }
                if (UserHelper.canUseShareVip()) {
                    return false;
                }
                // The cutoff is the start of yesterday: if today is the 10th, the 9th stays open
                // and the 8th and earlier are intercepted.
                java.util.Calendar startCalendar = java.util.Calendar.getInstance();
                startCalendar.setTimeInMillis(CalendarHelper.startOfDay(System.currentTimeMillis()));
                startCalendar.add(java.util.Calendar.DAY_OF_MONTH, -1);
                return calendar.getTimeInMillis() < startCalendar.getTimeInMillis();
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
                // Only real clicks on a blocked day open the privilege screen, not programmatic
                // selection.
                if (isClick) {
                    AnalyticsTracker.track("权益中心-日历视图解锁");
                    VipPrivilegeActivity.launchAtIndex(BillCalendarActivity.this, 7);
                }
            }
        });
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                // Setting the day to 1 before changing year and month stops a date such as the
                // 31st from rolling into the next month when the target month is shorter.
                calendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
                calendar.set(java.util.Calendar.YEAR, year);
                // The calendar view's months run 1 to 12, while java.util.Calendar counts from 0.
                calendar.set(java.util.Calendar.MONTH, month - 1);
                titleView.setText(CalendarHelper.formatTitleDate(calendar.getTimeInMillis()));
            }
        });
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                todayView.setVisibility(calendar.isCurrentDay() ? View.GONE : View.VISIBLE);
                int year = calendar.getYear();
                int month = calendar.getMonth();
                int day = calendar.getDay();
                // A day in the month already loaded is served from the cached map with no new
                // query.
                if (BillCalendarActivity.this.year == year && BillCalendarActivity.this.month == month) {
                    // If the month's result has not arrived yet the list is left as is, and the
                    // subscription fills it later from selectedTime.
                    if (billsByDate != null) {
                        String key = year + "." + month + "." + day;
                        if (billsByDate.containsKey(key)) {
                            // Days with bills get the grey background and the built daily items;
                            // days without get white and an empty list, which shows the adapter's
                            // empty view.
                            Pair pair = BillChartUtils.buildDailyItems(billsByDate.get(key));
                            rootPageView.setBackgroundColor(Color.parseColor("#f6f6f6"));
                            billAdapter.setNewData((List) pair.second);
                        } else {
                            rootPageView.setBackgroundColor(Color.WHITE);
                            billAdapter.setNewData(null);
                        }
                    }
                } else {
                    loadMonthBills(year, month);
                }
                java.util.Calendar selectedCalendar = java.util.Calendar.getInstance();
                // Only year, month and day are set, so selectedTime keeps the current time of day.
                selectedCalendar.set(year, month - 1, day);
                selectedTime = selectedCalendar.getTimeInMillis();
                titleView.setText(CalendarHelper.formatTitleDate(selectedCalendar.getTimeInMillis()));
            }
        });
        // 默认选中当前月
        selectedTime = System.currentTimeMillis();
        java.util.Calendar selectedCalendar = java.util.Calendar.getInstance();
        // Seeded with the current year and 1-based month so the first popup opens on this month.
        datePopupEvent = new DatePopupSelectEvent(hashCode());
        datePopupEvent.type = AppConfig.Query.BY_MONTH;
        datePopupEvent.year = selectedCalendar.get(java.util.Calendar.YEAR);
        datePopupEvent.month = selectedCalendar.get(java.util.Calendar.MONTH) + 1;
        loadMonthBills(selectedCalendar.get(java.util.Calendar.YEAR), selectedCalendar.get(java.util.Calendar.MONTH) + 1);
    }

    private void loadMonthBills(int year, int month) {
        // Cancelling the previous subscription first means results from an earlier month can no
        // longer overwrite the map, the list or the markers.
        RxDisposeUtils.dispose(loadDisposable);
        // These are stored before subscribing so onCalendarSelect compares against the month being
        // loaded.
        this.year = year;
        this.month = month;
        loadDisposable = DbManager.getInstance().observeCalendarBills(year, month, bookIds)
                .subscribe(new Consumer<Pair<Map<String, List<BillEntity>>, Map<String, Calendar>>>() {
                    @Override
                    public void accept(Pair<Map<String, List<BillEntity>>, Map<String, Calendar>> billEntityListMap) throws Exception {
                        // The first map replaces billsByDate as a whole on each emission.
                        billsByDate = billEntityListMap.first;
                        java.util.Calendar selectedCalendar = java.util.Calendar.getInstance();
                        selectedCalendar.setTimeInMillis(selectedTime);
                        // The selected day's key is rebuilt from selectedTime in the same unpadded
                        // format as the map keys.
                        String key = selectedCalendar.get(java.util.Calendar.YEAR) + "." + (selectedCalendar.get(java.util.Calendar.MONTH) + 1) + "." + selectedCalendar.get(java.util.Calendar.DAY_OF_MONTH);
                        if (billsByDate.containsKey(key)) {
                            Pair pair = BillChartUtils.buildDailyItems(billsByDate.get(key));
                            rootPageView.setBackgroundColor(Color.parseColor("#f6f6f6"));
                            billAdapter.setNewData((List) pair.second);
                        } else {
                            rootPageView.setBackgroundColor(Color.WHITE);
                            billAdapter.setNewData(null);
                        }
                        // Old markers are cleared before the new month's markers from the second
                        // map are applied, so marks from the previous month do not stay.
                        calendarView.clearSchemeDate();
                        calendarView.setSchemeDate(billEntityListMap.second);
                    }
                });
    }
}
