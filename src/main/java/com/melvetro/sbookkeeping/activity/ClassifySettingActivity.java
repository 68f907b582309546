/*
 * Hosts a two-page pager of category sort lists, with expense on page 0 and income on page 1, plus
 * a tab indicator bound to the pager. The launch extra picks the starting page and defaults to 0.
 * The bottom bar opens the add-category screen for the current page's side only for VIP users; for
 * everyone else it records an analytics event and opens the VIP privilege screen at a fixed index.
 */
package com.melvetro.sbookkeeping.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;

import app.backup.AnalyticsTracker;
import app.backup.BillChartUtils;
import app.backup.BookUtil;
import app.backup.BudgetPagerAdapter;
import app.backup.ClassifySortFragment;
import com.melvetro.login.main.widget.imagepicker.helper.ViewPager2Helper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import androidx.annotation.NonNull;

/**
 * 分类设置
 */
public class ClassifySettingActivity extends BaseActivity {

    /**
     * The same key is written by start and read by onHandleArguments.
     */
    private static final String EXTRA_INDEX = "index";

    /**
     * Index of the page to show first: 0 is the expense page and 1 is the income page, following
     * the order of pageList.
     */
    private int startIndex;
    private ViewPager2 viewPager;
    private MagicIndicator magicIndicator;
    private List<ClassifySortFragment> pageList;

    public static void start(Context context, int startIndex) {
        Intent intent = new Intent(context, ClassifySettingActivity.class);
        intent.putExtra(EXTRA_INDEX, startIndex);
        context.startActivity(intent);
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_classify_setting;
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);
        startIndex = arguments.getInt(EXTRA_INDEX, 0);
    }

    @Override
    public void performDataRequest() {

    }

    @Override
    public void onViewInitialized() {
        // This listener reads viewPager when clicked, after the assignment below. A current item
        // of 0 means the expense page, so true is passed for expense and false for income.
        findViewById(R.id.vg_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BookUtil.isVip()) {
                    AddClassifyActivity.launch(ClassifySettingActivity.this,
                            viewPager.getCurrentItem() == 0);
                } else {
                    AnalyticsTracker.track("\u6743\u76ca\u4e2d\u5fc3-\u5206\u7c7b\u8bbe\u7f6e-\u6dfb\u52a0\u5206\u7c7b");
                    VipPrivilegeActivity.launchAtIndex(ClassifySettingActivity.this, 4);
                }
            }
        });
        viewPager = findViewById(R.id.view_pager);

        magicIndicator = findViewById(R.id.magic_indicator);
        // Opaque black in ARGB, used as the text color of the selected tab.
        int selectTxtColor= 0xFF000000;
        BillChartUtils.setupTabIndicator(magicIndicator, viewPager, selectTxtColor);
        pageList = new ArrayList<>();
        ClassifySortFragment expend = ClassifySortFragment.newInstance(true);
        ClassifySortFragment income = ClassifySortFragment.newInstance(false);
        // Each sort fragment gets a reference to the pager hosting it.
        expend.setViewPager(viewPager);
        income.setViewPager(viewPager);
        pageList.add(expend);
        pageList.add(income);

        BudgetPagerAdapter pagerAdapter = new BudgetPagerAdapter(this, pageList);
        // With only two pages, a limit of 1 keeps both pages created at once.
        viewPager.setOffscreenPageLimit(1);
        ViewPager2Helper.bind(magicIndicator, viewPager);
        viewPager.setAdapter(pagerAdapter);
        // Jumps to the requested page without a scroll animation, once the adapter is set.
        viewPager.setCurrentItem(startIndex, false);
    }
}
