package app.backup;

/**
 * An entry of the Mine tab's list of rows (MineFragment.items).
 */
public class MineItem {
}
