package app.backup;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {

    public static float add(float f, float f2) {
        // Goes through String.valueOf so the decimal form is added. 0.1f + 0.2f gives 0.3 rather
        // than a binary rounding artefact.
        return new BigDecimal(String.valueOf(f)).add(new BigDecimal(String.valueOf(f2))).floatValue();
    }

    public static Double toDouble(String str) {
        return toDouble(str, 0.0d);
    }

    public static Double toDouble(String str, Double d) {
        try {
            return Double.valueOf(str);
        } catch (Exception ignored) {
            return d;
        }
    }

    public static float divide(float f, float f2) {
        // Keeps 2 decimals, and rounding mode 1 is ROUND_DOWN, so 10 / 3 gives 3.33. A zero
        // divisor throws ArithmeticException.
        return new BigDecimal(String.valueOf(f)).divide(new BigDecimal(String.valueOf(f2)), 2, 1).floatValue();
    }

    public static float divide(float f, float f2, int i) {
        return new BigDecimal(String.valueOf(f)).divide(new BigDecimal(String.valueOf(f2)), i, RoundingMode.DOWN).floatValue();
    }

    public static int parseInt(String str) {
        return parseInt(str, 0);
    }

    /**
     * Null or empty input returns the default without parsing. Unparseable text is logged and also
     * returns the default.
     */
    public static int parseInt(String str, int i) {
        if (!TextUtils.isEmpty(str)) {
            try {
                return Integer.parseInt(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return i;
    }

    public static Integer toInteger(String str) {
        return toInteger(str, 0);
    }

    public static Integer toInteger(String str, Integer num) {
        try {
            return Integer.valueOf(str);
        } catch (Exception ignored) {
            return num;
        }
    }

    public static boolean isTrue(int i) {
        // Only exactly 1 counts as true.
        return i == 1;
    }

    public static Long toLong(String str) {
        return toLong(str, 0L);
    }

    public static Long toLong(String str, Long l) {
        try {
            return Long.valueOf(str);
        } catch (Exception ignored) {
            return l;
        }
    }

    public static float round(float f, int i) {
        // Mode 1 truncates toward zero, so round(2.789f, 1) gives 2.7.
        return new BigDecimal(String.valueOf(f)).setScale(i, 1).floatValue();
    }

    public static float round(String str, int i) {
        // No default here: text BigDecimal cannot parse throws.
        return new BigDecimal(str).setScale(i, 1).floatValue();
    }

    public static float subtract(float f, float f2) {
        // The result is cut to one decimal, so 5.0 - 1.25 gives 3.7.
        return new BigDecimal(String.valueOf(f)).subtract(new BigDecimal(String.valueOf(f2))).setScale(1, 1).floatValue();
    }
}
