package app.backup;

import java.util.HashMap;
import java.util.Map;

/**
 * Number of foods found per category name, as the last "all" load reported it.
 */
public class CalorieStatsHelper {

    public static final CalorieStatsHelper instance = new CalorieStatsHelper();

    private final Map<String, Integer> sortCounts = new HashMap<>();

    public void saveSortCount(String sortName, int count) {
        sortCounts.put(sortName, count);
    }

    public int getSortCount(String sortName) {
        Integer count = sortCounts.get(sortName);
        return count == null ? 0 : count;
    }
}
