package app.backup;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import shared.base.engine.extra.data.common.HttpConfigManager;

/**
 * Retrofit services of the function kit. The server's base URL is the system property
 * "funckit.baseUrl" when set, else DEFAULT_BASE_URL, and can be changed with setBaseUrl; every
 * request carries the kit's HTTP key in the "httpKey" header.
 */
public class ApiClient {

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8088/funckit/";

    private static volatile ApiClient instance;
    private static String baseUrl = System.getProperty("funckit.baseUrl", DEFAULT_BASE_URL);

    private final Retrofit retrofit;

    private ApiClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    String key = HttpConfigManager.getInstance().getHttpKey();
                    return chain.proceed(key == null ? chain.request()
                            : chain.request().newBuilder().header("httpKey", key).build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Points the kit at another server (e.g. a local stand-in); takes effect for services made
     * afterwards.
     */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        instance = null;
    }

    public <S> S getService(Class<S> service) {
        return retrofit.create(service);
    }
}
