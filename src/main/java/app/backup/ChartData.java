package app.backup;

import com.github.mikephil.charting.data.Entry;
import com.melvetro.sbookkeeping.entity.ChartListEntity;

import java.util.List;

/**
 * What the chart pages draw (BillChartUtils.buildChartData): totals, the trend points, the
 * grouped rows and the pie slices, each for expense and for income. hasData is false only for
 * the marker the pages build for an empty query.
 */
public class ChartData {
    public boolean hasData = true;
    public double totalExpend;
    public double totalIncome;
    public List<Entry> expendTrend;
    public List<Entry> incomeTrend;
    public List<ChartListEntity> expendList;
    public List<ChartListEntity> incomeList;
    public List<PieSliceData> expendPie;
    public List<PieSliceData> incomePie;
}
