/*
 * Feeds the Application into DataCenterSdk in two steps. preInitSdk forwards it as is. initSdk
 * builds a DataCenterConfig with the channel, device ids, uid and keys, plus a callback the SDK
 * can query for the channel OAID and UMID and use to report events.
 */
package app.backup;

import android.app.Application;

import com.drarorix.statics.utils.StaticsPackageUtils;
import com.lanlelin.core.utils.telephony.TelephonyWrapper;
import com.telrovio.statics.DataCenterConfig;
import com.telrovio.statics.DataCenterSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:sdk管理类
 */
public class DataCenterInit {
    /**
     * sdk预初始化
     *
     * @param application application
     */
    public static void preInitSdk(Application application) {
        DataCenterSdk.preInit(application);
    }

    /**
     * 数据中台SDK初始化
     *
     * @param application application
     */
    public static void initSdk(Application application) {
        // The channel, device ids and uid are read once here at init. The callback methods below
        // read their values fresh on every call.
        DataCenterSdk.init(new DataCenterConfig.Builder()
                .setApp(application)
                .setChannel(ClockUtils.getChannel(application))
                .setHttpKey("YOUR_HTTP_KEY")
                .setAndroidId(TelephonyWrapper.getAndroidId())
                .setImei(TelephonyWrapper.getImei())
                .setUid(StaticsPackageUtils.getUid())
                .setUmAppKey("YOUR_UMENG_APP_KEY")//友盟appkey
                .setCallback(new DataCenterConfig.IDataCenterCallback() {
                    @Override
                    public String getChannelOaid() {
                        return StaticsPackageUtils.getChannelOaid();
                    }

                    @Override
                    public String getUmid() {
                        return UmidProvider.getUmid();
                    }

                    @Override
                    public void sendUmEvent(String s) {
                        // Each event gets a new map that carries only the current uid under
                        // "suid", and that map goes to AnalyticsTracker with the event name.
                        Map<String, String> map = new HashMap<>();
                        map.put("suid", StaticsPackageUtils.getUid());

                        AnalyticsTracker.onEvent(s, map);
                    }
                })
                .build());
    }
}
