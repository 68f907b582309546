/*
 * Chart screen with four sub-pages (trend, category, member, tag) in a ViewPager2 linked to a
 * MagicIndicator tab strip, plus an expense/income toggle and a date-range selector.
 * datePopupEvent holds the current selection, and both updateMonthStartTip and the date popup read
 * it. An accepted DatePopupSelectEvent updates the label and the month-start tip, then is
 * forwarded as DatePopupSelectEvent2. Toggling expense/income posts ChartChangeExpIncEvent.
 * Registration with EventBus lasts from onCreate to onDestroy, so events can outlive one view
 * instance.
 */
package app.backup;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.event.ChangeExpIncFromPieEvent;
import com.melvetro.sbookkeeping.event.ChartChangeExpIncEvent;
import com.melvetro.sbookkeeping.event.DatePopupSelectEvent;
import com.melvetro.sbookkeeping.event.DatePopupSelectEvent2;
import com.melvetro.sbookkeeping.event.LogoutEvent;
import com.melvetro.sbookkeeping.event.MonthStartEvent;
import com.melvetro.sbookkeeping.event.ToChartPageEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.popup.ChooseDatePopup;
import com.melvetro.sbookkeeping.theme.IThemeListener;
import com.melvetro.sbookkeeping.widget.ChartPagerTitleView;
import com.melvetro.sbookkeeping.widget.MagicLinePagerIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.melvetro.login.main.widget.imagepicker.helper.ViewPager2Helper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class ChartFragment extends BaseFragment3 implements IThemeListener {


    private MagicIndicator magicIndicator;
    private ViewPager2 viewPager;
    private CheckedTextView expendTab;
    private CheckedTextView incomeTab;
    private TextView selectedRangeText;
    private ChooseDatePopup datePopup;
    /**
     * Current query selection (type, year, month, week bounds). The popup is built with it, and
     * the month-start tip reads it.
     */
    private DatePopupSelectEvent datePopupEvent;
    private TextView monthStartTipText;

    private CommonNavigator commonNavigator;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart;
    }

    /**
     * Shows a cycle tip only for month queries whose start day is above 1. With a start day of 1
     * the month is the plain calendar month, so the text is cleared. datePopupEvent must be set
     * before this runs.
     */
    private void updateMonthStartTip() {
        if (datePopupEvent.type == AppConfig.Query.BY_MONTH) {
            int monthStartDay = UserHelper.getMonthStartDay();
            if (monthStartDay > 1) {
                monthStartTipText.setText(CycleTextUtils.formatCycleText(datePopupEvent.year, datePopupEvent.month, monthStartDay));
            } else {
                monthStartTipText.setText("");
            }
        } else {
            monthStartTipText.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.addListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatePopupSelectEvent event) {
        //只处理本页面发出的选择事件
        if (event.getFrom() != hashCode()) {
            return;
        }
        // The accepted event becomes the current selection, and an open popup is closed.
        datePopupEvent = event;
        if (datePopup != null && datePopup.isShow()) {
            datePopup.dismiss();
        }
        // Week shows the two formatted bounds joined by a dash, month shows year then 年, month
        // then 月, and year shows only the year then 年; any other type leaves the label unchanged.
        if (event.type == AppConfig.Query.BY_WEEK) {
            String week1 = FormatUtils.formatDate(event.weekStart);
            String week2 = FormatUtils.formatDate(event.weekEnd);
            selectedRangeText.setText(String.format("%s", week1 + "-" + week2));
        } else if (event.type == AppConfig.Query.BY_MONTH) {
            selectedRangeText.setText(String.format("%d年%d月", event.year, event.month));
        } else if (event.type == AppConfig.Query.BY_YEAR) {
            selectedRangeText.setText(String.format("%d年", event.year));
        }

        updateMonthStartTip();

        // Forwarded as a separate event type, so DatePopupSelectEvent2 subscribers receive only
        // selections that passed the source check above.
        EventBus.getDefault().post(new DatePopupSelectEvent2(event));
    }

    @Override
    public void onThemeStyleChange(int themeValue) {
        if (commonNavigator != null && commonNavigator.getAdapter() != null) {
            // Rebuilding through the adapter recreates the indicator and title views, which
            // re-read the theme colour.
            commonNavigator.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        magicIndicator = view.findViewById(R.id.magic_indicator);
        viewPager = view.findViewById(R.id.view_pager2);
        expendTab = view.findViewById(R.id.ct_expend);
        incomeTab = view.findViewById(R.id.ct_income);
        selectedRangeText = view.findViewById(R.id.tv_selected_range);
        monthStartTipText = view.findViewById(R.id.tv_month_start_tip);

        // The initial selection is tagged with this fragment's hashCode, so it passes the source
        // check in onEvent. It starts as type 1 with the year and month from CalendarHelper.
        datePopupEvent = new DatePopupSelectEvent(hashCode());
        datePopupEvent.type = 1;
        Pair<Integer, Integer> yearAndMonth = CalendarHelper.getYearAndMonth();
        datePopupEvent.year = yearAndMonth.first;
        datePopupEvent.month = yearAndMonth.second;

        // datePopupEvent.month is one-based and Calendar.MONTH is zero-based, so month 3 becomes
        // index 2. This calendar only feeds the initial label below.
        Calendar chooseDateCalendar = Calendar.getInstance();
        chooseDateCalendar.set(Calendar.YEAR, datePopupEvent.year);
        chooseDateCalendar.set(Calendar.MONTH, datePopupEvent.month - 1);

        updateMonthStartTip();

        final List<String> titles = new ArrayList<>();
        titles.add("趋势");
        titles.add("类别");
        titles.add("成员");
        titles.add("标签");

        commonNavigator = new CommonNavigator(BookKeepingApp.appContext);
        // Adjust mode makes the four titles share the strip width evenly instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MagicLinePagerIndicator indicator = new MagicLinePagerIndicator(context);
                indicator.setYOffset(0);
                indicator.setMode(2);
                int theme = ThemeManager.getCurrentTheme();
                // Theme values below 101 other than 0 get white, the rest black: theme 5 gives
                // white, while 0 or 120 give black. The title view below uses the same rule.
                int color = theme < 101 && theme != 0 ? Color.WHITE : Color.BLACK;
                indicator.setColors(color, color);
                indicator.setGradientColors(color, color);
                indicator.setLineHeight(DimenUtils.dpToPx(3.0f));
                indicator.setLineWidth(DimenUtils.dpToPx(17.0f));
                indicator.setRoundRadius(DimenUtils.dpToPx(2.0f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                int theme = ThemeManager.getCurrentTheme();
                int color = theme < 101 && theme != 0 ? Color.WHITE : Color.BLACK;
                ChartPagerTitleView titleView = new ChartPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setNormalColor(color);
                titleView.setSelectedColor(color);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager; ViewPager2Helper keeps the indicator
                        // following page changes.
                        ChartFragment.this.viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);


        List<Fragment> fragments = new ArrayList<>();
        // Page order matches the titles list. The trend page gets the pager itself, and the other
        // three come from ChartTabFactory with indices 2, 3 and 4.
        TrendFragment fragment1 = new TrendFragment();
        fragment1.setViewPager(viewPager);
        fragments.add(fragment1);
        fragments.add(ChartTabFactory.newInstance(2));
        fragments.add(ChartTabFactory.newInstance(3));
        fragments.add(ChartTabFactory.newInstance(4));

        BudgetPagerAdapter adapter = new BudgetPagerAdapter((FragmentActivity) activity, fragments);
        // With only four pages, a limit of 4 keeps every page alive once created instead of
        // recreating them on swipe.
        viewPager.setOffscreenPageLimit(4);
        ViewPager2Helper.bind(magicIndicator, viewPager);
        viewPager.setAdapter(adapter);

        expendTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the already-checked tab does nothing, so ChartChangeExpIncEvent is
                // posted only when the choice actually flips. The two tabs are always set as
                // opposites.
                if (!expendTab.isChecked()) {
                    expendTab.setChecked(true);
                    incomeTab.setChecked(false);
                    EventBus.getDefault().post(new ChartChangeExpIncEvent(true));
                }
            }
        });
        incomeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!incomeTab.isChecked()) {
                    expendTab.setChecked(false);
                    incomeTab.setChecked(true);
                    EventBus.getDefault().post(new ChartChangeExpIncEvent(false));
                }
            }
        });

        // The initial label is built with formatMonth, not the year/month pattern used in onEvent.
        selectedRangeText.setText(FormatUtils.formatMonth(chooseDateCalendar.getTimeInMillis()));
        selectedRangeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup is created lazily and reused. It keeps the datePopupEvent it was built
                // with until ToChartPageEvent destroys it and clears the field.
                if (datePopup == null) {
                    datePopup = new ChooseDatePopup((FragmentActivity) activity, datePopupEvent);
                }

                datePopup.show();
            }
        });

        view.findViewById(R.id.iv_select_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow acts as a second tap target for the range label.
                selectedRangeText.performClick();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToChartPageEvent event) {
        // Guarded because the subscription starts in onCreate, before onViewCreated assigns the
        // pager.
        if (viewPager != null) {
            // false jumps straight to the requested page without the scroll animation.
            viewPager.setCurrentItem(event.page, false);

            // performClick goes through the tab listeners, so ChartChangeExpIncEvent is posted
            // only if the tab state changes.
            if (event.showExpend) {
                expendTab.performClick();
            } else {
                incomeTab.performClick();
            }
            // The old popup is destroyed so that the next tap builds a fresh one from the new
            // selection.
            if (datePopup != null) {
                datePopup.destroy();
            }
            datePopup = null;

            // The new selection is type 2 with the current year and no month set. Passing it
            // straight to onEvent takes the same path as a popup selection, because its hashCode
            // matches.
            datePopupEvent = new DatePopupSelectEvent(hashCode());
            datePopupEvent.type = 2;
            datePopupEvent.year = Calendar.getInstance().get(Calendar.YEAR);
            onEvent(datePopupEvent);//显示新的条件
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeExpIncFromPieEvent event) {
        // Flips to whichever tab is not checked, going through its click listener.
        if (expendTab.isChecked()) {
            incomeTab.performClick();
        } else {
            expendTab.performClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MonthStartEvent event) {
        // The month start day from UserHelper may have changed, so the tip is recomputed for the
        // current selection.
        updateMonthStartTip();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        // After logout, UserHelper may report a different month start day, so the tip is
        // recomputed.
        updateMonthStartTip();
    }
}
