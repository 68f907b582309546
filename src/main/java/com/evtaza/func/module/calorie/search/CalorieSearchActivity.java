package com.evtaza.func.module.calorie.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.evtaza.func.R;
import com.evtaza.func.base.activity.BaseFuncKitActivity;
import com.evtaza.func.base.titlebar.FuncKitTitleBar;
import com.evtaza.func.module.calorie.check.CalorieListFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.func.module.calorie.search.bean.SearchWord;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.backup.CalorieDataSource;
import app.backup.SearchWordDao;
import app.backup.ViewUtils;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Food search: the foods whose name holds the typed word, in a CalorieListFragment. When
 * checking, a food tapped opens its detail; otherwise it is added to the current meal and the
 * search closes.
 */
public class CalorieSearchActivity extends BaseFuncKitActivity {

    private static final String KEY_IS_CHECK = "isCheck";
    private static final String KEY_TITLE = "title";

    private boolean isCheck;
    private String title;
    private static final int MAX_HISTORY = 10;

    private CalorieListFragment listFragment;
    private SearchFlexAdapter historyAdapter;
    private final List<String> historyWords = new ArrayList<>();
    private EditText searchView;

    public static void start(Context context, boolean isCheck, String title) {
        Intent intent = new Intent(context, CalorieSearchActivity.class);
        intent.putExtra(KEY_IS_CHECK, isCheck);
        intent.putExtra(KEY_TITLE, title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onHandleArguments(@NonNull Bundle args) {
        isCheck = args.getBoolean(KEY_IS_CHECK);
        title = args.getString(KEY_TITLE);
    }

    @Override
    public int provideContentView() {
        return R.layout.func_kit_activity_calorie_search;
    }

    @Override
    public void onViewInitialized() {
        FuncKitTitleBar titleBar = findViewById(R.id.func_kit_title_bar);
        if (titleBar != null) {
            titleBar.setOnClickListener((FuncKitTitleBar.OnClickListener) position -> {
                if (position == FuncKitTitleBar.OnClickListener.LEFT) {
                    finish();
                }
            });
        }
        listFragment = CalorieListFragment.newInstance(null, null, isCheck, title);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_list, listFragment).commitNow();
        searchView = findViewById(R.id.et_search);
        ViewUtils.setOnClick(getWindow().getDecorView(), R.id.tv_search, v -> search(searchView.getText().toString().trim()));

        // The words searched before, newest first; one tapped is searched again.
        RecyclerView historyView = findViewById(R.id.rv_history);
        historyView.setLayoutManager(new FlexboxLayoutManager(this));
        historyAdapter = new SearchFlexAdapter(this);
        historyAdapter.setOnItemClickListener((view, position) -> {
            String word = historyWords.get(position);
            searchView.setText(word);
            search(word);
        });
        historyView.setAdapter(historyAdapter);
        ViewUtils.setOnClick(getWindow().getDecorView(), R.id.tv_clear_history, v -> CalorieDataSource.getInstance().getSearchWordDao().deleteAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loadHistory, Throwable::printStackTrace));
        loadHistory();
    }

    private void search(String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        listFragment.searchBySort(word);
        SearchWord searchWord = new SearchWord();
        searchWord.id = word;
        searchWord.word = word;
        searchWord.updateTime = System.currentTimeMillis();
        final SearchWordDao dao = CalorieDataSource.getInstance().getSearchWordDao();
        dao.insert(searchWord)
                .andThen(dao.countSearchWords())
                .flatMapCompletable(count -> count > MAX_HISTORY ? dao.deleteOldest(count - MAX_HISTORY) : Completable.complete())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loadHistory, Throwable::printStackTrace);
    }

    private void loadHistory() {
        CalorieDataSource.getInstance().getSearchWordDao().findAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(words -> {
                    historyWords.clear();
                    for (SearchWord word : words) {
                        historyWords.add(word.word);
                    }
                    historyAdapter.clearItems();
                    historyAdapter.setItems(historyWords);
                    historyAdapter.notifyDataSetChanged();
                    ViewUtils.setVisibility(historyWords.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE,
                            findViewById(R.id.ll_history));
                }, Throwable::printStackTrace);
    }

    @Override
    public void performDataRequest() {
    }
}
