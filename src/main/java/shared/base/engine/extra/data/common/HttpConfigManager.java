package shared.base.engine.extra.data.common;

/**
 * Holds the function kit's HTTP key set by FunctionKit.init.
 */
public class HttpConfigManager {

    private static final HttpConfigManager INSTANCE = new HttpConfigManager();

    private String httpKey;

    public static HttpConfigManager getInstance() {
        return INSTANCE;
    }

    public String getHttpKey() {
        return httpKey;
    }

    public void setHttpKey(String httpKey) {
        this.httpKey = httpKey;
    }
}
