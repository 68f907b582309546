package app.backup;

/**
 * What a trend chart point carries: its tip lines (label "3月5日支出", the formatted amount) and,
 * for day points, the day's time, or for week points the day's axis label ("5日").
 */
public class BillEntryData {
    public String tip1;
    public String tip2;
    public long date;
    public String weekLabel;

    public BillEntryData(String tip1, String tip2) {
        this.tip1 = tip1;
        this.tip2 = tip2;
    }

    public BillEntryData(String tip1, String tip2, long date) {
        this(tip1, tip2);
        this.date = date;
    }

    public BillEntryData(String tip1, String tip2, String weekLabel) {
        this(tip1, tip2);
        this.weekLabel = weekLabel;
    }
}
