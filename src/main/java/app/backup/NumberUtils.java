/*
 * Number helpers in two families. The arithmetic methods pass each float through String.valueOf
 * into a BigDecimal, so 0.1f enters as 0.1 rather than its binary expansion; they then apply a
 * fixed scale and rounding before returning a float. The parsing methods wrap the JDK parsers and
 * return a default, 0 unless one is given, when parsing fails.
 */
package app.backup;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数字类型操作工具
 * <pre>
 *     app.backup.NumberUtils
 * </pre>
 */
public class NumberUtils {

    public static float add(float f, float f2) {
        // No scale is set: 0.1f + 0.2f is exactly 0.3 in BigDecimal and comes back as 0.3f.
        return new BigDecimal(String.valueOf(f)).add(new BigDecimal(String.valueOf(f2))).floatValue();
    }

    public static Double toDouble(String str) {
        return toDouble(str, 0.0d);
    }

    /**
     * Any exception, including one from a null str, yields d.
     */
    public static Double toDouble(String str, Double d) {
        try {
            return Double.valueOf(str);
        } catch (Exception ignored) {
            return d;
        }
    }

    public static float divide(float f, float f2) {
        // Rounding mode 1 is ROUND_DOWN, so 1f / 3f gives 0.33 and 2f / 3f gives 0.66; a divisor
        // of 0 throws an ArithmeticException that is not caught.
        return new BigDecimal(String.valueOf(f)).divide(new BigDecimal(String.valueOf(f2)), 2, 1).floatValue();
    }

    public static float divide(float f, float f2, int i) {
        // Truncates to i decimal places; with i = 0, 7f / 2f gives 3.
        return new BigDecimal(String.valueOf(f)).divide(new BigDecimal(String.valueOf(f2)), i, RoundingMode.DOWN).floatValue();
    }

    /**
     * 解析String型数字为int型
     */
    public static int parseInt(String str) {
        return parseInt(str, 0);
    }

    public static int parseInt(String str, int i) {
        // Null or empty input returns the default without parsing; text such as "12.5" logs the
        // failure and also returns the default.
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

    /**
     * Only exactly 1 counts as true; 0, 2 and -1 are all false.
     */
    public static boolean isTrue(int i) {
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
        // Mode 1 truncates toward zero: round(2.789f, 2) is 2.78 and round(-2.789f, 2) is -2.78.
        return new BigDecimal(String.valueOf(f)).setScale(i, 1).floatValue();
    }

    public static float round(String str, int i) {
        // Unlike the parsers, this throws on a null or malformed str.
        return new BigDecimal(str).setScale(i, 1).floatValue();
    }

    public static float subtract(float f, float f2) {
        // Always keeps one decimal, truncated: 5.0f - 1.25f is 3.75, returned as 3.7.
        return new BigDecimal(String.valueOf(f)).subtract(new BigDecimal(String.valueOf(f2))).setScale(1, 1).floatValue();
    }

    public static boolean isOne(int i) {
        return i == 1;
    }

    public static int parseIntOrDefault(String str, int d) {
        if (!TextUtils.isEmpty(str)) {
            try {
                return Integer.parseInt(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return d;
    }

    /**
     * 解析String型数字为float型
     */
    public static float parseFloat(String str) {
        // Float.parseFloat trims surrounding spaces and accepts "NaN", so such input parses
        // instead of falling back to 0.
        return parseFloatOrDefault(str, 0.0F);
    }

    public static float parseFloatOrDefault(String str, float d) {
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {
            return d;
        }
    }

    /**
     * 解析String型数字为Integer型
     */
    public static Integer parseInteger(String str) {
        return parseIntegerOrDefault(str, 0);
    }

    public static Integer parseIntegerOrDefault(String str, Integer d) {
        // Integer.valueOf(null) throws a NumberFormatException, which is caught, so null returns
        // d.
        try {
            return Integer.valueOf(str);
        } catch (Exception e) {
            return d;
        }
    }

    /**
     * 解析String型数字为Long型
     */
    public static Long parseLong(String str) {
        return parseLongOrDefault(str, 0L);
    }

    public static Long parseLongOrDefault(String str, Long d) {
        try {
            return Long.valueOf(str);
        } catch (Exception e) {
            return d;
        }
    }

    /**
     * 解析String型数字为Double型
     */
    public static Double parseDouble(String str) {
        return parseDoubleOrDefault(str, 0.0D);
    }

    public static Double parseDoubleOrDefault(String str, Double d) {
        try {
            return Double.valueOf(str);
        } catch (Exception e) {
            return d;
        }
    }

    /**
     * 设置浮点数精度（截断）
     */
    public static float setFloatScale(float value, int p) {
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(value));
        // Truncates the same way as round(float, int).
        bigDecimal = bigDecimal.setScale(p, BigDecimal.ROUND_DOWN);
        return bigDecimal.floatValue();
    }

    /**
     * 用字符串创建数字，按指定精度截断
     */
    public static float roundString(String digit, int p) {
        BigDecimal decimal = new BigDecimal(digit);
        decimal = decimal.setScale(p, BigDecimal.ROUND_DOWN);
        return decimal.floatValue();
    }

    public static float addFloats(float f1, float f2) {
        BigDecimal d1 = new BigDecimal(String.valueOf(f1));
        BigDecimal d2 = new BigDecimal(String.valueOf(f2));
        return d1.add(d2).floatValue();
    }

    public static float subtractFloats(float f1, float f2) {
        BigDecimal bigDecimal1 = new BigDecimal(String.valueOf(f1));
        BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(f2));
        return bigDecimal1.subtract(bigDecimal2)
                .setScale(1, BigDecimal.ROUND_DOWN)
                .floatValue();
    }

    public static float multiplyFloats(float f1, float f2) {
        BigDecimal first = new BigDecimal(String.valueOf(f1));
        BigDecimal second = new BigDecimal(String.valueOf(f2));
        // ROUND_UP rounds away from zero: 1.1f * 1.11f is 1.221, returned as 1.23.
        return first.multiply(second)
                .setScale(2, BigDecimal.ROUND_UP)
                .floatValue();
    }

    public static float divideFloats(float f1, float f2) {
        BigDecimal dividend = new BigDecimal(String.valueOf(f1));
        BigDecimal divisor = new BigDecimal(String.valueOf(f2));
        // Like divide(float, float): two places, truncated, and a divisor of 0 throws.
        return dividend.divide(divisor, 2, RoundingMode.DOWN).floatValue();
    }

    public static float divideFloatsWithScale(float f1, float f2, int scale) {
        BigDecimal dividend = new BigDecimal(String.valueOf(f1));
        BigDecimal divisor = new BigDecimal(String.valueOf(f2));
        return dividend.divide(divisor, scale, RoundingMode.DOWN).floatValue();
    }

    public static List<String> findNumbers(String str) {
        try {
            // \d matches only ASCII digits, and signs or decimal points split the matches:
            // "a-12b3.45" gives ["12", "3", "45"].
            Matcher matcher = Pattern.compile("\\d+").matcher(str);
            List<String> numbers = new ArrayList<>();

            while(matcher.find()) {
                numbers.add(matcher.group());
            }

            return numbers;
        } catch (Exception e) {
            e.printStackTrace();
            // A null str ends up here; the returned empty list is immutable.
            return Collections.emptyList();
        }
    }
}
