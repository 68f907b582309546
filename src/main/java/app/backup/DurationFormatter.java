/*
 * Formats a millisecond duration as minutes and seconds, showing anything under one second as
 * "00:01".
 */
package app.backup;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DurationFormatter {
    public static String formatDuration(long duration) {
        if (duration < 1000) {
            return "00:01";
        } else {
            Date date = new Date(duration);
            SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
            // UTC keeps the epoch-based Date from shifting by the local offset. Minutes wrap past
            // an hour: 3,725,000 ms gives "02:05".
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdf.format(date);
        }
    }
}
