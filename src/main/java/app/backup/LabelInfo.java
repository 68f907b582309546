/*
 * Holds a label text and its id together with a mutable selection flag.
 */
package app.backup;

public class LabelInfo {
    public String label;
    public int id;
    public boolean selected;

    public LabelInfo(String label, int id, boolean selected) {
        this.label = label;
        this.id = id;
        this.selected = selected;
    }
}
