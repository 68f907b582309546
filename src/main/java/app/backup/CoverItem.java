package app.backup;

/**
 * One cover to pick in BookEditActivity.
 */
public class CoverItem {
    public String name;
    public int coverId;
    public boolean selected;

    public CoverItem(String name, int coverId, boolean selected) {
        this.name = name;
        this.coverId = coverId;
        this.selected = selected;
    }
}
