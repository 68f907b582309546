package app.backup;

import java.util.Locale;

/**
 * The sums TaxActivity shows, by the cumulative monthly withholding of individual income tax:
 * each month's taxable income is the salary less insurance, additional deductions and the
 * 5000 yuan monthly allowance; over "period" months it is summed, taxed by the annual bracket
 * table (rate less quick deduction), and this month's tax is the cumulative tax of period months
 * less that of period - 1 months.
 * {@link #validate} keeps the inputs that {@link #cal} then works on.
 */
public class TaxCalculator {
    private static final double THRESHOLD = 5000;
    /** Upper bound of each bracket of the cumulative taxable income, with its rate and quick deduction. */
    private static final double[] BOUNDS = {36000, 144000, 300000, 420000, 660000, 960000, Double.MAX_VALUE};
    private static final double[] RATES = {0.03, 0.10, 0.20, 0.25, 0.30, 0.35, 0.45};
    private static final double[] DEDUCTIONS = {0, 2520, 16920, 31920, 52920, 85920, 181920};

    private static double monthIncome;
    private static double insure;
    private static double additional;
    private static int period;

    /** False when the income is empty, not a number or not positive, or a deduction is not a number. */
    public static boolean validate(String monthIncome, String insure, String additional, int period) {
        try {
            double income = Double.parseDouble(monthIncome);
            double ins = Double.parseDouble(insure);
            double add = Double.parseDouble(additional);
            if (income <= 0 || ins < 0 || add < 0 || period < 1 || period > 12) {
                return false;
            }
            TaxCalculator.monthIncome = income;
            TaxCalculator.insure = ins;
            TaxCalculator.additional = add;
            TaxCalculator.period = period;
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    /** Returns the cumulative taxable income, the tax rate, this month's tax and the income after tax. */
    public static String[] cal() {
        double taxable = Math.max(0, monthIncome - insure - additional - THRESHOLD);
        double total = taxable * period;
        double tax = cumulativeTax(total) - cumulativeTax(taxable * (period - 1));
        double afterTax = monthIncome - insure - tax;
        return new String[]{
                format(total),
                Math.round(RATES[bracket(total)] * 100) + "%",
                format(tax),
                format(afterTax)
        };
    }

    private static int bracket(double total) {
        int i = 0;
        while (total > BOUNDS[i]) {
            i++;
        }
        return i;
    }

    private static double cumulativeTax(double total) {
        if (total <= 0) {
            return 0;
        }
        int i = bracket(total);
        return total * RATES[i] - DEDUCTIONS[i];
    }

    private static String format(double money) {
        return String.format(Locale.CHINA, "%.2f", money);
    }
}
