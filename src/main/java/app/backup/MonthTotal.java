package app.backup;

/**
 * Expense and income summed over one month.
 */
public class MonthTotal {
    public double expense;
    public double income;
}
