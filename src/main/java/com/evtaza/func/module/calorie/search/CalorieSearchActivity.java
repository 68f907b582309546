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

import app.backup.ViewUtils3;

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
    private CalorieListFragment listFragment;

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
        final EditText searchView = findViewById(R.id.et_search);
        ViewUtils3.setOnClick(getWindow().getDecorView(), R.id.tv_search, v -> {
            String word = searchView.getText().toString().trim();
            if (!TextUtils.isEmpty(word)) {
                listFragment.searchBySort(word);
            }
        });
    }

    @Override
    public void performDataRequest() {
    }
}
