/*
 * Shows and edits per-item budgets for one book and one period (year, week or month), where the
 * items are classifies, members or tags according to budgetParams. loadBudgets picks the budget
 * query from the date type, combines it with the live list of items, and merges them by name into
 * rows that the adapter shows on the main thread. The fragment listens on EventBus from onCreate
 * until onDestroy. A SaveBudgetEvent writes the edited amounts back as saves and deletes. A login
 * event or a date selection rebuilds the list. budgetParams arrives through the arguments set in
 * newInstance and is read in onHandleArguments before the view is built.
 */
package app.backup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.adapter.SetChildBudgetAdapter;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.ClassifyEntity;
import com.melvetro.sbookkeeping.database.entity.MemberEntity;
import com.melvetro.sbookkeeping.database.entity.NewBudgetEntity;
import com.melvetro.sbookkeeping.entity.BudgetParamsEntity;
import com.melvetro.sbookkeeping.entity.SetChildBudgetEntity;
import com.melvetro.sbookkeeping.event.LoginSucEvent;
import com.melvetro.sbookkeeping.event.SaveBudgetEvent;
import com.melvetro.sbookkeeping.event.SetBudgetDatePopupSelectEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

public class BudgetPageFragment extends BaseFragment3 {
    /**
     * The one live query subscription; it is disposed before each reload and in onDestroy, so at
     * most one stream feeds the adapter.
     */
    private Disposable loadDisposable;

    private static final String ARG_DATA = "data";

    /**
     * Read from the arguments and later changed in place by date selections; its dateType and
     * subItemType choose which queries run and which fields new budgets get.
     */
    private BudgetParamsEntity budgetParams;
    private SetChildBudgetAdapter adapter;

    private void loadBudgets() {
        // Dropping the previous stream first stops an older period's query from overwriting the
        // rows of the newly chosen one.
        RxDisposeUtils.dispose(loadDisposable);
        String bookId = BookIdProvider.getCurrentBookId();
        Flowable<List<NewBudgetEntity>> src = null;
        // Only year and week are checked explicitly; any other dateType, month included, uses the
        // year+month query.
        if (budgetParams.dateType == AppConfig.Budget.DATE_TYPE_YEAR) {
            src = DbManager.getInstance().observeYearBudgetList(bookId, budgetParams.subItemType,
                    budgetParams.year);
        } else if (budgetParams.dateType == AppConfig.Budget.DATE_TYPE_WEEK) {
            src = DbManager.getInstance().observeWeekBudgetList(bookId, budgetParams.subItemType,
                    budgetParams.weekStart, budgetParams.weekEnd);
        } else {
            src = DbManager.getInstance().listMonthBudgets(bookId, budgetParams.subItemType,
                    budgetParams.year, budgetParams.month);
        }
        // If subItemType matches none of the three kinds, f stays null, nothing subscribes, and
        // the adapter keeps whatever rows it had.
        Flowable<List<SetChildBudgetEntity>> f = null;
        if (budgetParams.subItemType == AppConfig.Budget.SUB_ITEM_CLASSIFY) {
            // combineLatest emits only after both the classify list and the budget list have
            // emitted once, then again on every later change to either, so edits in the database
            // rebuild the rows.
            f = Flowable.combineLatest(DbManager.getInstance().observeClassifies(bookId, 0),
                    src, new BiFunction<List<ClassifyEntity>, List<NewBudgetEntity>, List<SetChildBudgetEntity>>() {
                        @Override
                        public List<SetChildBudgetEntity> apply(List<ClassifyEntity> classifies, List<NewBudgetEntity> newBudgetEntities) throws Exception {
                            // Budgets are keyed by subItemName; if two share a name, only the last
                            // one in the list is kept.
                            Map<String, NewBudgetEntity> temp = new HashMap<>();
                            for (NewBudgetEntity e : newBudgetEntities) {
                                temp.put(e.subItemName, e);
                            }
                            List<SetChildBudgetEntity> r = new ArrayList<>();
                            for (ClassifyEntity c : classifies) {
                                SetChildBudgetEntity p = new SetChildBudgetEntity();
                                p.type = AppConfig.Budget.SUB_ITEM_CLASSIFY;
                                p.subType = c.subType;
                                p.subTypeName = c.subTypeName;
                                // A matched budget is removed from temp so it is not appended
                                // again as a leftover. Example: classifies Food and Rent with
                                // budgets Food 300 and Gift 50 produce the rows Gift 50, Food 300,
                                // then Rent with no budget.
                                if (temp.containsKey(p.subTypeName)) {
                                    p.budget = temp.get(c.subTypeName);
                                    if (p.budget != null) {
                                        p.money = p.budget.money;
                                    }
                                    temp.remove(c.subTypeName);
                                }
                                r.add(p);
                            }
                            // budgets left over have no matching item; they go to the top
                            if (temp.size() > 0) {
                                List<SetChildBudgetEntity> addList = new ArrayList<>();
                                for (NewBudgetEntity b : temp.values()) {
                                    SetChildBudgetEntity p = new SetChildBudgetEntity();
                                    p.type = AppConfig.Budget.SUB_ITEM_CLASSIFY;
                                    p.subType = b.classifyType;
                                    p.subTypeName = b.subItemName;
                                    p.budget = b;
                                    if (b != null) {
                                        p.money = b.money;
                                    }
                                    addList.add(p);
                                }
                                // Leftover budgets are inserted at index 0 in HashMap iteration
                                // order, which is not sorted.
                                r.addAll(0, addList);
                            }
                            return r;
                        }
                    });
        } else if (budgetParams.subItemType == AppConfig.Budget.SUB_ITEM_MEMBER) {
            f = Flowable.combineLatest(DbManager.getInstance().observeMembers(),
                    src, new BiFunction<List<MemberEntity>, List<NewBudgetEntity>, List<SetChildBudgetEntity>>() {
                        @Override
                        public List<SetChildBudgetEntity> apply(List<MemberEntity> memberEntities, List<NewBudgetEntity> newBudgetEntities) throws Exception {
                            Map<String, NewBudgetEntity> temp = new HashMap<>();
                            for (NewBudgetEntity e : newBudgetEntities) {
                                temp.put(e.subItemName, e);
                            }
                            List<SetChildBudgetEntity> r = new ArrayList<>();
                            for (MemberEntity c : memberEntities) {
                                SetChildBudgetEntity p = new SetChildBudgetEntity();
                                p.type = AppConfig.Budget.SUB_ITEM_MEMBER;
                                // The member with type 0 is shown and matched under the current
                                // user's display name, so their budget is found only while
                                // subItemName equals that name.
                                p.memberName = c.type == 0 ? UserHelper.getShowUserName() : c.memberName;
                                p.memberType = c.type;
                                p.memberUrl = c.headerImg;
                                // Matching uses the display name computed above, not the stored
                                // memberName, for type-0 members.
                                if (temp.containsKey(p.memberName)) {
                                    p.budget = temp.get(p.memberName);
                                    if (p.budget != null) {
                                        p.money = p.budget.money;
                                    }
                                    temp.remove(p.memberName);
                                }
                                r.add(p);
                            }
                            if (temp.size() > 0) {
                                List<SetChildBudgetEntity> addList = new ArrayList<>();
                                for (NewBudgetEntity b : temp.values()) {
                                    SetChildBudgetEntity p = new SetChildBudgetEntity();
                                    p.type = AppConfig.Budget.SUB_ITEM_MEMBER;
                                    p.memberName = b.subItemName;
                                    p.memberType = b.memberType;
                                    p.memberUrl = b.memberHeadUrl;
                                    p.budget = b;
                                    if (b != null) {
                                        p.money = b.money;
                                    }
                                    addList.add(p);
                                }
                                r.addAll(0, addList);
                            }
                            return r;
                        }
                    });
        } else if (budgetParams.subItemType == AppConfig.Budget.SUB_ITEM_TAG) {
            // Tags use the same merge, matched on tagName and with leftovers placed first.
            f = Flowable.combineLatest(DbManager.getInstance().observeTags(),
                    src, new BiFunction<List<TagEntity>, List<NewBudgetEntity>, List<SetChildBudgetEntity>>() {
                        @Override
                        public List<SetChildBudgetEntity> apply(List<TagEntity> tags, List<NewBudgetEntity> newBudgetEntities) throws Exception {
                            Map<String, NewBudgetEntity> temp = new HashMap<>();
                            for (NewBudgetEntity e : newBudgetEntities) {
                                temp.put(e.subItemName, e);
                            }
                            List<SetChildBudgetEntity> r = new ArrayList<>();
                            for (TagEntity c : tags) {
                                SetChildBudgetEntity p = new SetChildBudgetEntity();
                                p.type = AppConfig.Budget.SUB_ITEM_TAG;
                                p.tagName = c.tagName;
                                if (temp.containsKey(p.tagName)) {
                                    p.budget = temp.get(p.tagName);
                                    if (p.budget != null) {
                                        p.money = p.budget.money;
                                    }
                                    temp.remove(p.tagName);
                                }
                                r.add(p);
                            }
                            if (temp.size() > 0) {
                                List<SetChildBudgetEntity> addList = new ArrayList<>();
                                for (NewBudgetEntity b : temp.values()) {
                                    SetChildBudgetEntity p = new SetChildBudgetEntity();
                                    p.type = AppConfig.Budget.SUB_ITEM_TAG;
                                    p.tagName = b.subItemName;
                                    p.budget = b;
                                    if (b != null) {
                                        p.money = b.money;
                                    }
                                    addList.add(p);
                                }
                                r.addAll(0, addList);
                            }
                            return r;
                        }
                    });
        }
        if (f != null) {
            // The queries run on the io scheduler and the results are delivered on the main
            // thread, because setList changes views.
            loadDisposable = f.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<SetChildBudgetEntity>>() {
                        @Override
                        public void accept(List<SetChildBudgetEntity> setChildBudgetEntities) throws Exception {
                            adapter.setList(setChildBudgetEntities);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Any error shows a toast and ends this stream; the rows are not
                            // updated again until loadBudgets runs anew.
                            ToastUtils.show("发生错误");
                        }
                    });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_set_child_budget;
    }

    /**
     * The params entity travels serialized in the arguments and is read back in onHandleArguments.
     */
    public static BudgetPageFragment newInstance(BudgetParamsEntity entity) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATA, entity);
        BudgetPageFragment fragment = new BudgetPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Before onViewCreated has built the adapter, this returns a new empty list instead of rows.
     */
    public List<SetChildBudgetEntity> getBudgetItems() {
        if (adapter == null) {
            return new ArrayList<>();
        }
        return adapter.getData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate, before any view exists, lets events arrive while adapter is
        // still null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxDisposeUtils.dispose(loadDisposable);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SaveBudgetEvent e) {
        // Each row maps to one of four outcomes. An existing budget with money null or 0 is
        // deleted by id. An existing budget with any other money is updated. A new row with money
        // null or at most 0 is skipped. Any other new row becomes a new budget. Example: rows A
        // (budget, 0), B (budget, 20), C (none, 5) and D (none, -1) give delete A, save B at
        // position 1 and C at position 2, and skip D.
        List<SetChildBudgetEntity> items = adapter.getData();
        List<NewBudgetEntity> saveBudgetList = new ArrayList<>();
        List<String> deleteLists = new ArrayList<>();
        int len = items.size();
        for (int i = 0; i < len; i++) {
            SetChildBudgetEntity b = items.get(i);
            NewBudgetEntity p = null;
            if (b.budget != null) {
                // The zero check covers existing budgets only; a negative amount on an existing
                // budget is saved, not deleted.
                if (b.money == null || b.money == 0.0) {
                    deleteLists.add(b.budget.budgetId);
                    continue;
                }
                p = b.budget;
            } else {
                if (b.money == null || b.money <= 0.0) {
                    continue;
                }
                p = new NewBudgetEntity();
                // A new budget gets a fresh id, the current book, and every period field from
                // budgetParams, whichever dateType is active.
                p.budgetId =  BookIdProvider.generateId();
                p.bookId = BookIdProvider.getCurrentBookId();
                p.dateType = budgetParams.dateType;
                p.year = budgetParams.year;
                p.month = budgetParams.month;
                p.weekStart = budgetParams.weekStart;
                p.weekEnd = budgetParams.weekEnd;
                p.subItemType = budgetParams.subItemType;
                // Which name the budget stores depends on the row's type; this is the same name
                // loadBudgets later matches on.
                if (b.type == AppConfig.Budget.SUB_ITEM_CLASSIFY) {
                    p.subItemName = b.subTypeName;
                    p.classifyType = b.subType;
                } else if (b.type == AppConfig.Budget.SUB_ITEM_MEMBER) {
                    p.subItemName = b.memberName;
                    p.memberType = b.memberType;
                    p.memberHeadUrl = b.memberUrl;
                } else if (b.type == AppConfig.Budget.SUB_ITEM_TAG) {
                    p.subItemName = b.tagName;
                }
            }
            p.money = b.money;
            // The position is the row's index in the displayed list, so leftover rows at the top
            // are saved with the lowest positions.
            p.position = i;
            p.isBackup = 0;
            saveBudgetList.add(p);
        }
        // The database is called only when there is something to save or delete; both calls can
        // run for one event.
        if (ListUtils.isNotEmpty(saveBudgetList)) {
            DbManager.getInstance().saveBudgets(saveBudgetList);
        }
        if (ListUtils.isNotEmpty(deleteLists)) {
            DbManager.getInstance().deleteBudgets(BookIdProvider.getCurrentBookId(), deleteLists);
        }
    }

    @Override
    public void onHandleArguments(@NonNull Bundle args) {
        super.onHandleArguments(args);
        // Must run before onViewCreated, since loadBudgets dereferences budgetParams.
        budgetParams = (BudgetParamsEntity) args.getSerializable(ARG_DATA);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final RecyclerView rvBudget = view.findViewById(R.id.rv_budget);
        // With no item animator, replacing the whole list on each emission runs no row animations.
        rvBudget.setItemAnimator(null);
        rvBudget.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SetChildBudgetAdapter();
        View emptyView;
        // A logged-in user sees a plain empty-data view; otherwise the empty view's button calls
        // UserHelper.loginWithWeChat with the host activity.
        if (UserHelper.isLoggedIn()) {
            emptyView = LayoutInflater.from(BookKeepingApp.appContext).inflate(R.layout.layout_found_member_empty, null);
            ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无数据");
        } else {
            emptyView = LayoutInflater.from(BookKeepingApp.appContext).inflate(R.layout.layout_empty_not_vip, null);
            emptyView.findViewById(R.id.tv_open_vip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserHelper.loginWithWeChat(null, (BaseActivity) activity);
                }
            });
        }
        adapter.setEmptyView(emptyView);
        // When a row's field gains focus, the list scrolls to that row so the edited field stays
        // in view.
        adapter.setFocusCallback(new SetChildBudgetAdapter.IFocusChangeCallback() {
            @Override
            public void onFocus(int position) {
                rvBudget.smoothScrollToPosition(position);
            }
        });
        rvBudget.setAdapter(adapter);
        // Logged-out users get no query; rows appear only after LoginSucEvent triggers
        // loadBudgets.
        if (UserHelper.isLoggedIn()) {
            loadBudgets();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSucEvent e) {
        // A null adapter means the view is not built yet; onViewCreated will then load on its own,
        // because the user is logged in.
        if (adapter != null) {
            View emptyView = LayoutInflater.from(BookKeepingApp.appContext).inflate(R.layout.layout_found_member_empty, null);
            ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无数据");
            adapter.setEmptyView(emptyView);
            loadBudgets();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SetBudgetDatePopupSelectEvent e) {
        // Only the fields of the chosen type are updated; the others keep their old values, so
        // choosing a week leaves year and month as they were. For an unknown type, dateType is
        // unchanged, but the list still reloads.
        if (e.event.type == AppConfig.Query.BY_WEEK) {
            budgetParams.dateType = AppConfig.Budget.DATE_TYPE_WEEK;
            budgetParams.weekStart = e.event.weekStart;
            budgetParams.weekEnd = e.event.weekEnd;
        } else if (e.event.type == AppConfig.Query.BY_MONTH) {
            budgetParams.dateType = AppConfig.Budget.DATE_TYPE_MONTH;
            budgetParams.year = e.event.year;
            budgetParams.month = e.event.month;
        } else if (e.event.type == AppConfig.Query.BY_YEAR) {
            budgetParams.dateType = AppConfig.Budget.DATE_TYPE_YEAR;
            budgetParams.year = e.event.year;
        }
        loadBudgets();
    }
}
