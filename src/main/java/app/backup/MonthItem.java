/*
 * Mutable holder for a month's display name and its visible and checked flags.
 */
package app.backup;

public class MonthItem {
    public String name;
    public boolean visible;
    public boolean checked;

    public MonthItem(String name,boolean visible,boolean checked){
        this.name = name;
        this.visible  = true;
        this.checked = checked;
    }
}
