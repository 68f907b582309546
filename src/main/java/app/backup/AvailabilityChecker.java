package app.backup;

import com.lanlelin.core.repository.INoProguard;

public class AvailabilityChecker {

    /**
     * 检查对象是否可用。
     *
     * @param obj 要检查可用性的对象
     * @return 如果对象可用则返回true，否则返回false
     */
    public static boolean isAvailable(INoProguard obj) {
        // Null counts as unavailable, so isAvailable is never called on null.
        return obj != null && obj.isAvailable();
    }

}
