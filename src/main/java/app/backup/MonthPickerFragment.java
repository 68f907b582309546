/*
 * Fragment that shows a three-column grid of the twelve months of one year, with left and right
 * arrows that step the year down or up and redraw the grid. The year and the initially selected
 * month come from the arguments built by newInstance. They fall back to the current date only if
 * the year is still -1 when the view is created. Tapping a month posts a DatePopupSelectEvent on
 * the default EventBus, tagged with pickerId, so setPickerId must be called before the user taps.
 * The fragment also registers as a theme listener and redraws the grid when the style changes.
 */
package app.backup;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.event.DatePopupSelectEvent;
import com.melvetro.sbookkeeping.theme.IThemeListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MonthPickerFragment extends BaseFragment3 implements IThemeListener {

    private CalendarMonthAdapter adapter;
    private RecyclerView calendarList;
    private TextView dateText;
    private int initialMonth;
    private final static String MONTH_KEY = "month";
    private int pickerId;
    private final static String YEAR_KEY = "year";
    /**
     * -1 means no year has been set yet; onViewCreated replaces it with the current year.
     */
    private int year = -1;

    /**
     * Each call builds new items named "1" to "12". The first call creates and attaches the
     * adapter with its click handler. Later calls only update the selected year and swap in the
     * list, so the selected month stays at initialMonth.
     */
    private void renderMonths() {
        this.dateText.setText(String.format("%d\u5e74", year));
        final List items = new ArrayList();
        for (int i = 1; i <= 12; i++) {
            items.add(new MonthItem(String.valueOf(i), true, false));
        }
        if (this.adapter == null) {
            this.adapter = new CalendarMonthAdapter(items);
            this.adapter.setSelectedYear(year);
            this.adapter.setSelectedMonth(this.initialMonth);
            this.adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter,
                                        @NonNull View view,
                                        final int position) {
                    DatePopupSelectEvent event = new DatePopupSelectEvent(pickerId);
                    event.type = 1;
                    // The year field is read when the tap happens, so after one left-arrow press
                    // from 2024 the event carries 2023.
                    event.year = year;
                    // The month number comes back from the item name, so position 0 gives month 1.
                    event.month = Integer.parseInt(((MonthItem) items.get(position)).name);
                    EventBus.getDefault().post(event);
                }
            });
            this.calendarList.setAdapter(this.adapter);
            return;
        }
        this.adapter.setSelectedYear(year);
        this.adapter.setList(items);
    }

    public static MonthPickerFragment newInstance(int year, int month) {
        Bundle bundle = new Bundle();
        bundle.putInt("year", year);
        bundle.putInt("month", month);
        MonthPickerFragment monthPickerFragment = new MonthPickerFragment();
        monthPickerFragment.setArguments(bundle);
        return monthPickerFragment;
    }

    public void setPickerId(int i) {
        this.pickerId = i;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ThemeManager.register(this);
    }

    @Override
    public void onHandleArguments(@NonNull Bundle args) {
        super.onHandleArguments(args);
        year = args.getInt("year");
        initialMonth = args.getInt("month");
    }

    @Override // com.melvetro.sbookkeeping.theme.IThemeListener
    public void onThemeStyleChange(int style) {
        CalendarMonthAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.rlv_calendar);
        this.calendarList = recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        this.calendarList.setItemAnimator(null);
        this.dateText = view.findViewById(R.id.tv_date);
        if (this.year == -1) {
            Calendar instance = Calendar.getInstance();
            // Calendar field 1 is YEAR and field 2 is the zero-based MONTH, hence the +1; for
            // March, 2 + 1 = 3.
            this.year = instance.get(1);
            this.initialMonth = instance.get(2) + 1;
        }
        view.findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                year--;
                renderMonths();
            }
        });
        view.findViewById(R.id.iv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                year++;
                renderMonths();
            }
        });
        // The first render runs only after the list and header views are bound, because
        // renderMonths writes to both.
        renderMonths();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_calendar_month;
    }
}
