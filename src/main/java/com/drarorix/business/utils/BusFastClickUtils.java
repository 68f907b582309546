/*
 * Debounces clicks by comparing the current time with the last accepted click. The no-argument
 * form uses one global slot with a fixed one-second window; the other form keeps a slot per
 * position key with a window the caller chooses. A rejected click does not update the stored time,
 * so the window always counts from the last accepted click.
 */
package com.drarorix.business.utils;

import java.util.HashMap;
import java.util.Map;

public class BusFastClickUtils {

    private static long mLastClickTime;
    private static long mLastClickTimeSpec;
    public static final int FAST_DOUBLE_CLICK_200 = 200;
    public static final int FAST_DOUBLE_CLICK_500 = 500;
    public static final int FAST_DOUBLE_CLICK_1000 = 1000;

    public static boolean isFastDoubleClickSpecial() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        // The 0 < timeD bound lets a click through when the clock moves backwards. Example: clicks
        // at t and t+400 ms; the first returns false and stores t, the second returns true.
        if (0 < timeD && timeD < FAST_DOUBLE_CLICK_1000) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }

    private static Map<String, Long> clickMap = new HashMap<>();

    public static boolean isFastDoubleClickSpecial(String position, long click) {
        long time = System.currentTimeMillis();
        // A position not seen before starts from 0, so its first click always passes.
        long lastClickTime = 0;
        if (clickMap != null && clickMap.containsKey(position)) {
            lastClickTime = clickMap.get(position);
        }
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < click) {
            return true;
        }
        if (clickMap != null) {
            clickMap.put(position, time);
        }
        return false;
    }
}
