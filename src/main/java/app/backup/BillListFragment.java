/*
 * Shows the current account book's bills for one week, month or year, with header totals, budget
 * status, a month-cycle hint and two membership promo banners. The shared query state is
 * dateEvent. onCreate seeds it with the current month. Date-popup events, pull gestures through
 * shiftMonth and the initial empty-month fallback in loadBills all change it. loadBills reads the
 * database on an io thread and passes the list to the main thread, where it is cached in bills and
 * drawn by showBills, which also starts the budget lookup. EventBus events either trigger a reload
 * or edit the cached list in memory and redraw it.
 */
package app.backup;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.BillCalendarActivity;
import com.melvetro.sbookkeeping.activity.BillSearchActivity;
import com.melvetro.sbookkeeping.activity.BookListActivity;
import com.melvetro.sbookkeeping.activity.MainActivity;
import com.melvetro.sbookkeeping.activity.NewBudgetDetailActivity;
import com.melvetro.sbookkeeping.activity.SelectThemeActivity;
import com.melvetro.sbookkeeping.activity.VipPrivilegeActivity;
import com.melvetro.sbookkeeping.adapter.NewMultiBillAdapter;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.database.entity.BookEntity;
import com.melvetro.sbookkeeping.database.entity.NewBudgetEntity;
import com.melvetro.sbookkeeping.entity.PayDescEntity;
import com.melvetro.sbookkeeping.event.BillChangeEvent;
import com.melvetro.sbookkeeping.event.BillDeleteFromDetailEvent;
import com.melvetro.sbookkeeping.event.BookChangeEvent;
import com.melvetro.sbookkeeping.event.BookModifyEvent;
import com.melvetro.sbookkeeping.event.DatePopupSelectEvent;
import com.melvetro.sbookkeeping.event.DelClassifyEvent;
import com.melvetro.sbookkeeping.event.DismissFirstChargeEvent;
import com.melvetro.sbookkeeping.event.ExistFirstChargeEvent;
import com.melvetro.sbookkeeping.event.LogoutEvent;
import com.melvetro.sbookkeeping.event.MonthStartEvent;
import com.melvetro.sbookkeeping.event.VipEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.pay.PayActivity;
import com.melvetro.sbookkeeping.popup.ChooseDatePopup;
import com.melvetro.sbookkeeping.theme.IThemeListener;
import com.melvetro.sbookkeeping.widget.swipe.SwipeItemLayout;
import com.melvetro.sbookkeeping.widget.theme.BillHeaderView;
import com.melvetro.sbookkeeping.widget.theme.HomeTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.BackpressureStrategy;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import androidx.annotation.Nullable;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements IThemeListener so that a theme style change re-binds the visible adapter rows without
 * reloading any data.
 */
public class BillListFragment extends BaseFragment3 implements IThemeListener {
    /**
     * Its background is light grey when there are bills and white for the empty state, and it is
     * also the root for the slide-delete guide overlay.
     */
    private FrameLayout rootView;
    /**
     * Made visible while a guide overlay is showing and set back to GONE when the overlay is
     * dismissed, in step with guideViews.
     */
    private ViewGroup tabLayoutCopy;

    // 首页顶部“全局广告位”
    private ViewGroup homeTopLayout;
    private TextView homeTopText;
    private ImageView homeTopCloseIcon;

    // 会员底部悬浮广告位
    private ViewGroup homeFloatLayout; // 广告位背景布局
    /**
     * This inner view is the tap target that opens the payment screen, so a tap on the close icon
     * does not also count as a tap on the promo.
     */
    private ViewGroup homeFloatContent;
    private TextView floatTip; // 广告位下方文本
    private TextView floatPrice;
    private ImageView floatCloseIcon;  // 广告位关闭按钮
    private TextView floatCountdown; // 倒计时

    /**
     * Header totals and their labels, all bound from the header view in onViewCreated and
     * rewritten by showBills on every redraw.
     */
    public TextView balanceText;
    public TextView balanceTip;
    public TextView expendText;
    public TextView expendTip;
    public TextView incomeText;
    public TextView incomeTip;
    /**
     * The list shows one adapter item per DailyBillItem from BillChartUtils, or a single
     * placeholder item when there are no bills.
     */
    private RecyclerView recyclerView;
    /**
     * Pull-down moves to the next month and load-more moves to the previous one, so both gestures
     * are enabled only while the query is by month.
     */
    private SmartRefreshLayout refreshLayout;

    // 预算
    private ViewGroup budgetLayout;
    private TextView budgetTip;
    private TextView budgetText; // 剩余预算文本
    private TextView monthStartTip; // 月开始文本 周期时间
    private TextView monthStartDaysText; // 月开始文本
    private ViewGroup monthStartLayout;  // 月开始布局
    /**
     * The spacer is shown and hidden together with the month-start layout and the arrow, so the
     * header keeps no gap when the hint is hidden.
     */
    private View spaceView;
    private ImageView arrowDown;  // 箭头
    private ViewGroup bookSelectLayout;
    private ImageView searchIcon;
    private ImageView calendarIcon;
    private ImageView themeIcon;
    private TextView bookNameText;

    /**
     * Date-popup events carry a source id, and only events tagged with this value are handled
     * here, so popups opened by other screens do not change this list.
     */
    private static final int SOURCE_ID = 3;

    /**
     * Set by onPageVisibilityChanged, and read when the slide-delete guide fires to decide whether
     * the guide can show now or must be deferred.
     */
    private boolean visibleToUser = true;
    /**
     * True when a guide fired while the page was hidden; the next time the page becomes visible,
     * onPageVisibilityChanged consumes it once.
     */
    private boolean guidePending = false;
    /**
     * Tells onPageVisibilityChanged which shown-flag to store for a deferred guide: 1 for the
     * slide-delete guide, 2 for the change-book guide, 0 for none.
     */
    private int guideType = 0;

    /**
     * Read once per view creation from a persisted counter that is stored back incremented. The
     * first creation reads the default 1 and stores 2, the next reads 2 and stores 3.
     */
    private long billDetailEnterCount;
    private NewMultiBillAdapter adapter;
    /**
     * Created lazily on the first tap on the expense label, and destroyed and set to null in
     * shiftMonth so that the next tap builds a fresh popup.
     */
    private ChooseDatePopup datePopup; // 日期选择弹窗
    /**
     * Holds the query mode (week, month or year) and its year, month and week bounds. It is
     * replaced by popup events and edited in place by shiftMonth, loadBills and
     * onEvent(BillChangeEvent).
     */
    private DatePopupSelectEvent dateEvent;

    /**
     * Records whether the first load found bills in the current month. When it is false, a new
     * bill for the current month makes onEvent(BillChangeEvent) jump back to that month.
     */
    private boolean currentMonthLoaded;

    /**
     * Handle of the latest bill query. Each loadBills call overwrites it, and onDestroy disposes
     * whichever handle is current.
     */
    private Disposable tickDisposable;
    /**
     * Budget lookup subscription. updateBudget disposes it before starting a new one, so only the
     * latest query's result reaches the budget views.
     */
    private Disposable budgetDisposable;
    // 悬浮倒计时
    private long countdownMillis;
    /**
     * Holds the 10 ms countdown ticker for the floating promo. It is disposed on close, on expiry,
     * when the promo becomes ineligible, before a restart and in onDestroy.
     */
    private Disposable floatDisposable;

    /**
     * Views supplied from outside through setGuideViews. They are made invisible while a guide
     * shows and visible again when it is dismissed.
     */
    private List<View> guideViews;

    /**
     * The last list delivered by loadBills. Delete, category-removal and logout events edit this
     * list in place and redraw it without querying the database.
     */
    private List<BillEntity> bills;
    /**
     * Name shown in the book selector. It is null until loadCurrentBook or a BookModifyEvent
     * supplies it.
     */
    private String bookName;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering in onCreate, before onViewCreated binds any views, means an event can arrive
        // while the view fields are still null.
        super.onCreate(savedInstanceState);
        // 注册事件
        EventBus.getDefault().register(this);
        ThemeManager.register(this);

        // Starts in month mode on the current year and month, so the first reloadBills in
        // onViewCreated queries this month.
        dateEvent = new DatePopupSelectEvent(SOURCE_ID);
        dateEvent.type = AppConfig.Query.BY_MONTH;
        Pair<Integer, Integer> pair = CalendarHelper.currentYearMonth();
        dateEvent.year = pair.first;
        dateEvent.month = pair.second;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The popup is released before the fields go away, and every Rx handle the fragment tracks
        // is disposed so that no callback touches views after destruction.
        if (datePopup != null) {
            datePopup.onDestroy();
            datePopup = null;
        }
        RxDisposeUtils.dispose(tickDisposable);
        RxDisposeUtils.dispose(budgetDisposable);
        // 销毁定时器
        RxDisposeUtils.dispose(floatDisposable);
        // 解注册事件
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatePopupSelectEvent event) {
        // Ignores popup selections that do not carry this fragment's SOURCE_ID.
        int from = event.getFrom();
        if (from != SOURCE_ID) {
            return;
        }
        dateEvent = event;
        // shiftMonth only steps by month, so pull-to-refresh and load-more are turned off for week
        // and year queries.
        refreshLayout.setEnableRefresh(dateEvent.type == AppConfig.Query.BY_MONTH);
        refreshLayout.setEnableLoadMore(dateEvent.type == AppConfig.Query.BY_MONTH);
        datePopup.dismiss();
        // Passing false skips the empty-month fallback, so the month the user picked is shown even
        // when it has no bills.
        reloadBills(false);
    }

    @Override
    public void onThemeStyleChange(int style) {
        // The adapter is null until onViewCreated, so a theme change before then is ignored.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view.findViewById(R.id.root_view);
        tabLayoutCopy = view.findViewById(R.id.tab_layout_copy);
        homeTopLayout = view.findViewById(R.id.vg_home_top);
        homeTopText = view.findViewById(R.id.tv_home_top);
        homeTopCloseIcon = view.findViewById(R.id.iv_close_home_top);

        // 读取缓存
        String cache = PrefHelper.getString(AppConfig.Cache.FIRST_CHARGE_CONFIG, "");
        // The cached first-charge config is parsed once here and passed to both promo updaters;
        // each of them falls back to re-reading the cache when given null.
        PayDescEntity entity = JsonUtils.parse(cache, PayDescEntity.class);

        // 设置全局广告位相关的UI控件
        updateHomeTopPromo(entity);
        // A tap on the top promo logs an analytics event and opens the payment screen.
        homeTopLayout.setOnClickListener(v -> {
            // 埋点
            AnalyticsTracker.trackEvent("会员中心-首页顶部广告位");
            Intent intent = new Intent(getActivity(), PayActivity.class);
            startActivity(intent);
        });
        // 关闭全局广告位 按钮
        homeTopCloseIcon.setOnClickListener(v -> {
            // The persisted closed flag makes later calls to updateHomeTopPromo hide the banner
            // early, so closing it lasts beyond this screen.
            PrefHelper.putBoolean(AppConfig.Cache.HAS_CLOSE_HOME_TOP_AD, true);
            homeTopLayout.setVisibility(View.GONE);
        });

        homeFloatLayout = view.findViewById(R.id.vg_home_float);
        homeFloatContent = view.findViewById(R.id.vg_home_float_content);
        floatTip = view.findViewById(R.id.tv_float_tip);
        floatPrice = view.findViewById(R.id.tv_float_price);
        floatCloseIcon = view.findViewById(R.id.iv_home_float_close);
        floatCountdown = view.findViewById(R.id.tv_float_countdown);

        // 设置会员广告位相关的UI控件
        updateFloatPromo(entity);
        homeFloatContent.setOnClickListener(v -> {
            // 埋点
            AnalyticsTracker.trackEvent("会员中心-首页右下角广告位");
            Intent intent = new Intent(getActivity(), PayActivity.class);
            startActivity(intent);
        });
        floatCloseIcon.setOnClickListener(v -> {
            // 销毁悬浮定时器
            RxDisposeUtils.dispose(floatDisposable);
            // The ticker is stopped before the layout is hidden, and the persisted flag keeps
            // updateFloatPromo from showing the promo again.
            PrefHelper.putBoolean(AppConfig.Cache.HAS_CLOSE_HOME_FLOAT_AD, true);
            homeFloatLayout.setVisibility(View.GONE);
        });

        HomeTabLayout tabLayout = view.findViewById(R.id.home_tab_layout_copy);
        // The copy of the tab bar is pinned to its first tab, because it is shown only as a
        // backdrop while a guide overlay is up.
        tabLayout.setSelect(0);

        // The stored counter advances on every view creation; showBills compares the read value
        // against 1 before offering the slide-delete guide.
        billDetailEnterCount = PrefHelper.getLong("bill_detail_enter_cnt", 1L);
        PrefHelper.putLong("bill_detail_enter_cnt", billDetailEnterCount + 1L);

        // 实现中间列表
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(BookKeepingApp.appContext));
        // Removing the item animator stops the list from animating changes when setList replaces
        // the whole list on each redraw.
        recyclerView.setItemAnimator(null);

        BillHeaderView headerLayout = new BillHeaderView(BookKeepingApp.appContext);
        // The adapter starts with an empty list; the header is attached at the end of this method
        // and the rows arrive with the first showBills call.
        adapter = new NewMultiBillAdapter((BaseActivity) getActivity(), new ArrayList<>());

        // 绑定 Header 部分的 View
        expendTip = headerLayout.findViewById(R.id.tv_expend_tip);
        balanceTip = headerLayout.findViewById(R.id.tv_balance_tip);
        incomeTip = headerLayout.findViewById(R.id.tv_income_tip);
        balanceText = headerLayout.findViewById(R.id.tv_balance);
        expendText = headerLayout.findViewById(R.id.tv_expend);
        incomeText = headerLayout.findViewById(R.id.tv_income);

        // 预算相关
        budgetLayout = headerLayout.findViewById(R.id.vg_budget);
        budgetTip = headerLayout.findViewById(R.id.tv_budget_tip);
        budgetText = headerLayout.findViewById(R.id.tv_budget);
        // 月周期提示
        monthStartTip = headerLayout.findViewById(R.id.tv_month_start_tip);
        monthStartDaysText = headerLayout.findViewById(R.id.tv_month_start_tip2);
        monthStartLayout = headerLayout.findViewById(R.id.vg_month_start_tip);
        spaceView = headerLayout.findViewById(R.id.view_space);
        arrowDown = headerLayout.findViewById(R.id.iv_month_start_arrow_down);

        // The month-start picker belongs to the host activity, so taps are ignored when the
        // fragment is hosted by anything other than MainActivity.
        headerLayout.findViewById(R.id.vg_modify_start_day).setOnClickListener(v -> {
            if (getActivity() instanceof MainActivity){
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.showMonthStartPicker(); // 显示每月开始日期选择
            }
        });

        // Setting the flag first matters: hideMonthStartViews removes the hint, and
        // updateMonthStartDays returns early unless this flag is already true, so only after it is
        // set does it fill in the compact cycle text.
        headerLayout.findViewById(R.id.iv_close_month_tip).setOnClickListener(v -> {
            PrefHelper.putBoolean(AppConfig.Cache.HAS_CLOSE_MONTH_START_TIP, true);
            hideMonthStartViews(); // 隐藏周期提示
            updateMonthStartDays(); // 给周期提示赋值
        });
        // If the login has lapsed, the tap starts a login instead; otherwise the budget detail
        // screen opens for the current dateEvent.
        budgetLayout.setOnClickListener(v -> {
            if (UserHelper.isLoginLapsed()){
                UserHelper.loginWithWeChat(null, (BaseActivity) getActivity());
            } else {
                NewBudgetDetailActivity.start(getActivity(), dateEvent);
            }
        });

        // 切换日期弹窗区域
        ImageView dateArrowDown = headerLayout.findViewById(R.id.iv_arrow_down);
        bookNameText = view.findViewById(R.id.tv_book_name);
        bookSelectLayout = view.findViewById(R.id.vg_select_book);
        // Like the budget tap, switching books requires a current login and otherwise redirects to
        // the login flow.
        bookSelectLayout.setOnClickListener(v -> {
            if (UserHelper.isLoginLapsed()){
                UserHelper.loginWithWeChat(null, (BaseActivity) getActivity());
            } else {
                startActivity(new Intent(getActivity(), BookListActivity.class));
            }
        });

        // The popup is built once around the current dateEvent and then reused; shiftMonth clears
        // it so that it is rebuilt after a pull gesture changes the month.
        expendTip.setOnClickListener(v -> {
            if (datePopup == null) {
                datePopup = new ChooseDatePopup(getActivity(), dateEvent, false);
            }
            datePopup.show();
        });

        // The arrow delegates to the expense label's listener, so both open the same popup
        // instance.
        dateArrowDown.setOnClickListener(v -> {
            // 注意：触发点击事件
            expendTip.performClick();
        });

        // 搜索icon
        searchIcon = view.findViewById(R.id.iv_search);
        searchIcon.setOnClickListener(v -> {
            // Search stays free until the stored entry count reaches 10. From then on it needs
            // canUseShareVip, and otherwise the privilege screen opens at index 11.
            if (PrefHelper.getInt(AppConfig.Cache.ENTER_BILL_SEARCH_COUNT, 0) >= 10) {
                if (UserHelper.canUseShareVip()) {
                    Intent intent = new Intent(getActivity(), BillSearchActivity.class);
                    startActivity(intent);
                }else {
                    VipPrivilegeActivity.launchAtIndex(getActivity(), 11);
                }
            } else {
                Intent intent = new Intent(getActivity(), BillSearchActivity.class);
                startActivity(intent);
            }

        });

        calendarIcon = view.findViewById(R.id.iv_calendar);
        calendarIcon.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), BillCalendarActivity.class);
            startActivity(intent);
        });

        themeIcon = view.findViewById(R.id.iv_theme);
        themeIcon.setOnClickListener(v -> {
            // 跳转主题页
            SelectThemeActivity.start(getActivity());
        });

        // 刷新框架
        refreshLayout = view.findViewById(R.id.smart_refresh);
        // Pull-down calls shiftMonth(true), which moves one month forward unless the current month
        // is already shown.
        refreshLayout.setOnRefreshListener(layout -> {
            // 向上翻页
            shiftMonth(true);
        });

        // finishLoadMore is called at once and again when the query completes; shiftMonth(false)
        // always moves one month back.
        refreshLayout.setOnLoadMoreListener(layout -> {
            refreshLayout.finishLoadMore();
            // 向下翻页
            shiftMonth(false);
        });

        // bookName is still null here, so this call only resets the selector until loadCurrentBook
        // delivers the name.
        showBookName();

        // The header has to be attached before the adapter is set on the list, because showBills
        // writes into the header's views.
        adapter.addHeaderView(headerLayout);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));

        // The book name loads on its own io subscription, while reloadBills(true) runs the first
        // bill query with the empty-current-month fallback enabled.
        loadCurrentBook();
        // 加载账单
        reloadBills(true);
    }

    /**
     * When the page becomes visible with a guide pending, it shows the tab copy, hides the guide
     * views and stores the shown-flag picked by guideType, then resets guideType to 0.
     */
    public void onPageVisibilityChanged(boolean visible) {
        visibleToUser = visible;
        if (visible && guidePending) {
            guidePending = false;
            tabLayoutCopy.setVisibility(View.VISIBLE);
            ViewUtils.setViewsVisibility(guideViews, View.INVISIBLE);
            if (guideType == 1) {
                guideType = 0;
                PrefHelper.putBoolean("has_show_slide_delete_guide", true);
            } else if (guideType == 2) {
                guideType = 0;
                PrefHelper.putBoolean("has_show_change_book_guide", true);
            }
        }
    }

    public void setGuideViews(List<View> guideViews) {
        this.guideViews = guideViews;
    }

    /**
     * Moves dateEvent one month forward (advance) or back and reloads without the loading dialog.
     * Forward stops at the current month: when dateEvent already matches today's year and month,
     * it only ends the refresh animation.
     */
    private void shiftMonth(boolean advance) {
        Calendar now = Calendar.getInstance();
        // Pinning the day to 1 before changing year and month avoids day overflow. On the 31st,
        // setting a 30-day month would roll over into the month after it.
        now.set(Calendar.DAY_OF_MONTH, 1);
        if (advance) {
            // Moving forward from December to January works through Calendar.add. For example,
            // year Y and month 12 become year Y+1 and month 1.
            if (now.get(Calendar.YEAR) != dateEvent.year ||
                    now.get(Calendar.MONTH) + 1 != dateEvent.month) {
                now.set(Calendar.YEAR, dateEvent.year);
                now.set(Calendar.MONTH, dateEvent.month - 1);
                now.add(Calendar.MONTH, 1);
            } else {
                // 已是当前月，不再向后翻
                refreshLayout.finishRefresh();
                return;
            }
        } else {
            now.set(Calendar.YEAR, dateEvent.year);
            now.set(Calendar.MONTH, dateEvent.month - 1);
            now.add(Calendar.MONTH, -1);
        }

        // The popup is dismissed and destroyed, then nulled, so the next tap rebuilds it for the
        // new month.
        if (datePopup != null) {
            if (datePopup.isShow()) {
                datePopup.dismiss();
            }
            datePopup.destroy();
        }
        datePopup = null;
        // Calendar months are zero-based, so one is added when writing the value back into
        // dateEvent.month.
        dateEvent.year = now.get(Calendar.YEAR);
        dateEvent.month = now.get(Calendar.MONTH) + 1;
        loadBills(false, false, advance ? 1 : 2);
    }

    /**
     * Used by the initial load and by events. It always shows the loading dialog, and it passes
     * pullFlag 0 so that no refresh animation is finished.
     */
    private void reloadBills(boolean initialCheck) {
        loadBills(initialCheck, true, 0);
    }

    /**
     * @param initialCheck 初始化检查
     * @param showLoading  显示加载动画
     * @param pullFlag     0 初始化加载  1：向上翻页   2：向下翻页
     */
    private void loadBills(boolean initialCheck, boolean showLoading, int pullFlag) {
        // The dialog appears only when showLoading is set and more than twice
        // AppConfig.Date2.ONE_DAY has passed since the stored first-launch time. With no stored
        // time, the default -1 makes the difference large, so the dialog shows.
        if (showLoading && System.currentTimeMillis() - PrefHelper.getLong(AppConfig.Cache.APP_FIRST_LAUNCH_TIME, -1L) > AppConfig.Date2.ONE_DAY * 2L) {
            showLoadingDialog2("加载中...");
        }

        // The book id is read on the calling thread before the query starts; the same key is read
        // by loadCurrentBook.
        String bookId = PrefHelper.getString("current_used_book_id", BookIdProvider.getDefaultBookId());
        // The source emits exactly one list and then completes, all on an io thread; the result
        // and any error are delivered on the main thread.
        tickDisposable = Flowable.create((FlowableOnSubscribe<List<BillEntity>>) emitter -> {
            // A start day above 1 means a custom monthly cycle, so month queries then use a time
            // range instead of calendar-month fields.
            int monthStart = UserHelper.getMonthStartDay();
            List<BillEntity> localBills;
            if (dateEvent.type == AppConfig.Query.BY_WEEK) {
                // The week runs from the start of weekStart's day to the end of weekEnd's day, so
                // bills on the last day of the week are included.
                long startTime = CalendarHelper.startOfDay(dateEvent.weekStart);
                long endTime = CalendarHelper.endOfDay(dateEvent.weekEnd);
                localBills = DbManager.getInstance().listBillsByPeriod(bookId, startTime,
                        endTime);
            } else if (dateEvent.type == AppConfig.Query.BY_YEAR) {
                // 查询全年账单
                localBills = DbManager.getInstance().listBillsOfYear(bookId, dateEvent.year);
            } else {

                // For a cycle start day above 1, CalendarHelper.monthRange supplies the start and
                // end times of the selected cycle, which are passed to the period query.
                if (monthStart > 1) {
                    Pair<Long, Long> pair = CalendarHelper.monthRange(dateEvent.year,
                            dateEvent.month, monthStart);
                    localBills = DbManager.getInstance().listBillsByPeriod(bookId, pair.first,
                            pair.second);
                } else {
                    localBills = DbManager.getInstance().listBillsOfMonth(bookId, dateEvent.year,
                            dateEvent.month);
                }

                // Only the initial load records whether the current month had bills; later loads
                // leave currentMonthLoaded unchanged.
                if (initialCheck) {
                    currentMonthLoaded = localBills != null && !localBills.isEmpty();
                }
                // On the initial load, an empty month moves dateEvent back one month and queries
                // again. For example, an empty January of year Y is retried as December of year
                // Y-1.
                if (initialCheck && (localBills == null || localBills.isEmpty())) {
                    Calendar now = Calendar.getInstance();
                    now.set(Calendar.YEAR, dateEvent.year);
                    now.set(Calendar.MONTH, dateEvent.month - 1);
                    now.add(Calendar.MONTH, -1);

                    // 本月为空时改查上个月
                    dateEvent.year = now.get(Calendar.YEAR);
                    dateEvent.month = now.get(Calendar.MONTH) + 1;

                    if (monthStart > 1) {
                        Pair<Long, Long> pair = CalendarHelper.monthRange(dateEvent.year,
                                dateEvent.month, monthStart);
                        localBills = DbManager.getInstance().listBillsByPeriod(bookId, pair.first,
                                pair.second);
                    } else {
                        localBills = DbManager.getInstance().listBillsOfMonth(bookId, dateEvent.year,
                                dateEvent.month);
                    }
                    // 上个月也为空则退回本月
                    if (localBills == null || localBills.isEmpty()) {
                        // If the previous month is empty too, dateEvent is restored to the
                        // original month. The empty list from the retry is still what gets
                        // emitted.
                        now.add(Calendar.MONTH, 1);
                        dateEvent.year = now.get(Calendar.YEAR);
                        dateEvent.month = now.get(Calendar.MONTH) + 1;
                    }
                }
            }
            // A null list from the database is passed through as is; showBills treats null by
            // updating only the budget.
            emitter.onNext(localBills);
            emitter.onComplete();

        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(billEntities -> {
                    // pullFlag 1 ends the pull-down animation, and pullFlag 2 ends load-more and
                    // then scrolls back to the top of the list.
                    if (pullFlag == 1) {    // 向上翻页
                        refreshLayout.finishRefresh();

                    } else if (pullFlag == 2) { // 向下翻页
                        refreshLayout.finishLoadMore();
                        // The scroll is posted 500 ms later, giving the new list time to be laid
                        // out before it jumps to the first position.
                        recyclerView.postDelayed(() -> {
                            recyclerView.scrollToPosition(0);
                        }, 500L);
                    }
                    // The subscription ends by itself once the single list has arrived, because
                    // the emitter completes; a later load replaces tickDisposable, so only the
                    // newest handle is tracked.
                    if (showLoading) {
                        hideLoadingDialog();
                    }
                    // The list is cached before drawing, so that later events can edit it in
                    // memory without a new query.
                    this.bills = billEntities;
                    showBills(billEntities);
                }, throwable -> {
                    // On failure, only the animations and the dialog are ended; the list and
                    // dateEvent keep whatever state they already had.
                    if (pullFlag == 1) {    // 结束向上翻页
                        refreshLayout.finishRefresh();

                    } else if (pullFlag == 2) { // 结束向下翻页
                        refreshLayout.finishLoadMore();
                    }

                    if (showLoading) {
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Redraws the header labels and totals, the month-cycle hint, the list rows and the budget
     * status from one bill list. It also offers the one-time slide-delete guide.
     */
    public void showBills(List<BillEntity> billEntities) {
        // With no list, only the budget is refreshed, using an expense of 0; the labels and rows
        // keep their previous content.
        if (billEntities == null) {
            updateBudget(0d);
            return;
        }
        // Week and year views never show the month-cycle hint, so it is hidden first.
        if (dateEvent.type == AppConfig.Query.BY_WEEK) {
            hideMonthStartViews();

            long currentCalendar = System.currentTimeMillis();
            // The week counts as this week when the current time lies between weekStart and the
            // end of weekEnd's day; otherwise the expense label shows the formatted date range.
            if (currentCalendar >= dateEvent.weekStart &&
                    currentCalendar <= CalendarHelper.endOfDay(dateEvent.weekEnd)) { // 小于本周结束时间
                expendTip.setText("本周支出");
                incomeTip.setText("本周收入");
                balanceTip.setText("本周结余");
            } else {
                expendTip.setText(String.format("%s支出", FormatUtils.formatShortDate(dateEvent.weekStart) + "-" +
                        FormatUtils.formatShortDate(dateEvent.weekEnd)));
                incomeTip.setText("周收入");
                balanceTip.setText("周结余");
            }

        } else if (dateEvent.type == AppConfig.Query.BY_YEAR) {
            // Year labels embed the year with %d, for example 2020 becomes "2020年支出".
            hideMonthStartViews();

            expendTip.setText(String.format("%d年支出", dateEvent.year));
            incomeTip.setText(String.format("%d年收入", dateEvent.year));
            balanceTip.setText(String.format("%d年结余", dateEvent.year));
        } else {
            // In month mode the cycle hint is shown, unless the user has closed it or no start day
            // is set. The labels read 本月 only when dateEvent matches today's year and month.
            showMonthStartTip(); // 显示周期提示区域
            Calendar calendar = Calendar.getInstance();
            if (calendar.get(Calendar.YEAR) == dateEvent.year &&
                    calendar.get(Calendar.MONTH) + 1 == dateEvent.month) {
                expendTip.setText("本月支出");
                incomeTip.setText("本月收入");
                balanceTip.setText("本月结余");
            } else {
                expendTip.setText(String.format("%d年%d月支出", dateEvent.year, dateEvent.month));
                incomeTip.setText(String.format("%d月收入", dateEvent.month));
                balanceTip.setText(String.format("%d月结余", dateEvent.month));
            }
        }

        // Runs in every mode; it clears the compact cycle text outside month mode and fills it in
        // month mode once the hint has been closed.
        updateMonthStartDays(); // 显示周期时间

        // Only the second element, the per-day rows, is used here; an empty or null list triggers
        // the placeholder row below.
        Pair<Double, List<DailyBillItem>> pair = BillChartUtils.buildDailyItems(billEntities);
        // 判断账单历史是否显示引导提示
        if (pair.second != null && !pair.second.isEmpty()) {
            // The shown-flag is stored before the guide fires, so that the adapter's callback
            // offers the guide at most once per stored flag value.
            if (billDetailEnterCount >= 1 && !PrefHelper.getBoolean("has_show_slide_delete_guide", false)) {
                PrefHelper.putBoolean("has_show_slide_delete_guide", true);
                adapter.enableGuideShow(anchor -> {
                    // If the page is hidden when the adapter reports the anchor row, the flag is
                    // reset and guidePending is set, so onPageVisibilityChanged stores it later;
                    // the overlay below is built in either case.
                    if (!visibleToUser) {
                        guideType = 1;
                        PrefHelper.putBoolean("has_show_slide_delete_guide", false);
                        guidePending = true;
                    } else {
                        tabLayoutCopy.setVisibility(View.VISIBLE);
                        ViewUtils.setViewsVisibility(guideViews, View.INVISIBLE);
                    }

                    // The overlay highlights the anchor row with a rectangle and no padding, over
                    // the given background color, inside rootView.
                    GuideHelper.builderFactory.from(rootView)
                            .onBuild(() -> {
                                List<GuideShape> highlightShapes = new ArrayList<>();
                                highlightShapes.add(GuideShape.presets.rectangle);
                                return new GuideBuilder.Builder()
                                        .setTargetView(anchor)
                                        .setLayoutId(R.layout.layout_slide_delete_guide)
                                        .setPadding(new GuidePadding(0.0F, 0.0F, 0.0F))
                                        .setHighlightShapes(highlightShapes)
                                        .build();
                            })
                            .setBackgroundColor(Color.parseColor("#80000000"))
                            .onDismiss(() -> {
                                // Dismissing the overlay undoes the visibility changes made when
                                // the guide started.
                                tabLayoutCopy.setVisibility(View.GONE);
                                ViewUtils.setViewsVisibility(guideViews, View.VISIBLE);
                                // The dismiss callback returns a value, so null is returned here.
                                return null;
                            })
                            .show();
                });
            }
        }

        // 无账单时显示空状态项
        if (pair.second != null && !pair.second.isEmpty()) {
            // Real rows get the light background, while the single placeholder item uses a white
            // background.
            rootView.setBackgroundColor(Color.parseColor("#f6f6f6"));
            adapter.setList(pair.second);
        } else {
            rootView.setBackgroundColor(Color.WHITE);
            // itemType 3 marks the placeholder row, which the adapter draws as the empty state.
            List<DailyBillItem> list = new ArrayList<>();
            DailyBillItem dailyBillItem = new DailyBillItem();
            dailyBillItem.itemType = 3;  //判空标识
            list.add(dailyBillItem);
            adapter.setList(list);
        }

        // 显示 结余、支出 、收入
        if (adapter.getData() != null) {
            // Totals come from BillChartUtils.buildStats over the raw bills, not from the daily
            // rows.
            BalanceSummary summary = BillChartUtils.buildStats(billEntities, 1);
            // For example, an income of 500 and an expense of 320 give a balance of 180; when
            // expense exceeds income the balance is negative.
            double balance = summary.incomeTotal - summary.expenseTotal; // 结余 = 收入- 支出
            balanceText.setText(FormatUtils.formatMoney(balance));
            expendText.setText(FormatUtils.formatMoney(summary.expenseTotal));
            incomeText.setText(FormatUtils.formatMoney(summary.incomeTotal));

            // 计算剩余预算
            updateBudget(summary.expenseTotal); // 参数为：支出
        }
    }

    // 更新”本月预算“ 状态
    private void updateBudget(double expend) {
        // The budget row is visible only in month and week modes; in year mode it is hidden and no
        // lookup runs.
        budgetLayout.setVisibility(dateEvent.type == AppConfig.Query.BY_MONTH || dateEvent.type == AppConfig.Query.BY_WEEK ? View.VISIBLE : View.GONE);
        if (dateEvent.type == AppConfig.Query.BY_MONTH || dateEvent.type == AppConfig.Query.BY_WEEK) {
            // A fresh UUID is passed to every budget query, so each call to updateBudget builds a
            // new query.
            String uuid = IdGenerator.nextUuid();
            // The previous lookup is disposed first, so a late result from an earlier month or
            // week cannot overwrite the current one.
            RxDisposeUtils.dispose(budgetDisposable);
            if (dateEvent.type == AppConfig.Query.BY_WEEK) {
                budgetDisposable = DbManager.getInstance().observeWeekBudgets(uuid, dateEvent.weekStart, dateEvent.weekEnd)
                        .subscribe(budgets -> {
                            if (ListUtils.isNotEmpty(budgets)) {
                                NewBudgetEntity budget = budgets.get(0);
                                // Uses only the first budget returned. A budget of 1000 and an
                                // expense of 320 show 680 remaining in bold; an equal expense
                                // shows 0; an expense of 1200 shows 已超支.
                                if (budget.money >= expend) { // 剩余预算 大于 支出
                                    // 剩余预算
                                    budgetTip.setText("剩余预算");
                                    budgetText.setTextColor(Color.BLACK);
                                    budgetText.setText(FormatUtils.formatMoney(budget.money - expend));
                                    // 样式
                                    budgetText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
                                    budgetText.setTypeface(Typeface.DEFAULT_BOLD);
                                } else {
                                    // The week or month label is chosen from dateEvent.type at the
                                    // moment the result arrives.
                                    budgetTip.setText(dateEvent.type != AppConfig.Query.BY_MONTH ? "本周预算" : "本月预算");
                                    budgetText.setTextColor(Color.parseColor("#EC5658"));
                                    budgetText.setText("已超支");
                                    // 样式
                                    budgetText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
                                    budgetText.setTypeface(Typeface.DEFAULT);
                                }
                            } else {
                                // With no budget stored for the period, the row invites the user
                                // to set one; the click goes through the budget listener set in
                                // onViewCreated.
                                budgetTip.setText(dateEvent.type != AppConfig.Query.BY_MONTH ? "本周预算" : "本月预算");
                                budgetText.setTextColor(Color.parseColor("#EC5658"));
                                budgetText.setText("点击设置");
                                // 样式
                                budgetText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
                                budgetText.setTypeface(Typeface.DEFAULT);
                            }
                        }, throwable -> {
                        });
            } else {
                // Same display rules as the week branch, but queried by year and month.
                budgetDisposable = DbManager.getInstance().observeMonthBudgets(uuid, dateEvent.year, dateEvent.month)
                        .subscribe(budgets -> {
                            if (ListUtils.isNotEmpty(budgets)) {
                                NewBudgetEntity budget = budgets.get(0);
                                // A budget exactly equal to the expense counts as not exceeded and
                                // shows a remaining amount of 0.
                                if (budget.money >= expend) { // 剩余预算 大于 支出
                                    // 剩余预算
                                    budgetTip.setText("剩余预算");
                                    budgetText.setTextColor(Color.BLACK);
                                    budgetText.setText(FormatUtils.formatMoney(budget.money - expend));
                                    // 样式
                                    budgetText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
                                    budgetText.setTypeface(Typeface.DEFAULT_BOLD);
                                } else {
                                    budgetTip.setText(dateEvent.type != AppConfig.Query.BY_MONTH ? "本周预算" : "本月预算");
                                    budgetText.setTextColor(Color.parseColor("#EC5658"));
                                    budgetText.setText("已超支");
                                    // 样式
                                    budgetText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
                                    budgetText.setTypeface(Typeface.DEFAULT);
                                }
                            } else {
                                budgetTip.setText(dateEvent.type != AppConfig.Query.BY_MONTH ? "本周预算" : "本月预算");
                                budgetText.setTextColor(Color.parseColor("#EC5658"));
                                budgetText.setText("点击设置");
                                // 样式
                                budgetText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
                                budgetText.setTypeface(Typeface.DEFAULT);
                            }
                        }, throwable -> {

                        });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BillChangeEvent event) {
        // The list is always reloaded without the fallback; the check below may then redirect to
        // the current month.
        reloadBills(false);

        // When the first load fell back to the previous month and a bill is now added to the
        // current month, the view switches to the current month and reloads it once.
        if (event.bill != null && dateEvent.type == AppConfig.Query.BY_MONTH) {
            Calendar calendar = Calendar.getInstance();
            int y = calendar.get(Calendar.YEAR);
            int m = calendar.get(Calendar.MONTH) + 1;
            if (event.bill.year == y && event.bill.month == m) {
                // Setting currentMonthLoaded first means later bill changes in the current month
                // do not move dateEvent again.
                if (!currentMonthLoaded) {
                    currentMonthLoaded = true;
                    dateEvent.year = y;
                    dateEvent.month = m;
                    reloadBills(false);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BillDeleteFromDetailEvent event) {
        // Removes only the first bill whose id matches the event and redraws from the cached list
        // without querying the database.
        if (bills != null) {
            Iterator<BillEntity> iterator = bills.iterator();
            while (iterator.hasNext()) {
                BillEntity item = iterator.next();
                if (event.billId.equals(item.billId)) {
                    iterator.remove();
                    break;
                }
            }
            // The redraw runs even when no bill matched, which refreshes the totals and the
            // budget.
            showBills(bills);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BookChangeEvent event) { // 切换账本
        // The book name and the bills are reloaded for the new book, then the host activity
        // switches to its first page.
        loadCurrentBook();
        reloadBills(false);

        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).switchPage(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BookModifyEvent event) {
        // Only the displayed name changes; the bills are not reloaded.
        bookName = event.name;
        showBookName();
    }

    // 分类被删除后，移除相关账单
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DelClassifyEvent event) {
        // Unlike the delete handler, this removes every bill that matches both the type and the
        // sub-type name, then redraws.
        if (bills != null) {
            Iterator<BillEntity> iterator = bills.iterator();
            while (iterator.hasNext()) {
                BillEntity billEntity = iterator.next();
                // The sub-type name is compared by equals on each bill's own value.
                if (billEntity.type == event.type && billEntity.subTypeName.equals(event.subTypeName)) {
                    iterator.remove();
                }
            }
            showBills(bills);
        }
    }

    /**
     * 显示会员广告位
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExistFirstChargeEvent event) {
        // Re-reads the cached config and refreshes a banner only when its text field is non-empty;
        // an empty field leaves that banner as it was.
        String cache = PrefHelper.getString(AppConfig.Cache.FIRST_CHARGE_CONFIG, "");
        PayDescEntity entity = JsonUtils.parse(cache, PayDescEntity.class);

        // A config that fails to parse leaves both banners unchanged.
        if (entity != null) {
            // 全局广告位
            if (!TextUtils.isEmpty(entity.home_top)) {
                // 设置全局广告位相关的UI控件
                updateHomeTopPromo(entity);
            }

            // 悬浮广告位
            if (!TextUtils.isEmpty(entity.home_float)) {
                updateFloatPromo(entity);
            }


        }
    }

    /**
     * 会员状态更新后做的操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VipEvent event) {
        // 成为会员后隐藏广告位
        if (event.isVip) {
            // The banners are hidden directly here, without touching the persisted closed flags.
            showBookName(); // 刷新账本名称
            // These null checks cover a VipEvent that arrives after onCreate has registered the
            // fragment but before onViewCreated has bound the views.
            if (homeTopLayout != null) {
                homeTopLayout.setVisibility(View.GONE);
            }
            if (homeFloatLayout != null) {
                homeFloatLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 登出后显示数据为初始状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        // 显示列表数据
        if (bills != null) {
            // The cached list is emptied in place, so the redraw shows the placeholder row and
            // totals computed from no bills.
            bills.clear();
            showBills(bills);
        }

        // bookName is not cleared here, so the selector keeps the last known name.
        showBookName();

        // 隐藏月周期
        hideMonthStartViews();

    }

    /**
     * 刷新首充广告位
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DismissFirstChargeEvent event) {
        // 刷新全局广告位
        updateHomeTopPromo(null);

        // 刷新悬浮广告位
        updateFloatPromo(null);
    }

    /**
     * 每月开始日修改后重新加载账单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MonthStartEvent event) {
        // Reloads with no dialog and no fallback, so a changed cycle start day is applied to the
        // currently selected period.
        loadBills(false, false, 0);
    }

    /**
     * Looks up the current book on an io thread and shows its name on the main thread; the
     * subscription is bound to the fragment lifecycle.
     */
    private void loadCurrentBook() {
        // If no book id is stored, the default book is looked up.
        String currentUserId = PrefHelper.getString("current_used_book_id", BookIdProvider.getDefaultBookId());
        // The source emits only when the book exists; if the lookup finds nothing, no callback
        // runs and the name text keeps its current state.
        Flowable.create(new FlowableOnSubscribe<BookEntity>() {
            @Override
            public void subscribe(FlowableEmitter<BookEntity> emitter) throws Exception {
                BookEntity entity = DbManager.getInstance().getBookById(currentUserId);
                if (entity != null) {
                    emitter.onNext(entity);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<BookEntity>() {
                    @Override
                    public void accept(BookEntity book) throws Exception {
                        // The name view is made visible only once a book has been found.
                        bookNameText.setVisibility(View.VISIBLE);
                        bookName = book.name;
                        showBookName();
                    }
                });
    }

    /**
     * Sets whatever bookName currently holds, including null, and re-enables the book selector.
     */
    private void showBookName() {
        themeIcon.setVisibility(View.VISIBLE);
        bookNameText.setText(bookName);
        bookSelectLayout.setEnabled(true);
    }

    /**
     * 程序主页顶部的全局广告位
     */
    private void updateHomeTopPromo(PayDescEntity entity) {
        // Hides the top banner if the user is always allowed or not eligible, has closed it, or
        // the config or its home_top text is missing; otherwise it renders home_top as HTML.
        boolean canEnjoy = PrefHelper.getBoolean(AppConfig.Cache.CAN_ENJOYMENT_FIRST_CHARGE, false);
        // 不可享受广告则直接隐藏
        if (UserHelper.alwaysAllowed() || !canEnjoy) {
            homeTopLayout.setVisibility(View.GONE);
            return;
        }

        // 已关闭过广告位，则隐藏布局
        boolean hasClose = PrefHelper.getBoolean(AppConfig.Cache.HAS_CLOSE_HOME_TOP_AD, false);
        // The closed flag is checked before the config, so a closed banner stays hidden even after
        // a new config arrives.
        if (hasClose) {
            homeTopLayout.setVisibility(View.GONE);
            return;
        }

        // A null argument, as sent by onEvent(DismissFirstChargeEvent), makes the method read the
        // cached config instead.
        if (entity == null) {
            // 读取缓存
            String cache = PrefHelper.getString(AppConfig.Cache.FIRST_CHARGE_CONFIG, "");
            entity = JsonUtils.parse(cache, PayDescEntity.class);
        }
        if (entity == null) {
            homeTopLayout.setVisibility(View.GONE);
            return;
        }
        // 判断home_top数据是否存在，如果主页广告位的数据不存在，则隐藏 UI广告位控件
        if (TextUtils.isEmpty(entity.home_top)) {
            homeTopLayout.setVisibility(View.GONE);
            return;
        }

        // 显示广告位
        homeTopLayout.setVisibility(View.VISIBLE);
        // 显示广告位顶部文本
        homeTopText.setText(Html.fromHtml(entity.home_top));

    }

    /**
     * 首页右下角的悬浮广告
     */
    private void updateFloatPromo(PayDescEntity entity) {
        // Same gate order as the top banner, plus a countdown. When the ticker is running, an
        // ineligible or closed state also disposes it so that it stops updating a hidden view.
        boolean canEnjoy = PrefHelper.getBoolean(AppConfig.Cache.CAN_ENJOYMENT_FIRST_CHARGE, false);
        // 不可享受广告则直接隐藏
        if (UserHelper.alwaysAllowed() || !canEnjoy) {
            homeFloatLayout.setVisibility(View.GONE);
            RxDisposeUtils.dispose(floatDisposable);  // 不显示倒计时
            return;
        }

        // 已关闭过广告位，则隐藏布局
        boolean hasClose = PrefHelper.getBoolean(AppConfig.Cache.HAS_CLOSE_HOME_FLOAT_AD, false);
        if (hasClose) {
            RxDisposeUtils.dispose(floatDisposable);  // 不显示倒计时
            homeFloatLayout.setVisibility(View.GONE);
            return;
        }

        // As in the top banner, a null argument falls back to the cached config.
        if (entity == null) {
            // 读取缓存
            String cache = PrefHelper.getString(AppConfig.Cache.FIRST_CHARGE_CONFIG, "");
            entity = JsonUtils.parse(cache, PayDescEntity.class);
        }
        if (entity == null) {
            homeFloatLayout.setVisibility(View.GONE);
            return;
        }
        // 判断home_float数据是否存在，如果主页广告位的数据不存在，则隐藏 UI广告位控件
        if (TextUtils.isEmpty(entity.home_float)) {
            homeFloatLayout.setVisibility(View.GONE);
            return;
        }

        // 悬浮倒计时
        // 销毁之前实例
        RxDisposeUtils.dispose(floatDisposable);
        // 赋值开始倒计时的 时间
        long startShowTime = System.currentTimeMillis();

        // The first time the promo is shown, the start time is persisted, so the 30-minute window
        // is measured from that first showing, across restarts.
        long sharePrefTime = PrefHelper.getLong(AppConfig.Cache.HOME_FLOAT_START_SHOW_TIME, -1L);
        if (sharePrefTime == -1) {
            // 缓存开始显示时间
            PrefHelper.putLong(AppConfig.Cache.HOME_FLOAT_START_SHOW_TIME, startShowTime);
            sharePrefTime = startShowTime;
        }
        // 获取倒计时时长（30 分钟）
        countdownMillis = 1800000L - (startShowTime - sharePrefTime);
        // For example, a start stored 10 minutes ago leaves 1,800,000 - 600,000 = 1,200,000 ms;
        // the value fits in an int, so the cast keeps it intact.
        floatCountdown.setText(CalendarHelper.formatCountdown((int) countdownMillis, ":"));

        // When 30 minutes or more have passed, the countdown is zero or less, and the promo is
        // hidden without starting a ticker.
        if (countdownMillis > 0) {
            // Emits immediately and then every 10 ms. Because observeOn comes first, the tick
            // handler runs on the main thread and can update the views.
            floatDisposable = Flowable.intervalRange(0L, Long.MAX_VALUE, 0L,
                    10L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(final Long o) throws Exception {
                            // 减少
                            countdownMillis -= 10;
                            // Each tick subtracts a fixed 10 ms rather than reading the clock.
                            // Once the value drops below zero, the ticker stops and the promo is
                            // hidden and marked closed, so it is not shown again.
                            if (countdownMillis < 0) { // 倒计时完 隐藏悬浮窗
                                RxDisposeUtils.dispose(floatDisposable);
                                homeFloatLayout.setVisibility(View.GONE);
                                PrefHelper.putBoolean(AppConfig.Cache.HAS_CLOSE_HOME_FLOAT_AD, true);
                            } else {
                                floatCountdown.setText(CalendarHelper.formatCountdown((int) countdownMillis, ":"));
                            }
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    })
                    .subscribe();
            // The layout becomes visible only after the ticker is started, together with the price
            // and the promo text from the config.
            homeFloatLayout.setVisibility(View.VISIBLE);

            // 显示价格
            floatPrice.setText(entity.price);
            // 显示广告位下方的文本
            floatTip.setText(String.valueOf(entity.home_float));
        } else {
            // 倒计时已结束，不再显示
            homeFloatLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 显示月周期文本提示
     */
    private void showMonthStartTip() {
        // Shows the full cycle hint. It returns without touching visibility when the user has
        // closed the hint or the start day is 0.
        boolean hasCloseMonthStartTip = PrefHelper.getBoolean(AppConfig.Cache.HAS_CLOSE_MONTH_START_TIP, false);
        if (hasCloseMonthStartTip) {
            return;
        }

        // 查询月周期
        int monthStart = UserHelper.getMonthStartDay();
        // A start day of 0 leaves the hint views in whatever visibility they already had.
        if (monthStart == 0) {
            return;
        }
        // With start day 5 and month 3 selected, the cycle starts on the 5th of month 3; adding a
        // month and subtracting a day gives an end on the 4th of month 4.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, dateEvent.year); // 设置为所选年
        calendar.set(Calendar.MONTH, dateEvent.month - 1); // 所选月份
        calendar.set(Calendar.DAY_OF_MONTH, monthStart); //　设置选择的月开始

        String start = FormatUtils.formatDate(calendar.getTimeInMillis()); // 开始时间

        // The end is the day before the same start day in the next month, so consecutive cycles
        // neither overlap nor leave gaps.
        calendar.add(Calendar.MONTH, 1); // 加1个月
        calendar.add(Calendar.DAY_OF_MONTH, -1); //结束时间
        String end = FormatUtils.formatDate(calendar.getTimeInMillis());

        monthStartLayout.setVisibility(View.VISIBLE);
        spaceView.setVisibility(View.VISIBLE); //头部与列表之间的间隔
        arrowDown.setVisibility(View.VISIBLE);

        monthStartTip.setText(String.format("你设置的周期为%s-%s", start, end));
    }

    /**
     * 更新月开始时间
     */
    private void updateMonthStartDays() {
        // The compact cycle text is filled only after the full hint has been closed, which is the
        // reverse of the condition in showMonthStartTip.
        if (!PrefHelper.getBoolean(AppConfig.Cache.HAS_CLOSE_MONTH_START_TIP, false)) {
            return; // 未关闭，暂不设置周期提示文本
        }
        // 查询月周期
        int monthStart = UserHelper.getMonthStartDay();
        // Start days of 1 or below mean ordinary calendar months, so the text is cleared.
        if (monthStart <= 1) {
            monthStartDaysText.setText("");
            return;
        }

        // Only month mode has a cycle to describe; week and year modes clear the text.
        if (dateEvent.type == AppConfig.Query.BY_MONTH) { // 月周期
            String days = CycleTextUtils.formatCycleText(dateEvent.year, dateEvent.month, monthStart);
            monthStartDaysText.setText(days);
        } else {
            monthStartDaysText.setText("");
        }
    }

    /**
     * 隐藏月开始相关 view
     */
    private void hideMonthStartViews() {
        // Hides the layout, the spacer and the arrow together, matching the three views
        // showMonthStartTip makes visible.
        monthStartLayout.setVisibility(View.GONE);
        spaceView.setVisibility(View.GONE);
        arrowDown.setVisibility(View.GONE);
    }

}
