package app.backup.core.extra.data.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;

/**
 * Reads device identifiers; each answers "" when the system refuses or has none.
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class DeviceIdUtils {

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public static String getImei(Context context) {
        try {
            return orEmpty(telephony(context).getImei());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImsi(Context context) {
        try {
            return orEmpty(telephony(context).getSubscriberId());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMeid(Context context) {
        try {
            return orEmpty(telephony(context).getMeid());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSerial() {
        try {
            return orEmpty(Build.getSerial());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The hardware address of wlan0, as "aa:bb:cc:dd:ee:ff".
     */
    public static String getMac() {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName("wlan0");
            byte[] address = networkInterface == null ? null : networkInterface.getHardwareAddress();
            if (address == null) {
                return "";
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : address) {
                if (builder.length() > 0) {
                    builder.append(':');
                }
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        try {
            return orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Exception e) {
            return "";
        }
    }
}
