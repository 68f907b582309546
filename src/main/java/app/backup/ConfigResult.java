package app.backup;

/**
 * The raw answer of a config request, handed to ConfigHelper.IConfigCallbackV2.
 */
public class ConfigResult {
    public final String response;

    public ConfigResult(String response) {
        this.response = response;
    }
}
