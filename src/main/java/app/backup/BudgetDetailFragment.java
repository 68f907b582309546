/*
 * Lists each budget of the current book next to the amount spent against it over a chosen week,
 * month or year, grouped by classify, member or tag. loadData picks a budget stream from DbManager
 * by the date type in params. For each emitted list it computes one spend sum per budget on an IO
 * thread, then hands the rows to the adapter on the main thread. Date selection and login events
 * arrive through EventBus and both rerun loadData. The adapter's callbacks delete a budget in the
 * background or open the budget editor with the current range.
 */
package app.backup;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.NewBudgetEditActivity;
import com.melvetro.sbookkeeping.adapter.BudgetDetailAdapter;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.NewBudgetEntity;
import com.melvetro.sbookkeeping.entity.BudgetDetailEntity;
import com.melvetro.sbookkeeping.entity.BudgetParamsEntity;
import com.melvetro.sbookkeeping.event.BudgetDetailDatePopupSelectEvent;
import com.melvetro.sbookkeeping.event.DatePopupSelectEvent;
import com.melvetro.sbookkeeping.event.LoginSucEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.widget.swipe.SwipeItemLayout;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

public class BudgetDetailFragment extends BaseFragment3 {
    private static final String ARG_DATA = "data";
    private BudgetDetailAdapter adapter;
    /**
     * Read from the arguments, then changed in place by date selection events, so it holds the
     * range on screen.
     */
    private BudgetParamsEntity params;
    /**
     * The live subscription to the budget stream, kept so it can be ended before a new query
     * starts or when the fragment is destroyed.
     */
    private Disposable disposable;

    /**
     * Needs params from onHandleArguments and the adapter from onViewCreated. Disposing first
     * means only the newest query feeds the adapter; otherwise a stream for an older range could
     * keep emitting over the new one.
     */
    private void loadData() {
        RxDisposeUtils.dispose(disposable);
        final String bookId = BookIdProvider.getCurrentBookId();
        Flowable<List<NewBudgetEntity>> flowable;
        // Only year and week are tested, so any other date type, month included, uses the month
        // query.
        if (params.dateType == AppConfig.Budget.DATE_TYPE_YEAR) {
            flowable = DbManager.getInstance().observeYearBudgetList(bookId, params.subItemType, params.year);
        } else if (params.dateType == AppConfig.Budget.DATE_TYPE_WEEK) {
            flowable = DbManager.getInstance().observeWeekBudgetList(bookId, params.subItemType , params.weekStart, params.weekEnd);
        } else {
            flowable = DbManager.getInstance().listMonthBudgets(bookId, params.subItemType, params.year, params.month);
        }
        // The subscription starts only when the chosen query returned a stream; otherwise the
        // adapter keeps whatever it showed before.
        if (flowable != null) {
            disposable = flowable.map(new Function<List<NewBudgetEntity>, List<BudgetDetailEntity>>() {
                @Override
                public List<BudgetDetailEntity> apply(List<NewBudgetEntity> budgetEntities) throws Exception {
                    List<BudgetDetailEntity> list = new ArrayList<>();
                    // Read once per emitted list, so every row in one pass uses the same code.
                    final int vipTypeCode = UserHelper.getVipTypeCode();
                    for (NewBudgetEntity budgetEntity : budgetEntities) {
                        BudgetDetailEntity detailEntity = new BudgetDetailEntity();
                        detailEntity.budget = budgetEntity.money;
                        detailEntity.subItemType = params.subItemType;
                        detailEntity.bookId = budgetEntity.bookId;
                        detailEntity.budgetId = budgetEntity.budgetId;
                        // Each sub-item type fills its own display fields and uses its own family
                        // of sum queries. A type that matches none of the three leaves expend at
                        // its default and sets only the shared fields.
                        if (params.subItemType == AppConfig.Budget.SUB_ITEM_CLASSIFY) {
                            detailEntity.subType = budgetEntity.classifyType;
                            detailEntity.subTypeName = budgetEntity.subItemName;
                            if (params.dateType == AppConfig.Budget.DATE_TYPE_YEAR) {
                                detailEntity.expend = DbManager.getInstance().sumBillsByKey(bookId, budgetEntity.subItemName, params.year);
                            } else if (params.dateType == AppConfig.Budget.DATE_TYPE_WEEK) {
                                detailEntity.expend = DbManager.getInstance().sumBillsByKeyRange(bookId, budgetEntity.subItemName, params.weekStart, params.weekEnd);
                            } else {
                                // For month budgets with a code above 1, the bounds come from
                                // CalendarHelper.getMonthRange for that year, month and code, and
                                // a range sum is used. With 1 or less, the per-month sum query is
                                // used instead. The member and tag branches below repeat this
                                // split.
                                if(vipTypeCode > 1) {
                                    final Pair<Long, Long> pair = CalendarHelper.getMonthRange(params.year, params.month, vipTypeCode);
                                    detailEntity.expend = DbManager.getInstance().sumBillsByKeyRange(bookId, budgetEntity.subItemName, pair.first, pair.second);
                                }else{
                                    detailEntity.expend = DbManager.getInstance().sumBillsByKeyOfMonth(bookId, budgetEntity.subItemName, params.year, params.month);
                                }
                            }
                        } else if(params.subItemType == AppConfig.Budget.SUB_ITEM_MEMBER) {
                            detailEntity.memberName = budgetEntity.subItemName;
                            detailEntity.memberType = budgetEntity.memberType;
                            detailEntity.memberUrl = budgetEntity.memberHeadUrl;
                            // Member and tag sums are given the name wrapped in these markers, not
                            // the bare name. For example, a member named Tom is queried as
                            // "*#Tom#*".
                            final String key = "*#"+budgetEntity.subItemName+"#*";
                            if (params.dateType == AppConfig.Budget.DATE_TYPE_YEAR) {
                                detailEntity.expend = DbManager.getInstance().sumBillsByName(bookId, key, params.year);
                            } else if (params.dateType == AppConfig.Budget.DATE_TYPE_WEEK) {
                                detailEntity.expend = DbManager.getInstance().sumBillsByNameRange(bookId, key, params.weekStart, params.weekEnd);
                            } else {
                                if(vipTypeCode > 1) {
                                    final Pair<Long, Long> pair = CalendarHelper.getMonthRange(params.year, params.month, vipTypeCode);
                                    detailEntity.expend = DbManager.getInstance().sumBillsByNameRange(bookId, key, pair.first, pair.second);
                                }else{
                                    detailEntity.expend = DbManager.getInstance().sumBillsByNameOfMonth(bookId, key, params.year, params.month);
                                }
                            }
                        } else if(params.subItemType == AppConfig.Budget.SUB_ITEM_TAG) {
                            detailEntity.tagName = budgetEntity.subItemName;
                            final String key = "*#"+budgetEntity.subItemName+"#*";
                            if (params.dateType == AppConfig.Budget.DATE_TYPE_YEAR) {
                                detailEntity.expend = DbManager.getInstance().sumBillsByTypeName(bookId, key, params.year);
                            } else if (params.dateType == AppConfig.Budget.DATE_TYPE_WEEK) {
                                detailEntity.expend = DbManager.getInstance().sumBillsByTypeNameRange(bookId, key, params.weekStart, params.weekEnd);
                            } else {
                                if(vipTypeCode > 1) {
                                    final Pair<Long, Long> pair = CalendarHelper.getMonthRange(params.year, params.month, vipTypeCode);
                                    detailEntity.expend = DbManager.getInstance().sumBillsByTypeNameRange(bookId, key, pair.first, pair.second);
                                }else{
                                    detailEntity.expend = DbManager.getInstance().sumBillsByTypeNameOfMonth(bookId, key, params.year, params.month);
                                }
                            }
                        }
                        // One row per budget, in the order the stream emitted them. An empty
                        // budget list gives an empty row list, and the adapter then shows its
                        // empty view.
                        list.add(detailEntity);
                    }
                    return list;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<BudgetDetailEntity>>() {
                @Override
                public void accept(List<BudgetDetailEntity> budgetDetailEntities) throws Exception {
                    // Replaces the whole list on every emission of the stream.
                    adapter.setList(budgetDetailEntities);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Any failure in the query or the mapping ends this subscription, and nothing
                    // reloads until loadData runs again.
                    ToastUtils.show("发生错误");
                }
            });
        }
    }

    /**
     * The params object travels as a Serializable argument and is read back in onHandleArguments.
     */
    public static BudgetDetailFragment newInstance(BudgetParamsEntity params) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_DATA, params);
        BudgetDetailFragment fragment = new BudgetDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_budget_detail;
    }

    @Override
    public void onHandleArguments(@NonNull Bundle bundle) {
        super.onHandleArguments(bundle);
        this.params = (BudgetParamsEntity) bundle.getSerializable(ARG_DATA);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, which is longer than the view lives, so
        // events can arrive while no view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final RecyclerView recyclerView = view.findViewById(R.id.rv_budget);
        // With no item animator, each list replacement from setList shows at once without change
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Lets rows built on SwipeItemLayout react to swipe gestures inside this list.
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(activity));
        adapter = new BudgetDetailAdapter();
        adapter.setListener(new BudgetDetailAdapter.IBudgetDetailListener() {
            @Override
            public void onDelete(final String bookId, final String budgetId) {
                showLoadingDialog2("删除中");
                Flowable.create(new FlowableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                        DbManager.getInstance().deleteBudgetWithSync(bookId, budgetId);
                        emitter.onNext(1);
                    }
                }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        hideLoadingDialog();
                        ToastUtils.show("已删除");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadingDialog();
                        ToastUtils.show("删除失败");
                    }
                });
            }

            @Override
            public void onEdit() {
                // Stays 0 for classify and any other sub-item type; member maps to 1 and tag to 2
                // below.
                int subItemType = 0;
                final DatePopupSelectEvent event = new DatePopupSelectEvent(0);
                // If the date type matches none of these, the event keeps the type it was built
                // with.
                if (BudgetDetailFragment.this.params.dateType == AppConfig.Budget.DATE_TYPE_MONTH) {
                    event.type = AppConfig.Query.BY_MONTH;
                } else if (BudgetDetailFragment.this.params.dateType == AppConfig.Budget.DATE_TYPE_WEEK) {
                    event.type = AppConfig.Query.BY_WEEK;
                } else if (BudgetDetailFragment.this.params.dateType == AppConfig.Budget.DATE_TYPE_YEAR) {
                    event.type = AppConfig.Query.BY_YEAR;
                }
                // All four range fields are copied whatever the date type, including those the
                // chosen type does not use.
                event.year = BudgetDetailFragment.this.params.year;
                event.month = BudgetDetailFragment.this.params.month;
                event.weekStart = BudgetDetailFragment.this.params.weekStart;
                event.weekEnd = BudgetDetailFragment.this.params.weekEnd;

                if (BudgetDetailFragment.this.params.subItemType == AppConfig.Budget.SUB_ITEM_MEMBER) {
                    subItemType = 1;
                } else if (BudgetDetailFragment.this.params.subItemType == AppConfig.Budget.SUB_ITEM_TAG) {
                    subItemType = 2;
                }

                NewBudgetEditActivity.launch(activity, event, subItemType);
            }
        });
        View emptyView;
        // Logged-in users get a hint pointing to the top-right settings. Everyone else gets a
        // layout whose button calls UserHelper.loginWithWeChat with the host activity cast to
        // BaseActivity.
        if(UserHelper.isLoggedIn()){
            emptyView = LayoutInflater.from(BookKeepingApp.appContext).inflate(R.layout.layout_found_member_empty, null);
            TextView textView = emptyView.findViewById(R.id.tv_empty);
            textView.setText("暂无数据，请点击右上角设置");
        }else{
            emptyView = LayoutInflater.from(BookKeepingApp.appContext).inflate(R.layout.layout_empty_not_vip, null);
            emptyView.findViewById(R.id.tv_open_vip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserHelper.loginWithWeChat(null, (BaseActivity) activity);
                }
            });
        }
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        // Data loads only once logged in. Until then the empty view stays, and a later
        // LoginSucEvent swaps it and loads.
        if(UserHelper.isLoggedIn()) {
            loadData();
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the data subscription and undoes the EventBus registration from onCreate, so no
        // emission or event reaches a destroyed fragment.
        RxDisposeUtils.dispose(disposable);
        EventBus.getDefault().unregister(this);
    }

    /**
     * A week choice updates only the week bounds, a month choice updates year and month, and a
     * year choice updates only the year. An unrecognised type leaves params as they were but still
     * reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BudgetDetailDatePopupSelectEvent event) {
        DatePopupSelectEvent event1 = event.event;
        if (event1.type == AppConfig.Query.BY_WEEK) {
            BudgetDetailFragment.this.params.dateType = AppConfig.Budget.DATE_TYPE_WEEK;
            BudgetDetailFragment.this.params.weekStart = event1.weekStart;
            BudgetDetailFragment.this.params.weekEnd = event1.weekEnd;
        } else if (event1.type == AppConfig.Query.BY_MONTH) {
            BudgetDetailFragment.this.params.dateType = AppConfig.Budget.DATE_TYPE_MONTH;
            BudgetDetailFragment.this.params.year = event1.year;
            BudgetDetailFragment.this.params.month = event1.month;
        } else if (event1.type == AppConfig.Query.BY_YEAR) {
            BudgetDetailFragment.this.params.dateType = AppConfig.Budget.DATE_TYPE_YEAR;
            BudgetDetailFragment.this.params.year = event1.year;
        }
        loadData();
    }

    /**
     * Swaps the logged-out empty view for the logged-in hint, then loads data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSucEvent event) {
        // A null adapter means the view is not built yet; onViewCreated will check the login state
        // itself when it runs.
        if(adapter != null){
            View emptyView = LayoutInflater.from(BookKeepingApp.appContext).inflate(R.layout.layout_found_member_empty, null);
            TextView textView = emptyView.findViewById(R.id.tv_empty);
            textView.setText("暂无数据，请点击右上角设置");
            adapter.setEmptyView(emptyView);
            loadData();
        }
    }

}
