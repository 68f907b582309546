/*
 * Maps an interval to a bucket by thousands: 0–999 gives 1.
 */
package com.drarorix.business.utils;

public class ConsumeUtils {

    public static int getRange(long timeInterval) {
        return (int) (1 + (timeInterval / 1000));
    }
}
