/*
 * Drives a summary screen: it shows the user's avatar, the members of the user's invite group,
 * bills from the current and two previous months, and an expense or income breakdown for the
 * current year. Repository streams fill the month list and the year summary. A login-service
 * callback fills the member grid. The fragment registers for EventBus and theme callbacks in
 * onCreate, before any view exists. onViewCreated then binds the views and starts the first loads,
 * and later events (login, logout, book change, profile edit, member removal) re-run the matching
 * load or patch the shown views.
 */
package com.melvetro.sbookkeeping.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.login.BeeLoginAssistant;
import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.BillEditActivity;
import com.melvetro.sbookkeeping.activity.ShareMemberListActivity;
import com.melvetro.sbookkeeping.activity.YearBillActivity;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.event.BookChangeEvent;
import com.melvetro.sbookkeeping.event.LoginSucEvent;
import com.melvetro.sbookkeeping.event.LogoutEvent;
import com.melvetro.sbookkeeping.event.ModifyPersonInfoEvent;
import com.melvetro.sbookkeeping.event.RemoveShareMemberEvent;
import com.melvetro.sbookkeeping.event.ToChartPageEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.theme.IThemeListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.login.base.api.IInviteGroupCallback;
import com.login.base.repository.bean.UserInfo;

import app.backup.BaseFragment3;
import app.backup.BillChartUtils;
import app.backup.BookIdProvider;
import app.backup.BookKeepingRepository;
import app.backup.CalendarHelper;
import app.backup.ChartData;
import app.backup.InviteCodeHelper;
import app.backup.ListUtils;
import app.backup.FoundMemberAdapter;
import app.backup.MonthSummaryItem;
import app.backup.RxDisposeUtils;
import app.backup.ShareAdapter;
import app.backup.ShareMemberItem;
import app.backup.ThemeManager;
import app.backup.ToastUtils;
import app.backup.YearAdapter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

public class FoundFragment extends BaseFragment3 implements IThemeListener {
    private ImageView headerImage;
    private RecyclerView shareRecycler;
    private ViewGroup emptyShareGroup;
    private ViewGroup hasInvitedGroup;
    private ShareAdapter shareAdapter;
    private YearAdapter yearAdapter;
    private View yearMoreView;
    private FoundMemberAdapter memberAdapter;
    private CheckedTextView expendCheckView;
    private CheckedTextView incomeCheckView;
    /**
     * Starts on the expense side; the two check views flip it, and renderSummary reads it to pick
     * totals and lists. The member-click handler also forwards it in the chart-page event.
     */
    private boolean expendSelected = true;
    /**
     * Latest result of the year query, kept so switching between expense and income re-renders
     * without querying again.
     */
    private ChartData yearSummary;
    /**
     * Kept so each reload can dispose the previous subscription, and onDestroy can end the stream.
     */
    private Disposable recentBillsDisposable;
    /**
     * Kept for the same reason as the recent-bills subscription: disposed before each reload and
     * in onDestroy.
     */
    private Disposable yearSummaryDisposable;
    private ViewGroup expIncLayout;

    private void loadYearSummary() {
        // Disposing first means a repeated call, such as after a book change, replaces the old
        // observer instead of adding a second one that would also write yearSummary.
        RxDisposeUtils.dispose(yearSummaryDisposable);
        final Calendar calendar = Calendar.getInstance();
        // Queries bills of the current book for the calendar year of the moment of the call.
        yearSummaryDisposable = BookKeepingRepository.getInstance().observeBillsByTypeAndDate(
            BookIdProvider.getBookId(), calendar.get(Calendar.YEAR)
        ).map(new Function<List<BillEntity>, ChartData>() {
            @Override
            public ChartData apply(List<BillEntity> entities) throws Exception {
                // A null or empty result becomes a ChartData with hasData false, so the subscriber
                // takes the clearSummary branch instead of building charts from nothing.
                if (entities == null || entities.isEmpty()) {
                    ChartData data = new ChartData();
                    data.hasData = false;
                    return data;
                }
                // Passes the same year used for the query and the current time to the chart
                // builder.
                return BillChartUtils.buildChartData(entities, 
                    3, 2, calendar.get(Calendar.YEAR), 
                    1, System.currentTimeMillis(), false);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ChartData>() {
            @Override
            public void accept(ChartData data) throws Exception {
                yearSummary = data;
                // hasData decides between hiding the expense/income block and filling it.
                if (!yearSummary.hasData) {
                    clearSummary();
                } else {
                    renderSummary();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    private void loadShareMembers() {
        // Fetches the invite group of the current user id. The callback fills the grid and toggles
        // between the empty-share and invited groups.
        BeeLoginAssistant.fetchInviteGroupInfo(UserHelper.getUserId(), new IInviteGroupCallback() {
            @Override
            public void onSuccess(List<UserInfo.Partner> partners) {
                if (ListUtils.isNotEmpty(partners)) {
                    // Exactly one of the two groups is visible after each callback: invited when
                    // partners exist, empty otherwise or on failure.
                    emptyShareGroup.setVisibility(View.GONE);
                    hasInvitedGroup.setVisibility(View.VISIBLE);
                    List<ShareMemberItem> items = new ArrayList<>();
                    for (UserInfo.Partner partner : partners) {
                        // Each partner becomes a regular item, with addButton false, holding
                        // avatar, display name and uuid. The uuid is what the profile-edit handler
                        // later matches against.
                        items.add(new ShareMemberItem(partner.getUserAvatarUrl(), partner.getShowUserName(), partner.getUuid(), false));
                    }
                    // Only a share master gets a trailing add-button item; its empty fields mark
                    // it as a placeholder tile rather than a person.
                    if (UserHelper.isShareMasterFlag()) {
                        items.add(new ShareMemberItem("", "", "", true));
                    }
                    shareAdapter.setList(items);
                } else {
                    emptyShareGroup.setVisibility(View.VISIBLE);
                    hasInvitedGroup.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                emptyShareGroup.setVisibility(View.VISIBLE);
                hasInvitedGroup.setVisibility(View.GONE);
            }
        });
    }

    private void loadRecentBills() {
        // Cancels any earlier recent-bills stream before starting a new one for the current book.
        RxDisposeUtils.dispose(recentBillsDisposable);
        final Calendar calendar = Calendar.getInstance();
        //查询近三个月的账本
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -2);
        long monthStartTime = CalendarHelper.getMonthStartTime(calendar.getTimeInMillis());
        recentBillsDisposable = BookKeepingRepository.getInstance().observeBillsByMemberTime(BookIdProvider.getBookId(), monthStartTime).subscribe(new Consumer<List<BillEntity>>() {
            @Override
            public void accept(List<BillEntity> entities) throws Exception {
                // With bills, the "more" entry is shown and the monthly items come from
                // BillChartUtils. With none, the list is cleared so the adapter shows its empty
                // view, which opens bill entry.
                if (ListUtils.isNotEmpty(entities)) {
                    yearMoreView.setVisibility(View.VISIBLE);
                    List<MonthSummaryItem> items = BillChartUtils.buildMonthlyItems(entities);
                    yearAdapter.setList(items);
                } else {
                    yearMoreView.setVisibility(View.GONE);
                    yearAdapter.setList(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    private void renderSummary() {
        // Guards clicks on the expense/income toggles that arrive before the first year result.
        if (yearSummary == null) {
            clearSummary();
            return;
        }
        expIncLayout.setVisibility(View.VISIBLE);
        // Both the header data and the list follow expendSelected. When it is true the adapter
        // gets totalExpend and expendList; otherwise it gets totalIncome and incomeList.
        memberAdapter.setData(expendSelected, expendSelected ? yearSummary.totalExpend : yearSummary.totalIncome);
        memberAdapter.setList(expendSelected ? yearSummary.expendList : yearSummary.incomeList);
    }

    private void clearSummary() {
        // Clearing the list lets the member adapter fall back to its empty view; the whole
        // expense/income block is hidden as well.
        memberAdapter.setList(null);
        expIncLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens here, before views exist, so the subscribers below depend on
        // onViewCreated having already bound their views.
        EventBus.getDefault().register(this);
        ThemeManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both repository streams are disposed so they stop delivering into a destroyed fragment.
        RxDisposeUtils.dispose(recentBillsDisposable);
        RxDisposeUtils.dispose(yearSummaryDisposable);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSucEvent event) {
        loadShareMembers();
    }

    @Override
    public void onThemeStyleChange(int themeStyle) {
        // Null checks are needed because the theme listener is registered in onCreate and can fire
        // before onViewCreated creates the adapters.
        if (yearAdapter != null) {
            yearAdapter.notifyDataSetChanged();
        }
        if (memberAdapter != null) {
            memberAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_found;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The avatar falls back to the default user drawable both while loading and when loading
        // fails.
        headerImage = view.findViewById(R.id.iv_found_my_header);
        // 加载用户头像
        Glide.with(headerImage)
            .load(UserHelper.getUserHeaderUrl())
            .placeholder(R.drawable.icon_theme_user_default)
            .error(R.drawable.icon_theme_user_default)
            .into(headerImage);
        final View inviteView = view.findViewById(R.id.vg_invite);
        inviteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user gets the invite code copied, or the toast when the stored code
                // is empty. Otherwise, tapping starts the WeChat login, and a later LoginSucEvent
                // loads the members.
                if (UserHelper.isLoggedIn()) {
                    String inviteCode = UserHelper.getInviteCode();
                    if (TextUtils.isEmpty(inviteCode)) {
                        ToastUtils.show("数据异常，请重新打开APP重试");
                    } else {
                        InviteCodeHelper.copy(inviteCode);
                    }
                } else {
                    UserHelper.loginWithWeChat(null, (BaseActivity) activity);
                }
            }
        });
        view.findViewById(R.id.iv_share_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, ShareMemberListActivity.class));
            }
        });
        emptyShareGroup = view.findViewById(R.id.vg_empty_share);
        hasInvitedGroup = view.findViewById(R.id.vg_has_invited);
        shareRecycler = view.findViewById(R.id.rv_share);
        // Share members are laid out five per row.
        GridLayoutManager memberLayoutManager = new GridLayoutManager(BookKeepingApp.appContext, 5);
        shareRecycler.setLayoutManager(memberLayoutManager);
        shareRecycler.setItemAnimator(null);
        shareAdapter = new ShareAdapter();
        shareAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                ShareMemberItem item = shareAdapter.getItem(i);
                // Only the trailing add-button tile reacts; it reuses the invite view's click
                // logic through performClick, so both entry points behave the same.
                if (item.addButton) {
                    inviteView.performClick();
                }
            }
        });
        shareRecycler.setAdapter(shareAdapter);
        yearMoreView = view.findViewById(R.id.iv_year_more);
        RecyclerView yearRecycler = view.findViewById(R.id.rv_year);
        LinearLayoutManager yearLayoutManager = new LinearLayoutManager(BookKeepingApp.appContext);
        yearRecycler.setLayoutManager(yearLayoutManager);
        yearRecycler.setItemAnimator(null);
        yearAdapter = new YearAdapter();
        View emptyYearView = LayoutInflater.from(BookKeepingApp.appContext).inflate(R.layout.layout_found_year_empty, null);
        emptyYearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, BillEditActivity.class));
            }
        });
        yearAdapter.setEmptyView(emptyYearView);
        yearAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                MonthSummaryItem item = yearAdapter.getItem(i);
                // Placeholder rows are not clickable.
                if (!item.placeholder) {
                    // The month number is taken from the label by stripping the month character,
                    // so a label of 3月 opens month 3. A label that fails to parse leaves month at
                    // -1, and that value is still passed to YearBillActivity.start.
                    String monthText = item.monthLabel.replace("月", "");
                    int month = -1;
                    try {
                        month = Integer.parseInt(monthText);
                    } catch (Exception ignored) {
                    }
                    YearBillActivity.start(activity, month);
                }
            }
        });
        yearRecycler.setAdapter(yearAdapter);
        yearMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, YearBillActivity.class));
            }
        });
        RecyclerView memberRecycler = view.findViewById(R.id.rv_member);
        LinearLayoutManager memberListLayoutManager = new LinearLayoutManager(BookKeepingApp.appContext);
        memberRecycler.setLayoutManager(memberListLayoutManager);
        memberRecycler.setItemAnimator(null);
        memberAdapter = new FoundMemberAdapter();
        View emptyMemberView = LayoutInflater.from(BookKeepingApp.appContext).inflate(R.layout.layout_found_member_empty, null);
        emptyMemberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, BillEditActivity.class));
            }
        });
        memberAdapter.setEmptyView(emptyMemberView);
        memberAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // A click on any member row posts the same chart-page event; the item position is
                // not used, only whether the expense side is selected.
                EventBus.getDefault().post(new ToChartPageEvent(2, expendSelected));
            }
        });
        memberRecycler.setAdapter(memberAdapter);

        expendCheckView = view.findViewById(R.id.ct_expend);
        incomeCheckView = view.findViewById(R.id.ct_income);
        expIncLayout = view.findViewById(R.id.vg_exp_inc);
        expendCheckView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two check views act as a pair. Clicking the one already checked does
                // nothing; clicking the other swaps both states, updates expendSelected and
                // re-renders from the cached yearSummary.
                if (!expendCheckView.isChecked()) {
                    expendCheckView.setChecked(true);
                    incomeCheckView.setChecked(false);
                    expendSelected = true;
                    renderSummary();
                }
            }
        });
        incomeCheckView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!incomeCheckView.isChecked()) {
                    expendCheckView.setChecked(false);
                    incomeCheckView.setChecked(true);
                    expendSelected = false;
                    renderSummary();
                }
            }
        });
        //登录时请求分享成员
        if (UserHelper.isLoggedIn()) {
            // Members are only requested when logged in. The recent bills and the year summary
            // load regardless, from the current book id.
            loadShareMembers();
        }
        loadRecentBills();
        this.loadYearSummary();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        // Logout shows the empty-share group and hides the invited group.
        emptyShareGroup.setVisibility(View.VISIBLE);
        hasInvitedGroup.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BookChangeEvent event) {
        // A book change reloads both repository queries, since both take
        // BookIdProvider.getBookId() at subscription time.
        loadRecentBills();
        loadYearSummary();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModifyPersonInfoEvent event) {
        // The avatar is reloaded only when the event carries a new head URL; an empty value keeps
        // the current image.
        if (!TextUtils.isEmpty(event.headUrl)) {
            // 加载用户头像
            Glide.with(headerImage)
                .load(event.headUrl)
                .placeholder(R.drawable.icon_theme_user_default)
                .error(R.drawable.icon_theme_user_default)
                .into(headerImage);
        }
        // Finds the first grid item whose uuid equals the current user id. It applies only the
        // non-empty fields of the event to that item, refreshes just that position and stops
        // searching.
        List<ShareMemberItem> items = shareAdapter.getData();
        for (ShareMemberItem item : items) {
            if (item == null) {
                continue;
            }
            if (UserHelper.getUserId().equals(item.uuid)) {
                if (!TextUtils.isEmpty(event.headUrl)) {
                    item.avatarUrl = event.headUrl;
                }
                if (!TextUtils.isEmpty(event.name)) {
                    item.name = event.name;
                }
                shareAdapter.notifyItemChanged(shareAdapter.getItemPosition(item));
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveShareMemberEvent event) {
        //删除成员后，重新加载
        loadShareMembers();
    }
}
