package app.backup;

import android.util.Pair;

import java.util.List;

/**
 * What ChartDayTrendDetailActivity shows for one load: enabled is false when no bills matched;
 * info is the trend, range the bills grouped by day (total, day rows).
 */
public class FilterState {
    public boolean enabled;
    public ChartData info;
    public Pair<Double, List<DailyBillItem>> range;
}
