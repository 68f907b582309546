package app.backup;

import com.melvetro.sbookkeeping.database.entity.BillEntity;

import java.util.List;
import java.util.Map;

/**
 * Totals of a list of bills (BillChartUtils.buildStats): sums and counts by type, per-day and
 * per-category groups, and the largest expense and income with their "MM.dd" dates.
 */
public class BalanceSummary {
    public double expenseTotal;
    public double incomeTotal;
    public int expenseCount;
    public int incomeCount;
    public List<BillEntity> expenseBills;
    public List<BillEntity> incomeBills;
    public Map<String, BillEntity> expenseByDay;
    public Map<String, BillEntity> incomeByDay;
    public Map<Integer, CategoryGroup> expenseByCategory;
    public Map<Integer, CategoryGroup> incomeByCategory;
    public double maxExpenseMoney;
    public String maxExpenseDate;
    public double maxIncomeMoney;
    public String maxIncomeDate;
}
