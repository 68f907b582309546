package app.backup;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit holder of the config server (com.drarorix.config.http.IConfigService). Its base URL is
 * the one server setting, the system property {@value HttpManager#BASE_URL_PROPERTY}, else
 * {@value HttpManager#DEFAULT_BASE_URL}. Answers are handed on as the raw text.
 */
public class ConfigHttpClient {

    private static volatile ConfigHttpClient instance;

    private final Retrofit retrofit;

    private ConfigHttpClient() {
        String baseUrl = System.getProperty(HttpManager.BASE_URL_PROPERTY, HttpManager.DEFAULT_BASE_URL);
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(new OkHttpClient.Builder().build())
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        return type == String.class ? (Converter<ResponseBody, String>) ResponseBody::string : null;
                    }
                })
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ConfigHttpClient getInstance() {
        if (instance == null) {
            synchronized (ConfigHttpClient.class) {
                if (instance == null) {
                    instance = new ConfigHttpClient();
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
