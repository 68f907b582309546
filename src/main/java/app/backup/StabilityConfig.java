package app.backup;

/** Settings of the stability guide the host app may give: its icon lookup and web guide pages. */
public class StabilityConfig {
    /** Makes the icon lookup; by default drawables are looked up by name. */
    public static IconResolverFactory iconResolver = new IconResolverFactory() {
        @Override
        public IconResolver create() {
            return new IconResolver();
        }
    };

    public interface IconResolverFactory {
        IconResolver create();
    }

    /** Addresses of the web guide pages, one per guide. */
    public interface H5PageUrls {
        String allowAutoStart();

        String permissionSettings();

        String maintainNetworkLinks();

        String connectChannel();

        String stability();

        String brightScreenNotification();

        String savingStrategy();

        String screenNotification();
    }
}
