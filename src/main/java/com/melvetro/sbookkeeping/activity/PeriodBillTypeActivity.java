/*
 * Hosts two PeriodBillFragment pages, created with true and false, in a ViewPager2 with a
 * MagicIndicator tab strip. launch puts the start page index into the intent under INDEX_KEY and
 * starts the screen for a result. onHandleArguments reads that index back, with 0 as the default,
 * and onViewInitialized then jumps to that page without animation.
 */
package com.melvetro.sbookkeeping.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;

import app.backup.BillChartUtils;
import app.backup.BudgetPagerAdapter;
import com.melvetro.login.main.widget.imagepicker.helper.ViewPager2Helper;
import app.backup.PeriodBillFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PeriodBillTypeActivity extends BaseActivity {

    private MagicIndicator magicIndicator;
    private ViewPager2 viewPager;
    private List<PeriodBillFragment> pageFragments;
    private int initialIndex;
    private static final String INDEX_KEY = "index";

    /**
     * requestCode is passed straight to startActivityForResult so the caller can match the
     * returned result.
     */
    public static void launch(Activity activity, int initialIndex, int requestCode) {
        Intent intent = new Intent(activity, PeriodBillTypeActivity.class);
        intent.putExtra(INDEX_KEY, initialIndex);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onHandleArguments(@NonNull Bundle args) {
        super.onHandleArguments(args);
        initialIndex = args.getInt(INDEX_KEY, 0);
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_period_bill_type;
    }

    @Override
    public void onViewInitialized() {
        viewPager = findViewById(R.id.view_pager);
        magicIndicator = findViewById(R.id.magic_indicator);
        BillChartUtils.setupTabIndicator(magicIndicator, viewPager, Color.BLACK);
        pageFragments = new ArrayList<>();
        pageFragments.add(PeriodBillFragment.create(true));
        pageFragments.add(PeriodBillFragment.create(false));
        BudgetPagerAdapter pagerAdapter = new BudgetPagerAdapter(this, pageFragments);
        // Offscreen limit 1 keeps the other page's fragment alive, since there are only two pages.
        viewPager.setOffscreenPageLimit(1);
        ViewPager2Helper.bind(magicIndicator, viewPager);
        viewPager.setAdapter(pagerAdapter);
        // Passing false jumps to the requested page at once instead of scrolling to it.
        viewPager.setCurrentItem(initialIndex, false);
    }

    @Override
    public void performDataRequest() {

    }
}
