/*
 * Sets up the statistics module at startup. init stores device identifiers and the callback in
 * static fields, optionally starts OAID collection, sets the channel, and builds the Retrofit
 * client it assigns to HttpManager.restClient. init must run before anything relies on those
 * fields or that client, since nothing else here assigns them. The other methods forward channel
 * and OAID calls to StaticsPackageUtils, StaticsUtils and OAIDClient, and saveUMOAID also persists
 * its value.
 */
package com.drarorix.statics;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.drarorix.statics.utils.StaticsPackageUtils;

import app.backup.PreferenceStore;
import app.backup.ResponseInterceptor;
import app.backup.HttpManager;
import app.backup.RequestInterceptor;
import app.backup.StaticsUtils;
import app.backup.OAIDClient;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import com.google.gson.GsonBuilder;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class StaticsSdk {
    /**
     * Holds the application-wide context set by init; it stays null until init succeeds.
     */
    public static Context context;
    public static String imei;
    public static String androidId;
    public static IStaticsCallback iStaticsCallback;

    /**
     * 初始化统计模块
     *
     * @param context Application 上下文
     * @param config  统计模块参数
     * @param isDebug 是否是debug版本
     */
    public static void init(Application context, StaticsConfig config, boolean isDebug) {
        // With either argument missing, the method only logs, so the static fields and the HTTP
        // client stay unassigned.
        if (context == null || config == null) {
            Log.e("StaticsSdk", "请设置正确的参数");
            return;
        }

        StaticsUtils.debug = isDebug;

        StaticsSdk.context = context.getApplicationContext();
        imei = config.imei;
        androidId = config.androidId;
        iStaticsCallback = config.callback;
        // OAID lookups run only when the config asks for them, in the order general, Honor, then
        // Huawei.
        if (config.createOAID) {
            StaticsPackageUtils.createOAID(StaticsSdk.context, config);
            StaticsPackageUtils.createHonorOAID(StaticsSdk.context);
            StaticsPackageUtils.createHuaweiOAID(StaticsSdk.context);
        }
        StaticsPackageUtils.setChannel(config.channel);
        HttpManager httpManager = HttpManager.getInstance();
        String httpKey = config.httpKey;
        String host = config.host;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect, read and write timeouts are each 30 seconds.
        OkHttpClient.Builder clientBuilder = builder.connectTimeout(30L, unit).readTimeout(30L, unit).writeTimeout(30L, unit);
        try {
            // If this TLS setup throws, the trace is printed and the client is built with OkHttp's
            // default socket factory instead.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{HttpManager.trustManager}, null);
            clientBuilder.sslSocketFactory(sslContext.getSocketFactory(), HttpManager.trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both interceptors receive the same httpKey. OkHttp runs application interceptors in the
        // order added, so the request interceptor is the outer one.
        clientBuilder.addInterceptor(new RequestInterceptor(httpKey));
        clientBuilder.addInterceptor(new ResponseInterceptor(httpKey));
        // A non-empty host replaces only the analytics.example part of the default base URL,
        // keeping the data. prefix, https scheme and trailing slash. A null or empty host keeps
        // the default.
        OkHttpClient client = clientBuilder.build();
        // 配置了 host 时替换默认域名
        httpManager.restClient = new Retrofit.Builder().client(client)
                .baseUrl(!TextUtils.isEmpty(host) ? "https://data.analytics.example/".replace("analytics.example", host)
                        : "https://data.analytics.example/")
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }


    /**
     * 修改渠道号
     *
     * @param channel 渠道号
     */
    public static void modifyChannel(String channel) {
        StaticsPackageUtils.modifyChannel(channel);
    }

    /**
     * 设置渠道号
     *
     * @param channel 渠道号
     */
    public static void setChannel(String channel) {
        StaticsPackageUtils.setChannel(channel);
    }

    /**
     * 获取华为oaid
     *
     * @return 华为oaid
     */
    public static String getHuaweiOAID() {
        String tag = OAIDClient.TAG;
        return StaticsUtils.getHuaweiOAID();
    }

    /**
     * 获取荣耀oaid
     *
     * @return 荣耀oaid
     */
    public static String getHonorOAID() {
        String tag = OAIDClient.TAG;
        return StaticsUtils.getHonorOAID();
    }

    /**
     * 保存UM oaid，为空时保存为 "UN"
     *
     * @param oaid 获取到的oaid
     */
    public static void saveUMOAID(String oaid) {
        String tag = OAIDClient.TAG;
        StaticsUtils.log("StaticsOAIDClient", "saveUMOAID:" + oaid);
        // Null or empty input is stored as the marker "UN", so the saved value is never empty.
        if (TextUtils.isEmpty(oaid)) {
            oaid = "UN";
        }
        // The in-memory value is updated first, then the preference is written with apply, which
        // persists to disk asynchronously.
        OAIDClient.umOaid = oaid;
        PreferenceStore.getInstance().preferences.edit().putString("um_oaid_key", oaid).apply();
    }

    public static String getUMOAID() {
        return OAIDClient.getUMOAID();
    }
}
