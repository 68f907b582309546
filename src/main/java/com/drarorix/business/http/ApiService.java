/*
 * Holds one shared Retrofit instance and caches the service proxies it creates, one per interface.
 * initRetrofit must run before getApi, because mRetrofit stays null until then. initRetrofit
 * builds an OkHttp client whose two interceptors use the same key, one to add common form fields
 * and one to decrypt responses. It then picks the base host and clears the proxy cache. getApi
 * creates each requested interface once and returns the cached proxy on later calls.
 */
package com.drarorix.business.http;

import android.text.TextUtils;

import com.drarorix.business.BusinessSdk;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiService {

    private static volatile ApiService instance;

    /**
     * Keyed by service interface; each value is the proxy mRetrofit made for that interface, and
     * the map is emptied whenever the client is rebuilt.
     */
    private Map<Class, Object> apis;

    private Retrofit mRetrofit;

    private ApiService() {
        apis = new HashMap<>();
    }

    public static ApiService getInstance() {
        if (instance == null) {
            instance = new ApiService();
        }
        return instance;
    }

    /**
     * The unchecked cast on the cached branch holds because only getApi stores entries, each under
     * the class it was created from.
     */
    public <T> T getApi(Class<T> clazz) {
        if (!apis.containsKey(clazz)) {
            T t = mRetrofit.create(clazz);
            apis.put(clazz, t);
            return t;
        } else {
            return (T) apis.get(clazz);
        }
    }


    public void initRetrofit(String key, String gdtId) {
        Gson gson = new GsonBuilder().create();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);

        // OkHttp runs application interceptors in the order they are added, so the common-params
        // interceptor edits the outgoing request first, while the decrypt interceptor, closer to
        // the network, handles the raw response before it travels back up the chain.
        builder.addInterceptor(new BusCommonParamsIntercept(key));
        builder.addInterceptor(new BusDecryptParamsIntercept(key));

        if (BusinessSdk.networkListenerFactory != null) {
            builder.eventListenerFactory(BusinessSdk.networkListenerFactory);
        }

        OkHttpClient client = builder.build();
        // The app's one server setting (app.server.url), when given, takes the place of the ads host.
        String server = System.getProperty("app.server.url");
        // 传入的域名替换默认域名
        mRetrofit = new Retrofit.Builder().client(client)
                .baseUrl(!TextUtils.isEmpty(server) ? (server.endsWith("/") ? server : server + "/")
                        : !TextUtils.isEmpty(gdtId) ? "https://business.adsdk.example/".replace("adsdk.example", gdtId) : "https://business.adsdk.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Services made from an earlier client would keep its host.
        apis.clear();
    }

}
