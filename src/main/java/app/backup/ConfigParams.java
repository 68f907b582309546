package app.backup;

import com.drarorix.config.ICommonApiParam;
import com.drarorix.config.IConfigCallback;

/**
 * Values the host app sets for the remote config requests (ConfigHelper).
 */
public class ConfigParams {
    public static String installTime = "";
    public static String uid = "";
    public static String installChannel = "";
    /** AES key of the "data" field of config requests. */
    public static String encryptKey = AppConfig.Http.HTTP_KEY;
    public static IConfigCallback configCallback;
    public static ICommonApiParam commonApiParam;
}
