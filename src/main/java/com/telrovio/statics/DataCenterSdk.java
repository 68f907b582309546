/*
 * Holds the analytics SDK's process-wide state in static fields and drives sessions from the
 * activity lifecycle. preInit registers lifecycle callbacks. init copies a DataCenterConfig,
 * records the install and previous channel/version in SpUtils storage, and builds the Retrofit
 * client on NetClient. The callbacks run session logic only once initialized is true. While the
 * app is in the foreground, a once-per-second task stores the time; the next launch compares it
 * against a 30-second threshold to decide whether to clear the session. Going to the background
 * stops the task and hands pending events to an UploadTask.
 */
package com.telrovio.statics;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import app.backup.AppInfo;
import app.backup.EventDispatcher;
import app.backup.HeaderInterceptor;
import app.backup.NetClient;
import app.backup.SignInterceptor;
import app.backup.SpUtils;
import app.backup.UploadTask;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import com.google.gson.GsonBuilder;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DataCenterSdk {
    /**
     * True after the last started activity stops. The interval task reads it, and the lifecycle
     * callbacks flip it.
     */
    public static boolean background;
    /**
     * Activities started but not yet stopped. Reaching zero in onActivityStopped marks the app as
     * backgrounded.
     */
    public static int startedActivityCount = 0;
    public static String imei;
    public static String androidId;
    public static Application application;
    public static String channel;
    public static String uid;
    public static String umAppKey;
    public static DataCenterConfig.IDataCenterCallback callback;
    public static String ouid;
    public static String httpKey;
    /**
     * The running timestamp task. It is replaced on each startIntervalTask and disposed when the
     * app goes to the background.
     */
    public static Disposable intervalDisposable;
    public static boolean initialized;
    /**
     * Set by the first onActivityStarted after init, so the cold-launch session check runs at most
     * once per process.
     */
    public static boolean coldLaunchChecked;
    /**
     * Wall-clock time of the last move to the background, compared against the current time when
     * an activity starts again.
     */
    public static long backgroundStartTime;

    /**
     * Any earlier task is disposed first so that only one ticker writes the timestamp. Exceptions
     * from disposing are ignored.
     */
    public static void startIntervalTask() {
        if (intervalDisposable != null) {
            try {
                if (!intervalDisposable.isDisposed()) {
                    intervalDisposable.dispose();
                }
            } catch (Exception e) {
            }
        }
        // Emits immediately and then every second on the io scheduler. Integer.MAX_VALUE ticks is
        // about 68 years, so in practice it runs until disposed. Each foreground tick stores the
        // current time, so after the process dies the stored value lies within about a second of
        // the last foreground moment.
        intervalDisposable = Flowable.intervalRange(0, Integer.MAX_VALUE, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(aLong -> {
                    if (!background) {
                        //记录冷启动时间,用于下次启动判断
                        SpUtils.getSp().putLong("data_center_cold_launch_time", System.currentTimeMillis());
                    }
                }).doOnError(throwable -> {
                }).subscribe();
    }

    /**
     * Session handling in the preInit callbacks stays off until the last step here sets
     * initialized. The static fields are overwritten on every call.
     */
    public static void init(DataCenterConfig config) {
        application = config.app;
        androidId = config.androidId;
        imei = config.imei;
        channel = config.channel;
        uid = config.uid;
        umAppKey = config.umAppKey;
        callback = config.callback;
        ouid = config.ouid;
        httpKey = config.httpKey;
        // Channel bookkeeping runs only for a non-empty channel. The first channel ever stored is
        // kept as the install channel and is not overwritten later.
        if (!TextUtils.isEmpty(channel)) {
            String installChannel = SpUtils.getSp().getString("data_center_install_channel", "");
            if (TextUtils.isEmpty(installChannel)) {
                AppInfo.installChannel = channel;
                SpUtils.getSp().putString("data_center_install_channel", channel);
            } else {
                AppInfo.installChannel = installChannel;
            }
            // The previous-channel record holds at most two values as "older-newer". Trace: stored
            // "a" with channel "b" gives "a-b"; channel "c" then gives "b-c", and preChannel
            // becomes "b". A channel already contained in the record, even as a substring, leaves
            // it unchanged.
            String userChannel = SpUtils.getSp().getString("data_center_pre_channel", "");
            if (TextUtils.isEmpty(userChannel)) {
                SpUtils.getSp().putString("data_center_pre_channel", channel);
            } else {
                if (!userChannel.contains(channel)) {
                    if (!userChannel.contains("-")) {
                        userChannel = userChannel + "-" + channel;
                    } else {
                        String[] channels = userChannel.split("-");
                        userChannel = channels[1] + "-" + channel;
                    }
                    SpUtils.getSp().putString("data_center_pre_channel", userChannel);
                }

            }
            // preChannel is assigned only once two values are recorded. With a single value,
            // AppInfo.preChannel keeps whatever it already held.
            if (!TextUtils.isEmpty(userChannel)) {
                if (userChannel.contains("-")) {
                    String[] channels = userChannel.split("-");
                    AppInfo.preChannel = channels[0];
                }
            }
        }
        // A failure here is only logged and leaves AppInfo.versionName as it was, and the version
        // bookkeeping below then uses that value.
        try {
            PackageManager packageManager = application.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(application.getPackageName(), 0);
            AppInfo.versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same scheme as the channel: the first version name stored is kept as the install
        // version.
        String installVersion = SpUtils.getSp().getString("data_center_install_version", "");
        if (TextUtils.isEmpty(installVersion)) {
            AppInfo.installVersion = AppInfo.versionName;
            SpUtils.getSp().putString("data_center_install_version", AppInfo.installVersion);
        } else {
            AppInfo.installVersion = installVersion;
        }
        // Previous versions follow the same two-slot rule. For example, "1.0-1.1" followed by
        // version 1.2 becomes "1.1-1.2", and preVersion becomes "1.1".
        String userVersion = SpUtils.getSp().getString("data_center_pre_version", "");
        if (TextUtils.isEmpty(userVersion)) {
            SpUtils.getSp().putString("data_center_pre_version", AppInfo.versionName);
        } else {
            if (!userVersion.contains(AppInfo.versionName)) {
                if (!userVersion.contains("-")) {
                    userVersion = userVersion + "-" + AppInfo.versionName;
                } else {
                    String[] versions = userVersion.split("-");
                    userVersion = versions[1] + "-" + AppInfo.versionName;
                }
                SpUtils.getSp().putString("data_center_pre_version", userVersion);
            }
        }
        if (!TextUtils.isEmpty(userVersion)) {
            if (userVersion.contains("-")) {
                String[] versions = userVersion.split("-");
                AppInfo.preVersion = versions[0];
            }
        }

        NetClient netClient = NetClient.getInstance();
        String configHttpKey = config.httpKey;
        String host = config.host;
        TimeUnit unit = TimeUnit.SECONDS;
        // All three timeouts are 30 seconds. Retry on connection failure is turned off below, so
        // the client itself does not resend a failed request.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30L, unit)
                .readTimeout(30L, unit)
                .writeTimeout(30L, unit);
        // If TLS setup throws, the error is only logged and the client keeps its default socket
        // factory.
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{NetClient.trustManager}, null);
            builder.sslSocketFactory(sslContext.getSocketFactory(), NetClient.trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both interceptors get the same key. As application interceptors they run in the order
        // added: header first, then signing.
        builder.addInterceptor(new HeaderInterceptor(configHttpKey));
        builder.addInterceptor(new SignInterceptor(configHttpKey));
        builder.retryOnConnectionFailure(false);
        // The client backs a Retrofit instance stored on the NetClient singleton, with a Gson
        // converter and an RxJava2 call adapter. A non-empty host replaces the domain inside the
        // default base URL and keeps its scheme, subdomain and trailing slash.
        OkHttpClient client = builder.build();
        // 配置了 host 时替换默认域名
        netClient.retrofit = new Retrofit.Builder().client(client)
                .baseUrl(!TextUtils.isEmpty(host) ? "https://data.statsdomain.example/".replace("statsdomain.example", host)
                        : "https://data.statsdomain.example/")
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Set last so the lifecycle callbacks begin session handling only after app info and the
        // network client are in place.
        initialized = true;
    }

    /**
     * Returns the value it was given, so a caller can set and test it in one expression.
     */
    public static boolean setBackground(boolean background) {
        DataCenterSdk.background = background;
        return background;
    }

    /**
     * Call once per process: each call adds another callback set that updates the same static
     * counter and flags.
     */
    public static void preInit(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Counted before any check, so the count stays correct even for activities started
                // before init.
                ++startedActivityCount;
                // On cold launch, the first activity started after init compares now with the last
                // stored foreground tick. 45 s or any gap of 30 seconds or more clears the
                // session; 10 s keeps it. With no stored tick the default -1 makes the gap larger
                // than 30 seconds, so a first run starts a new session.
                if (initialized && !coldLaunchChecked) {
                    coldLaunchChecked = true;
                    long lastLaunchTime = SpUtils.getSp().getLong("data_center_cold_launch_time", -1);
                    long timeDifference = System.currentTimeMillis() - lastLaunchTime;
                    //开启新的会话
                    if (timeDifference >= 30 * 1000) {
                        SpUtils.clearSession();
                    }
                    startIntervalTask();
                }
                // A return from the background resets the flag even before init. The session check
                // and the ticker restart need init.
                if (background) {
                    setBackground(false);
                    if (initialized) {
                        //从后台回到前台,先判断是不是新会话
                        long timeDifference = System.currentTimeMillis() - backgroundStartTime;
                        // Measured from backgroundStartTime. Thirty seconds or more in the
                        // background starts a new session; a shorter absence keeps the current
                        // one.
                        if (timeDifference >= 30 * 1000) {
                            SpUtils.clearSession();
                        }
                        startIntervalTask();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Only the stop that brings the count to zero means going to the background.
                // Switching between activities starts the next one before the previous one stops,
                // so the count stays above zero.
                if ((--startedActivityCount) == 0) {
                    //后台
                    if (intervalDisposable != null) {
                        try {
                            if (!intervalDisposable.isDisposed()) {
                                intervalDisposable.dispose();
                            }
                        } catch (Exception e) {
                        }
                    }

                    // The flag also stops a tick that is already running from writing.
                    // backgroundStartTime feeds the 30-second check on return.
                    setBackground(true);
                    backgroundStartTime = System.currentTimeMillis();
                    //上传一次
                    try {
                        // Pending events are copied into a new list before being handed to an
                        // UploadTask on the dispatcher's executor, and then the shared list is
                        // cleared. Exceptions are swallowed so they do not escape the lifecycle
                        // callback.
                        if (EventDispatcher.pendingEvents.size() > 0) {
                            ArrayList baseParams = new ArrayList<>(EventDispatcher.pendingEvents);
                            EventDispatcher.executor.execute(new UploadTask(baseParams));
                            EventDispatcher.pendingEvents.clear();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }


}
