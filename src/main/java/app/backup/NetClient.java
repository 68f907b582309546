package app.backup;

import android.text.TextUtils;

import java.security.KeyStore;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;

/**
 * Holds the data center's Retrofit client (DataCenterSdk.init builds it). With the app's server
 * setting ({@link HttpManager#BASE_URL_PROPERTY}) given, requests go to that server instead.
 */
public class NetClient {
    private static final NetClient INSTANCE = new NetClient();
    public static final X509TrustManager trustManager = systemTrustManager();
    public Retrofit retrofit;

    public static NetClient getInstance() {
        return INSTANCE;
    }

    public <T> T create(Class<T> service) {
        String url = System.getProperty(HttpManager.BASE_URL_PROPERTY);
        Retrofit client = retrofit;
        if (!TextUtils.isEmpty(url)) {
            client = retrofit.newBuilder().baseUrl(url.endsWith("/") ? url : url + "/").build();
        }
        return client.create(service);
    }

    private static X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
