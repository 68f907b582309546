/*
 * Picks one implementation once at class load, by whether the SDK level is below 9, and shares it
 * for making reflected members accessible.
 */
package app.backup;

import java.lang.reflect.AccessibleObject;

public abstract class AccessibilityHelper {
    public static AccessibilityHelper getInstance() {
        return INSTANCE;
    }

    public abstract void makeAccessible(AccessibleObject paramAccessibleObject);

    private static final AccessibilityHelper INSTANCE = (SdkVersionHelper.getSdkInt() < 9) ? new LegacyAccessibilityHelper() : new ModernAccessibilityHelper();
}
