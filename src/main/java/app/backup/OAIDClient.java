package app.backup;

/** The OAID Umeng reported (StaticsSdk.saveUMOAID), kept in memory and in the preferences. */
public class OAIDClient {
    public static final String TAG = "StaticsOAIDClient";
    public static String umOaid;

    public static String getUMOAID() {
        if (umOaid == null) {
            umOaid = PreferenceStore.getDefault().getString("um_oaid_key", "");
        }
        return umOaid;
    }
}
