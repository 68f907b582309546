package app.backup;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number text of the calorie pages. Values travel as decimal strings; unit mode 0 is kilocalories
 * and 1 is kilojoules (1 kcal = 4.184 kJ).
 */
public class CalorieFormatter {

    private static final BigDecimal KILO_JOULE_PER_CALORIE = new BigDecimal("4.184");

    private static BigDecimal toDecimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static BigDecimal orZero(String value) {
        BigDecimal decimal = toDecimal(value);
        return decimal == null ? BigDecimal.ZERO : decimal;
    }

    private static String plain(BigDecimal value, int scale) {
        return value.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal toUnit(int unitMode, BigDecimal calories) {
        return unitMode == 1 ? calories.multiply(KILO_JOULE_PER_CALORIE) : calories;
    }

    public static int parseInt(String value) {
        return parseIntOrDefault(value, 0);
    }

    public static int parseIntOrDefault(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * The number typed on the keypad; text that is not a number gives the fallback.
     */
    public static float parseNumber(String value, String fallback) {
        BigDecimal decimal = toDecimal(value);
        if (decimal == null) {
            decimal = orZero(fallback);
        }
        return decimal.floatValue();
    }

    public static String defaultIfEmpty(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    public static BigDecimal add(String a, String b) {
        return orZero(a).add(orZero(b));
    }

    public static String multiply(String a, String b) {
        return orZero(a).multiply(orZero(b)).stripTrailingZeros().toPlainString();
    }

    public static String multiplyWithScale(String a, String b, int scale) {
        return plain(orZero(a).multiply(orZero(b)), scale);
    }

    /**
     * a / b to 4 decimals; a zero or missing divisor gives 0.
     */
    public static BigDecimal divide(String a, String b) {
        BigDecimal divisor = orZero(b);
        if (divisor.signum() == 0) {
            return BigDecimal.ZERO;
        }
        return orZero(a).divide(divisor, 4, RoundingMode.HALF_UP).stripTrailingZeros();
    }

    public static float scaleValue(String value, String base) {
        return divide(value, base).floatValue();
    }

    public static String formatValue(String value, int scale) {
        BigDecimal decimal = toDecimal(value);
        return decimal == null ? "--" : plain(decimal, scale);
    }

    public static String formatValue(int unitMode, String value, int scale) {
        BigDecimal decimal = toDecimal(value);
        return decimal == null ? "--" : plain(toUnit(unitMode, decimal), scale);
    }

    public static String formatNumber(String value, int scale) {
        return formatValue(value, scale);
    }

    /**
     * A missing or zero value gives the default, both with scale decimals.
     */
    public static String formatNumber(String value, String defaultValue, int scale) {
        BigDecimal decimal = toDecimal(value);
        if (decimal == null || decimal.signum() == 0) {
            decimal = orZero(defaultValue);
        }
        return plain(decimal, scale);
    }

    public static String convertCalories(int unitMode, String calories, int scale) {
        return formatValue(unitMode, calories, scale);
    }

    private static String unitName(int unitMode) {
        return unitMode == 1 ? "千焦" : "千卡";
    }

    /**
     * The heat with its unit name; text that is not a number ("--") is shown as it is.
     */
    public static String formatHeat(int unitMode, String calories) {
        if (toDecimal(calories) == null) {
            return calories;
        }
        return formatValue(unitMode, calories, 0) + unitName(unitMode);
    }

    /**
     * The heat value and its unit name, for a value field and a unit field.
     */
    public static String[] formatCalorie(int unitMode, String calories) {
        return new String[]{formatValue(unitMode, calories, 0), unitName(unitMode)};
    }
}
