/*
 * Hosts YearBillFragment: start passes a month to expand through the expand_month extra,
 * onHandleArguments reads it back, and onViewInitialized loads the fragment with that value into
 * the container.
 */
package com.melvetro.sbookkeeping.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melvetro.sbookkeeping.R;

import app.backup.YearBillFragment;
import androidx.annotation.NonNull;


public class YearBillActivity extends BaseThemeActivity {
    private int expandMonth;

    @Override
    public int provideContentView() {
        return R.layout.activity_year_bill2;
    }

    public static void start(Context context, int expandMonth) {
        Intent intent = new Intent(context, YearBillActivity.class);
        intent.putExtra("expand_month", expandMonth);
        context.startActivity(intent);
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);
        // -1 when the extra is missing; the value is handed to the fragment unchanged.
        expandMonth = arguments.getInt("expand_month", -1);
    }

    @Override
    public void onViewInitialized() {
        loadRootFragment(R.id.container, YearBillFragment.newInstance(expandMonth));
    }

    @Override
    public void performDataRequest() {
    }
}
