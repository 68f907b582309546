/*
 * Hosts one chart page, chosen by the type extra (1 trend, 2 category, 3 member, 4 tag), plus an
 * expense/income toggle and a date-range label. Tapping the label opens ChooseDatePopup; its
 * DatePopupSelectEvent comes back over EventBus, updates the label and is re-posted as
 * DatePopupSelectEvent22. Toggle taps post ChartChangeExpIncEvent2, and a
 * ChangeExpIncFromPieEvent2 flips the toggle as if tapped. EventBus registration spans onCreate to
 * onDestroy.
 */
package com.melvetro.sbookkeeping.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.event.ChangeExpIncFromPieEvent2;
import com.melvetro.sbookkeeping.event.ChartChangeExpIncEvent2;
import com.melvetro.sbookkeeping.event.DatePopupSelectEvent;
import com.melvetro.sbookkeeping.event.DatePopupSelectEvent22;
import com.melvetro.sbookkeeping.popup.ChooseDatePopup;
import com.melvetro.sbookkeeping.widget.theme.ThemeTitleLayout;

import app.backup.AppConfig;
import app.backup.BudgetPagerAdapter;
import app.backup.ChartTabFactory;
import app.backup.FormatUtils;
import app.backup.TrendFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import androidx.annotation.NonNull;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class ChartActivity extends BaseThemeActivity {

    private static final String TYPE_KEY = "type";

    private ViewPager2 viewPager;
    private CheckedTextView expendTab;
    private CheckedTextView incomeTab;
    private TextView selectedRangeText;
    private int chartType;
    private ChooseDatePopup datePopup;
    /**
     * The selection currently shown in the label; it starts as the current year and is replaced by
     * each accepted popup event.
     */
    private DatePopupSelectEvent dateSelectEvent;

    public static void start(Context context, int chartType) {
        Intent starter = new Intent(context, ChartActivity.class);
        starter.putExtra(TYPE_KEY, chartType);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatePopupSelectEvent event) {
        // Only events whose from value equals this activity's hashCode are handled; the initial
        // event is built with that same value.
        if (event.getFrom() != this.hashCode()) {
            return;
        }
        //接收日历弹窗选择的事件，显示选中的日期范围
        dateSelectEvent = event;
        // An open popup is dismissed once its selection arrives.
        if (datePopup != null && datePopup.isShow()) {
            datePopup.dismiss();
        }

        // Week selections show start and end dates joined by a dash, month selections year and
        // month, year selections the year only; any other type leaves the label unchanged but the
        // event is still re-posted.
        if (event.type == AppConfig.Query.BY_WEEK) {
            selectedRangeText.setText(String.format("%s", FormatUtils.formatDate(event.weekStart)+"-"+FormatUtils.formatDate(event.weekEnd)));
        } else if (event.type == AppConfig.Query.BY_MONTH) {
            selectedRangeText.setText(String.format("%d年%d月",
                    event.year, event.month));
        } else if (event.type == AppConfig.Query.BY_YEAR) {
            selectedRangeText.setText(String.format("%d年", event.year));
        }
        EventBus.getDefault().post(new DatePopupSelectEvent22(event));
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);
        // Defaults to 1, so a missing extra opens the trend chart.
        chartType = arguments.getInt(TYPE_KEY, 1);
    }

    @Override
    public void onViewInitialized() {
        super.onViewInitialized();
        viewPager = findViewById(R.id.view_pager2);
        expendTab = findViewById(R.id.ct_expend);
        incomeTab = findViewById(R.id.ct_income);
        selectedRangeText = findViewById(R.id.tv_selected_range);
        ThemeTitleLayout titleLayout = findViewById(com.evtaza.func.R.id.title_layout);
        if (chartType == 1) {
            titleLayout.setTitle("趋势");
        } else if (chartType == 2) {
            titleLayout.setTitle("类别");
        } else if (chartType == 3) {
            titleLayout.setTitle("成员");
        } else if (chartType == 4) {
            titleLayout.setTitle("标签");
        }
        // The initial selection uses the literal type 2 with the current year, and the label set
        // further down shows only that year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        dateSelectEvent = new DatePopupSelectEvent(hashCode());
        dateSelectEvent.type = 2;
        dateSelectEvent.year = year;
        List fragments = new ArrayList<>();
        // One fragment is added for each known type; for a type outside 1 to 4 the pager gets an
        // empty list and the title is left unset.
        if (chartType == 1) {
            TrendFragment fragment = new TrendFragment();
            fragment.setViewPager(viewPager);
            fragments.add(fragment);
        } else if (chartType == 2) {
            fragments.add(ChartTabFactory.newInstance(2));
        } else if (chartType == 3) {
            fragments.add(ChartTabFactory.newInstance(3));
        } else if (chartType == 4) {
            fragments.add(ChartTabFactory.newInstance(4));
        }
        BudgetPagerAdapter adapter = new BudgetPagerAdapter(this, fragments);
        viewPager.setAdapter(adapter);
        expendTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isChecked guard stops a repeat tap on the selected tab from posting another
                // switch event, and the two tabs are kept mutually exclusive.
                if (!expendTab.isChecked()) {
                    expendTab.setChecked(true);
                    incomeTab.setChecked(false);
                    EventBus.getDefault().post(new ChartChangeExpIncEvent2(true));//切换到支出数据
                }
            }
        });
        incomeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!incomeTab.isChecked()) {
                    expendTab.setChecked(false);
                    incomeTab.setChecked(true);
                    EventBus.getDefault().post(new ChartChangeExpIncEvent2(false));//切换到收入数据
                }
            }
        });
        selectedRangeText.setText(String.format("%d年", dateSelectEvent.year));
        selectedRangeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on the first tap and reused afterwards, so its constructor receives the
                // dateSelectEvent held at that first tap.
                if (datePopup == null) {
                    datePopup = new ChooseDatePopup(ChartActivity.this,dateSelectEvent);
                }
                datePopup.show();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeExpIncFromPieEvent2 event) {
        // performClick runs the other tab's listener, so the flip goes through the same checks and
        // posts ChartChangeExpIncEvent2 like a user tap.
        if (expendTab.isChecked()) {
            incomeTab.performClick();
        } else {
            expendTab.performClick();
        }
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_chart;
    }


}
