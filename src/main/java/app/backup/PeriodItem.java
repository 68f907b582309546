package app.backup;

/**
 * One row of a SelectDataDialog list: the value handed back, the text shown and whether it is
 * the current choice.
 */
public class PeriodItem {
    public Object value;
    public String name;
    public boolean selected;

    public PeriodItem(Object value, String name, boolean selected) {
        this.value = value;
        this.name = name;
        this.selected = selected;
    }
}
