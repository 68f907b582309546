package app.backup;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows a book's total expense and income as amounts and as two bars scaled against the larger
 * of the two.
 */
public final class ProgressStyler {
    private ProgressStyler() {
    }

    public static void bind(ProgressBar expendBar, ProgressBar incomeBar, TextView expendView, TextView incomeView,
                            double expend, double income) {
        expendView.setText(FormatUtils.format(expend));
        incomeView.setText(FormatUtils.format(income));
        double max = Math.max(Math.abs(expend), Math.abs(income));
        expendBar.setMax(100);
        incomeBar.setMax(100);
        expendBar.setProgress(max == 0 ? 0 : (int) Math.round(Math.abs(expend) * 100 / max));
        incomeBar.setProgress(max == 0 ? 0 : (int) Math.round(Math.abs(income) * 100 / max));
    }
}
