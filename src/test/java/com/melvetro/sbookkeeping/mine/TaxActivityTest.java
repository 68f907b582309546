package com.melvetro.sbookkeeping.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;

import com.melvetro.sbookkeeping.activity.TaxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaxActivityTest {

    private static Activity startTax() {
        return Robolectric.buildActivity(TaxActivity.class).setup().get();
    }

    private static String calc(Activity a, String income, String insure) {
        ((EditText) a.findViewById(R.id.et_month_income)).setText(income);
        ((EditText) a.findViewById(R.id.et_insure)).setText(insure);
        a.findViewById(R.id.tv_calc).performClick();
        return ((TextView) a.findViewById(R.id.tv_tax)).getText().toString();
    }

    @Test
    public void firstMonthTaxIsThreePercentOfIncomeOverAllowance() throws Exception {
        Activity a = startTax();
        // 10000 - 1000 insurance - 5000 allowance = 4000 taxable, at 3%.
        assertEquals("120.00", calc(a, "10000", "1000"));
        assertEquals("3%", ((TextView) a.findViewById(R.id.tv_tax_rate)).getText().toString());
        assertEquals("8880.00", ((TextView) a.findViewById(R.id.tv_income_after_tax)).getText().toString());
    }

    @Test
    public void laterPeriodCrossesIntoTheNextBracket() throws Exception {
        Activity a = startTax();
        a.findViewById(R.id.vg_period).performClick();
        // Third period: 45000 cumulative taxable -> 45000*10% - 2520 = 1980, less 900 paid before.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView rv = dialog.findViewById(R.id.rv_data);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("3", ((TextView) a.findViewById(R.id.tv_period)).getText().toString());
        assertEquals("1080.00", calc(a, "20000", ""));
    }

    @Test
    public void emptyIncomeShowsNoResult() throws Exception {
        Activity a = startTax();
        assertEquals("", calc(a, "", "500"));
    }
}
