package app.backup;

/**
 * One row of a year's table by month: the month label and its income, expense and balance texts.
 * The heading row ("月份", "收入", ...) is a placeholder and takes no taps.
 */
public class MonthSummaryItem {
    public String monthLabel;
    public String income;
    public String expense;
    public String balance;
    public boolean placeholder;

    public MonthSummaryItem(String monthLabel, String income, String expense, String balance, boolean placeholder) {
        this.monthLabel = monthLabel;
        this.income = income;
        this.expense = expense;
        this.balance = balance;
        this.placeholder = placeholder;
    }
}
