package app.backup;

import com.github.mikephil.charting.data.Entry;
import com.melvetro.sbookkeeping.entity.ChartListEntity;

import java.util.List;

/**
 * What the chart pages draw (BillChartUtils.buildChartData): totals, the trend points, the
 * category groups and the pie slices, each for expense and for income.
 */
public class ChartData {
    public double expenseTotal;
    public double incomeTotal;
    public List<Entry> expenseEntries;
    public List<Entry> incomeEntries;
    public List<ChartListEntity> expenseGroups;
    public List<ChartListEntity> incomeGroups;
    public List<PieSliceData> expensePie;
    public List<PieSliceData> incomePie;
}
