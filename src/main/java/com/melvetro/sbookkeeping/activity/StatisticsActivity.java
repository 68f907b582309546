/*
 * Hosts a StatisticsFragment for a year and month passed through the intent. start writes both
 * ints as extras, onHandleArguments reads them into fields, and onViewInitialized passes them to
 * the fragment.
 */
package com.melvetro.sbookkeeping.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import app.backup.StatisticsFragment;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import androidx.annotation.NonNull;

public class StatisticsActivity extends BaseActivity {

    private static final String YEAR_KEY = "year";
    private static final String MONTH_KEY = "month";

    /**
     * The new-task flag is added only when the context is not an Activity, since only an Activity
     * has a task to join.
     */
    public static void start(Context context, int year, int month) {
        Intent starter = new Intent(context, StatisticsActivity.class);
        starter.putExtra(YEAR_KEY, year);
        starter.putExtra(MONTH_KEY, month);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    private int year;
    private int month;

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);
        // getInt returns 0 for a missing key, so a launch without these extras gives year 0 and
        // month 0.
        year = arguments.getInt(YEAR_KEY);
        month = arguments.getInt(MONTH_KEY);
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_statistics;
    }

    @Override
    public void onViewInitialized() {
        FragmentManager manager = getSupportFragmentManager();
        // The fragment is added once, when the views are initialized. A recreated activity runs
        // this again and keeps the restored fragment.
        if (manager.findFragmentById(R.id.fl_container) != null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.fl_container, StatisticsFragment.newInstance(year, month));
        // commit is asynchronous, so the fragment is attached after this method returns.
        transaction.commit();
    }

    @Override
    public void performDataRequest() {

    }
}
