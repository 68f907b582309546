package app.backup;

/**
 * Settings of the WeChat share/pay module: its app id and the server key.
 */
public class SocialConfig {
    public String wxAppId;
    public String httpKey;

    public static SocialConfig create() {
        return new SocialConfig();
    }

    public SocialConfig setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
        return this;
    }

    public SocialConfig setHttpKey(String httpKey) {
        this.httpKey = httpKey;
        return this;
    }

    public SocialConfig build() {
        return this;
    }
}
