/*
 * Row model for a multi-type list. getItemType returns the itemType field that the caller sets,
 * which picks a day header, a single bill or a summary; bill and summary hold the data for those
 * kinds.
 */
package app.backup;

import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DailyBillItem implements MultiItemEntity {

    public static final int TYPE_HEADER = 2;
    public static final int TYPE_BILL = 1;

    public static final int TYPE_SUMMARY = 3;

    public int itemType;
    public BillEntity bill;
    public DailyTotals summary;
    public boolean selected;
    // The last bill of its day; its divider is hidden.
    public boolean lastInGroup;


    @Override
    public int getItemType() {
        return itemType;
    }

    public static class DailyTotals {
        public long timestamp;
        public double balance;
        public double expense;
        public double income;

        /**
         * A side that is zero or negative is left out. For example, income 12.5 with no expense
         * gives only the income part, and with neither the result is an empty string.
         */
        public String describe() {
            StringBuilder sb = new StringBuilder();
            if (income > 0) {
                sb.append("收入 ").append(FormatUtils.formatMoney(income));
            }
            if (expense > 0) {
                sb.append("  支出 ").append(FormatUtils.formatMoney(expense));
            }
            return sb.toString();
        }
    }
}
