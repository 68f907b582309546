package app.backup;

import android.text.TextUtils;

import com.lanlelin.net.NetParamBean;
import com.lanlelin.net.interfaces.ICustomParamCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit services of the app's own servers. Each service is created under a key (the
 * login SDK uses "loginSdk"); the header and form params added under that key go on every request
 * of its services.
 * <p>
 * The base URL is one setting: {@link #setBaseUrl(String)}, or the system property
 * {@value #BASE_URL_PROPERTY}; without either it is {@value #DEFAULT_BASE_URL}.
 */
public class HttpManager {

    public static final String BASE_URL_PROPERTY = "app.server.url";
    public static final String DEFAULT_BASE_URL = "https://service.example/";
    private static final String DEFAULT_KEY = "default";

    private static final HttpManager INSTANCE = new HttpManager();
    /** The system's trust manager, for the statistics module's own client (StaticsSdk.init). */
    public static final javax.net.ssl.X509TrustManager trustManager = NetClient.trustManager;
    /** The statistics module's client (StaticsSdk.init builds it). */
    public Retrofit restClient;

    private final Map<String, Params> mParams = new HashMap<>();
    private String mBaseUrl;
    private OkHttpClient mClient;

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public static void setBaseUrl(String baseUrl) {
        INSTANCE.mBaseUrl = baseUrl;
    }

    private String baseUrl() {
        String url = !TextUtils.isEmpty(mBaseUrl) ? mBaseUrl : System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    public synchronized void init() {
        if (mClient == null) {
            mClient = new OkHttpClient.Builder().build();
        }
    }

    private synchronized Params params(String key) {
        Params p = mParams.get(key);
        if (p == null) {
            p = new Params();
            mParams.put(key, p);
        }
        return p;
    }

    public void setKey(String key, String httpKey) {
        params(key).httpKey = httpKey;
    }

    public void addBodyParam(String key, String name, String value) {
        params(key).body.put(name, value);
    }

    public void putParam(String key, String name, String value) {
        addBodyParam(key, name, value);
    }

    public void addHeaderParam(String key, String name, String value) {
        params(key).headers.put(name, value);
    }

    public void addCustomParamCallback(String key, ICustomParamCallback callback) {
        params(key).callbacks.add(callback);
    }

    public void addExtraParamCallback(String key, ICustomParamCallback callback) {
        params(key).callbacks.add(callback);
    }

    public <T> T create(Class<T> service) {
        return create(DEFAULT_KEY, service);
    }

    public <T> T createService(String key, Class<T> service) {
        return create(key, service);
    }

    public <T> T create(String key, Class<T> service) {
        init();
        OkHttpClient client = mClient.newBuilder().addInterceptor(new ParamInterceptor(params(key))).build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    private static class Params {
        String httpKey;
        final Map<String, String> body = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        final List<ICustomParamCallback> callbacks = new ArrayList<>();
    }

    /**
     * Adds the key's headers to every request, and its form params to form-encoded bodies (a
     * param the request already carries keeps the request's value).
     */
    private static class ParamInterceptor implements Interceptor {
        private final Params mParams;

        ParamInterceptor(Params params) {
            mParams = params;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            for (Map.Entry<String, String> e : mParams.headers.entrySet()) {
                if (e.getValue() != null) {
                    builder.header(e.getKey(), e.getValue());
                }
            }
            if (request.body() instanceof FormBody) {
                FormBody form = (FormBody) request.body();
                Map<String, String> values = new LinkedHashMap<>(mParams.body);
                for (ICustomParamCallback callback : mParams.callbacks) {
                    List<NetParamBean> list = callback.createParam();
                    if (list != null) {
                        for (NetParamBean bean : list) {
                            values.put(bean.getKey(), bean.getValue());
                        }
                    }
                }
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (int i = 0; i < form.size(); i++) {
                    formBuilder.addEncoded(form.encodedName(i), form.encodedValue(i));
                    values.remove(form.name(i));
                }
                for (Map.Entry<String, String> e : values.entrySet()) {
                    if (e.getValue() != null) {
                        formBuilder.add(e.getKey(), e.getValue());
                    }
                }
                builder.method(request.method(), formBuilder.build());
            }
            return chain.proceed(builder.build());
        }
    }
}
