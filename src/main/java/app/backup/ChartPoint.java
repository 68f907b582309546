package app.backup;

/**
 * One column of BrokenLineChart: its time, its type (which picks the date format of its label;
 * type 0 columns are labelled every fifth), its value and the label shown with the value.
 */
public class ChartPoint {
    private final int type;
    private final long time;
    private final Double value;
    private final String label;

    public ChartPoint(int type, long time, Double value, String label) {
        this.type = type;
        this.time = time;
        this.value = value;
        this.label = label;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public Double getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
