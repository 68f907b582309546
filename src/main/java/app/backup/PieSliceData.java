package app.backup;

/**
 * One slice of a category pie: its label, its share in percent and a colour index.
 */
public class PieSliceData {
    private final String label;
    private final double value;
    private final int colorIndex;

    public PieSliceData(String label, double value, int colorIndex) {
        this.label = label;
        this.value = value;
        this.colorIndex = colorIndex;
    }

    public String getLabel() {
        return label;
    }

    public double getValue() {
        return value;
    }

    public int getColorIndex() {
        return colorIndex;
    }
}
