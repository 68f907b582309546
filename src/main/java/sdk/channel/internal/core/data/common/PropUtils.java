package sdk.channel.internal.core.data.common;

import java.lang.reflect.Method;

/** Reads a system property (android.os.SystemProperties); def when it is not set or not readable. */
public class PropUtils {

    public static String get(String key, String def) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, def);
        } catch (Exception e) {
            return def;
        }
    }
}
