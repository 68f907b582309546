package com.melvetro.sbookkeeping.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.LineChart;

/**
 * A line chart inside a ViewPager2: while a finger is on the chart the pager does not take the
 * swipe, so dragging along the line selects points instead of turning the page.
 */
public class InterceptLineChart extends LineChart {
    private ViewPager2 viewPager;

    public InterceptLineChart(Context context) {
        super(context);
    }

    public InterceptLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewPager != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                viewPager.setUserInputEnabled(false);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                viewPager.setUserInputEnabled(true);
            }
        }
        return super.onTouchEvent(event);
    }
}
