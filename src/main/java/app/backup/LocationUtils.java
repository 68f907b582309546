package app.backup;

/**
 * The position sent with a feedback. The app asks for no location, so both are empty.
 */
public class LocationUtils {

    public static String getGps() {
        return "";
    }

    public static String getGpsArea() {
        return "";
    }
}
