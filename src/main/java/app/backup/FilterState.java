package app.backup;

import android.util.Pair;

import java.util.List;

/**
 * Plain holder; fields are public and set directly by callers.
 */
public class FilterState {
    public ChartData info;
    public boolean swi;
    public Pair<Double, List<DailyBillItem>> types;
}
