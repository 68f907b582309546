/*
 * Runs a bill search screen in which each edit of the search box either starts a new search or,
 * when the box is empty, shows the saved search history. A search subscribes to the repository's
 * bill stream for the keyword, turns the bills into a total text and a list of daily items, and
 * shows them below a header. Pressing the keyboard action saves the keyword to history on the io
 * scheduler, and the history stream, observed for the activity's lifetime, decides which panel is
 * visible. The history stream and the text watcher share historyList. searchDisposable holds only
 * the newest search and is replaced on every keystroke.
 */
package com.melvetro.sbookkeeping.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.adapter.NewMultiBillAdapter;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.database.entity.SearchHistoryEntity;
import com.melvetro.sbookkeeping.dialog.TwoButtonDialog;
import com.melvetro.sbookkeeping.manager.FixFlexboxLayoutManager;
import com.melvetro.sbookkeeping.utils.KeySoftUtils;
import com.melvetro.sbookkeeping.widget.swipe.SwipeItemLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import app.backup.BillChartUtils;
import app.backup.DailyBillItem;
import app.backup.PrefHelper;
import app.backup.ListUtils;
import app.backup.AppConfig;
import app.backup.BookKeepingRepository;
import app.backup.SearchHistoryAdapter;
import app.backup.RxDisposeUtils;


import io.reactivex.BackpressureStrategy;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BillSearchActivity extends BaseActivity {

    private RecyclerView historyRecyclerView;
    private RecyclerView billRecyclerView;
    private ViewGroup historyContainer;
    private SearchHistoryAdapter historyAdapter;
    private TextView emptyHintText;
    private ImageView emptyIcon;
    private TextView totalText;

    private EditText searchInput;

    private NewMultiBillAdapter billAdapter;
    private List<SearchHistoryEntity> historyList;

    private Disposable searchDisposable;

    @Override
    public int provideContentView() {
        return R.layout.activity_bill_search;
    }

    @Override
    public void onViewInitialized() {

        //统计搜索页进入次数
        int searchCount = PrefHelper.getInt(AppConfig.Cache.ENTER_BILL_SEARCH_COUNT, 0);
        PrefHelper.putInt(AppConfig.Cache.ENTER_BILL_SEARCH_COUNT, ++searchCount);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchInput = findViewById(R.id.et_search);

        final ImageView clearButton = findViewById(R.id.iv_cancel);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput.setText("");
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the programmatic setText calls from the clear
                // button and from history taps.
                String keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    // Resets the empty view to the initial prompt, because searchBills may have
                    // switched it to the no-result text for an earlier keyword.
                    emptyHintText.setText("搜索一下吧~\n ");
                    emptyIcon.setImageResource(R.drawable.icon_search_no_key);
                    clearButton.setVisibility(View.GONE);
                    // The watcher is registered before billAdapter is created further down in this
                    // method, hence the null check.
                    if (billAdapter != null){
                        billAdapter.setList(null);
                    }
                    // With an empty box, the history panel appears only when there is history;
                    // otherwise the list shows just its empty view.
                    if (ListUtils.isNotEmpty(historyList)) {
                        showHistoryPanel();
                    } else {
                        showResultList();
                    }
                } else {
                    //显示搜索结果
                    showResultList();
                    clearButton.setVisibility(View.VISIBLE);
                    // Each non-empty change searches again, so typing "ab" runs a search for "a"
                    // and then one for "ab", and the second replaces the first.
                    searchBills(keyword);
                }
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Returning true consumes the action, so an empty box neither hides the keyboard
                // nor saves anything.
                if (TextUtils.isEmpty(searchInput.getText().toString())) {
                    return true;
                }
                KeySoftUtils.hideSoftInput(searchInput);
                // Emits a single 1 after saving; the value and any error are ignored, and the
                // subscription is not kept.
                Flowable.create(new FlowableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                        // The key is read when the subscription runs on the io scheduler, not when
                        // the action fired.
                        String searchKey = searchInput.getText().toString();
                        SearchHistoryEntity searchHistoryEntity = new SearchHistoryEntity();
                        searchHistoryEntity.createTime = System.currentTimeMillis();
                        searchHistoryEntity.name = searchKey;
                        searchHistoryEntity.searchHistoryId = String.valueOf(System.currentTimeMillis());
                        // Removes any entry with the same name before saving, so repeating a
                        // search leaves one entry carrying the newest time.
                        BookKeepingRepository.getInstance().deleteSearchHistory(searchKey);
                        BookKeepingRepository.getInstance().saveSearchHistory(searchHistoryEntity);
                        emitter.onNext(1);
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer o) throws Exception {

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
                return true;
            }
        });

        // Posting defers the keyboard request until the view's message queue runs, after this
        // setup pass has finished.
        searchInput.post(new Runnable() {
            @Override
            public void run() {
                KeySoftUtils.showSoftInput(searchInput);
            }
        });


        historyContainer = findViewById(R.id.vg_search_history);

        historyRecyclerView = findViewById(R.id.rv_search_history);
        historyRecyclerView.setItemAnimator(null);
        // Lays history entries out left to right in rows, starting at the left edge and centred
        // vertically.
        final FlexboxLayoutManager flexboxLayoutManager = new FixFlexboxLayoutManager(this, FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
        historyRecyclerView.setLayoutManager(flexboxLayoutManager);
        historyAdapter = new SearchHistoryAdapter();
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                KeySoftUtils.hideSoftInput(searchInput);
                SearchHistoryEntity searchHistoryEntity = (SearchHistoryEntity) historyAdapter.getItem(position);
                String key = searchHistoryEntity.name;
                // Refreshes the entry's time in the repository before the text change below starts
                // the search.
                BookKeepingRepository.getInstance().updateSearchHistory(System.currentTimeMillis(), key);
                // Setting the text triggers afterTextChanged, which hides the history and searches
                // for this key.
                searchInput.setText(key);
                // Puts the cursor after the last character of the inserted key.
                searchInput.setSelection(key.length());
            }
        });
        historyRecyclerView.setAdapter(historyAdapter);


        findViewById(R.id.iv_clear_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TwoButtonDialog dialog = TwoButtonDialog.create(BillSearchActivity.this);
                dialog.setConfirmText("确定")
                        .setCancelText("取消").setContent("确认清空搜索历史？").setClickListener(new TwoButtonDialog.ClickListener() {
                    @Override
                    public void onCancel(TwoButtonDialog dialog) {

                    }

                    @Override
                    public void onConfirm(TwoButtonDialog dialog) {
                        // No panel is changed here; the panels change only when the history stream
                        // emits again.
                        BookKeepingRepository.getInstance().clearSearchHistory();
                    }
                }).show();
            }
        });


        billRecyclerView = findViewById(R.id.rlv_bill);
        billRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        billRecyclerView.setItemAnimator(null);

        billRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));

        // Inflated without a parent. Its hint and icon are kept in fields so the watcher and
        // searchBills can change them.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_list_empty, null);
        emptyHintText = emptyView.findViewById(R.id.tv_error);
        emptyIcon = emptyView.findViewById(R.id.iv_error);

        emptyHintText.setText("搜索一下吧~\n ");
        emptyIcon.setImageResource(R.drawable.icon_search_no_key);

        billAdapter = new NewMultiBillAdapter(this, new ArrayList<>());
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_bill_search_header, null);
        // The header's total is filled from the first element of each search result pair.
        totalText = headerView.findViewById(R.id.tv_total);
        billAdapter.addHeaderView(headerView);
        billAdapter.setEmptyView(emptyView);
        billRecyclerView.setAdapter(billAdapter);


        billRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeySoftUtils.hideSoftInputFromActivity(BillSearchActivity.this);
                // Returning false leaves the touch to the RecyclerView, so scrolling and item
                // clicks still work after the keyboard is hidden.
                return false;
            }
        });

        // bindToLifecycle ties this subscription to the activity. Each emission stores the list
        // and shows history only when the box is empty and the list has entries.
        BookKeepingRepository.getInstance().observeSearchHistory()
                .compose(bindToLifecycle())
                .subscribe(new Consumer<List<SearchHistoryEntity>>() {
                    @Override
                    public void accept(List<SearchHistoryEntity> searchHistoryEntities) throws Exception {
                        String searchKey = searchInput.getText().toString();
                        historyList = searchHistoryEntities;
                        if (TextUtils.isEmpty(searchKey) && ListUtils.isNotEmpty(searchHistoryEntities)) {
                            showHistoryPanel();
                        } else {
                            showResultList();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void showResultList() {
        billRecyclerView.setVisibility(View.VISIBLE);
        historyContainer.setVisibility(View.GONE);
    }

    private void showHistoryPanel() {
        billRecyclerView.setVisibility(View.GONE);
        historyContainer.setVisibility(View.VISIBLE);
        // Pushes the latest historyList into the adapter every time the panel is shown.
        historyAdapter.setList(historyList);
    }

    @Override
    public void performDataRequest() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the search subscription needs disposing here, because the history stream ends
        // through bindToLifecycle.
        RxDisposeUtils.dispose(searchDisposable);
    }

    @Override
    public void onPause() {
        super.onPause();
        KeySoftUtils.hideSoftInput(searchInput);
    }

    private void searchBills(String keyword) {
        // Drops the previous keyword's subscription so its later emissions cannot overwrite the
        // results for the new keyword.
        RxDisposeUtils.dispose(searchDisposable);
        searchDisposable = BookKeepingRepository.getInstance().observeBillsByBook(keyword)
                .map(new Function<List<BillEntity>, Pair<String, List<DailyBillItem>>>() {
                    @Override
                    public Pair<String, List<DailyBillItem>> apply(List<BillEntity> billEntities) throws Exception {
                        // Empty or null bills map to an empty total and an empty list, which
                        // clears the header text and shows the empty view.
                        if (billEntities != null && !billEntities.isEmpty()) {
                            return BillChartUtils.buildSummaryItems(billEntities);
                        }
                        return new Pair<String, List<DailyBillItem>>("", new ArrayList<DailyBillItem>());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair<String, List<DailyBillItem>>>() {
                    @Override
                    public void accept(Pair<String, List<DailyBillItem>> billInfoPair) throws Exception {
                        List<DailyBillItem> items = billInfoPair.second;
                        totalText.setText(billInfoPair.first);
                        billAdapter.setList(items);

                        // The no-result hint is set only here, and the watcher's empty branch
                        // resets it to the initial prompt.
                        if (items == null || items.isEmpty()) {
                            emptyHintText.setText("暂无记录\n换个关键词试试吧～");
                            emptyIcon.setImageResource(R.drawable.icon_empty_logo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
