package app.backup;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit holder of the app's own server (IAppService). The base URL is the one server setting,
 * the system property {@value HttpManager#BASE_URL_PROPERTY}, else {@value HttpManager#DEFAULT_BASE_URL}.
 * When the setting is given, the absolute {@code *.example} URLs of the service (pay lists, host
 * config) go to that server too, with their paths kept.
 */
public class AppApiService {

    private static volatile AppApiService instance;

    private final Retrofit retrofit;

    private AppApiService() {
        final String server = System.getProperty(HttpManager.BASE_URL_PROPERTY);
        String baseUrl = server != null ? server : HttpManager.DEFAULT_BASE_URL;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    HttpUrl target = server == null ? null : HttpUrl.parse(server);
                    if (target != null && request.url().host().endsWith(".example")) {
                        HttpUrl url = request.url().newBuilder()
                                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                        request = request.newBuilder().url(url).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static AppApiService getInstance() {
        if (instance == null) {
            synchronized (AppApiService.class) {
                if (instance == null) {
                    instance = new AppApiService();
                }
            }
        }
        return instance;
    }

    public <T> T getApi(Class<T> service) {
        return retrofit.create(service);
    }
}
