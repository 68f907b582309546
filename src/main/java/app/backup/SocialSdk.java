package app.backup;

/**
 * Holds the WeChat share/pay module's settings, given once at start-up.
 */
public class SocialSdk {
    public static SocialConfig config;

    public static void init(SocialConfig socialConfig) {
        config = socialConfig;
    }
}
