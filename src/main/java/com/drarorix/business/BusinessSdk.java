/*
 * Sets up the app's advertising and business-config layer from one BusinessConfig. init copies
 * identifiers, the ad listener and the per-network support flags into static fields that other
 * code reads. It then starts each enabled ad network in a fixed order, wrapping each network's SDK
 * call in its own try block so a failure is printed and later networks still start. One decision,
 * taken from ignoreHgCheck or BusCheckUtils.isOldUser, sets the privacy grants for both GDT and
 * Baidu. Timed steps share the static start value with BusLaunchHelper.addInitTime, and the method
 * ends by building the HTTP client and fetching remote settings into MMKV in the background.
 */
package com.drarorix.business;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATCustomAdapterConfig;
import com.anythink.core.api.ATSDK;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.drarorix.business.controller.CsjController;
import com.drarorix.business.controller.KsController;
import com.drarorix.business.controller.RealGmPrivacyConfig;
import com.drarorix.business.helper.BusLaunchHelper;
import com.drarorix.business.helper.BusMMKVHelper;
import com.drarorix.business.helper.ChannelHelper;
import com.drarorix.business.http.ApiService;
import com.drarorix.business.http.IConfigService;
import com.drarorix.business.interfaces.IBusAdListener;
import com.drarorix.business.utils.BusBrandUtils;
import com.drarorix.business.utils.BusCheckUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusPackageUtils;
import com.drarorix.business.utils.BusPluginUtils;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.huawei.hms.ads.HwAds;
import com.huawei.openalliance.ad.inter.HiAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

import f.f0.c.c_2;

import io.reactivex.schedulers.Schedulers;

import okhttp3.EventListener;

public class BusinessSdk {

    public static final Object lock = new Object();
    /**
     * Set by init, so it is null until init has run with valid arguments.
     */
    public static Application application;
    /**
     * The application context taken from application in init; the ad SDKs that take a Context
     * receive this one.
     */
    public static Context context;
    /**
     * Copied from the config in init, as an OkHttp EventListener.Factory.
     */
    public static EventListener.Factory networkListenerFactory;
    /**
     * 外部传入信息  IMEI
     */
    public static String imei;
    /**
     * 外部传入信息  AndroidId
     */
    public static String androidId;

    public static String channel;

    public static String umid;

    public static String wxAppId;

    public static boolean debug;

    // GroMore是否可用标识
    public final static boolean IS_GRO_MORE = false;

    public static IBusAdListener iBusAdListener;

    /**
     * Bound to the main looper when the class loads, so runnables posted through it run on the UI
     * thread.
     */
    public static Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * 从后台获取的首次启动时间
     */
    public static long firstLaunchTime = -1;

    /**
     * These flags default to true and init overwrites them all from the config. init's own
     * branches read the config's flags, not these fields.
     */
    public static boolean supportCsjAd = true;
    public static boolean supportGdtAd = true;
    public static boolean supportBdAd = true;
    public static boolean supportKsAd = true;
    public static boolean supportOppoAd = true;
    public static boolean supportHwAd = true;
    public static boolean supportXmAd = true;
    public static boolean supportVivoAd = true;
    public static boolean supportPddAd = true;
    public static boolean supportGmAd = true;
    public static boolean supportTopOnAd = true;


    /**
     * Builds the GroMore setup. The one debug flag turns on both SDK debug logging and ADN test
     * mode. Privacy answers come from RealGmPrivacyConfig wrapping config.gmPrivacyController.
     */
    private static GMAdConfig buildConfig(BusinessConfig config, boolean debug) {
        GMAdConfig.Builder builder = new GMAdConfig.Builder()
                .setAppId(config.groMoreId)
                .setAppName(config.appName)
                .setDebug(debug)
                .setOpenAdnTest(debug)
                .setPangleOption(new GMPangleOption.Builder()
                        .setAllowShowNotify(true)
                        .setIsUseTextureView(true)
                        .build())
                .setPrivacyConfig(new RealGmPrivacyConfig(config.gmPrivacyController))
                .setCustomLocalConfig(config.gmLocalConfig);
        return builder.build();
    }

    /**
     * Both arguments are required: if either is null it logs an error and returns before changing
     * any static state. Calling it again overwrites every field and runs every enabled initializer
     * again.
     */
    public static void init(Application application,
                            BusinessConfig config,
                            boolean debug){
        if (application == null || config==null){
            Log.e("BusinessSdk","请设置正确的参数");
            return;
        }
        BusinessSdk.application = application;
        context = application.getApplicationContext();
        BusinessSdk.debug = debug;
        imei = config.imei;
        androidId = config.androidId;
        iBusAdListener = config.iBusAdListener;
        networkListenerFactory = config.networkListenerFactory;
        supportCsjAd = config.supportCsjAd;
        supportGdtAd = config.supportGdtAd;
        supportBdAd = config.supportBdAd;
        supportKsAd = config.supportKsAd;
        supportOppoAd = config.supportOppoAd;
        supportHwAd = config.supportHwAd;
        supportXmAd = config.supportXmAd;
        supportVivoAd = config.supportVivoAd;
        supportPddAd = config.supportPddAd;
        supportGmAd = config.supportGmAd;
        supportTopOnAd = config.supportTopOnAd;
        wxAppId = config.wxAppId;

        BusLogUtils.e("外部传入的IMEI "+imei + "AndroidId " +androidId);
        // The config value is divided by 1000 with integer division, so 5500 becomes 5. That
        // result goes into firstLaunchTime and under the key server_launch_time.
        if (config.firstLaunchTime != -1){
            firstLaunchTime = config.firstLaunchTime / 1000;
            BusMMKVHelper.getDefaultMMKV().putLong("server_launch_time",firstLaunchTime);
        }
        //推广渠道
        final String channel = config.channel;
        BusinessRequestConfig.isVisitor = config.isVisitor;
        BusinessRequestConfig.signCity = config.signCity;
        BusinessRequestConfig.screenshot = config.screenshot;
        BusinessRequestConfig.action = config.action;
        BusinessRequestConfig.hmdpkg = config.hmdpkg;

        // The local channel, not the static field of the same name, is the value used here and
        // later for the GDT channel mapping and TopOn.
        BusPackageUtils.setChannel(channel);

        // Computed once. The same result decides the GDT and Baidu permission grants further down.
        final boolean oldUser = BusCheckUtils.isOldUser(config.hgCheckLimit);

        //字节系
        if (config.supportGmAd) {
            // GroMore takes precedence. When supportGmAd is true, the direct TTAdSdk branch is
            // skipped even if supportCsjAd is also true.
            try {
                GMMediationAdSdk.initialize(context, buildConfig(config, debug));
                BusPluginUtils.updateBytePluginVersion();
            } catch (Throwable e){
                e.printStackTrace();
            }
        } else if (config.supportCsjAd){
            try {
                start = System.currentTimeMillis();
                BusLogUtils.e("开始初始化穿山甲");
                // The plugin version is updated only from the success callback. The fail callback
                // has an empty body.
                TTAdSdk.init(application,
                        new TTAdConfig.Builder()
                                .appId(config.csjAppId)
                                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                                .appName(config.appName)
                                .titleBarTheme(1)
                                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                                .debug(debug) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                                .directDownloadNetworkType(4, 5) //允许直接下载的网络状态集合
                                .customController(new CsjController(config.beeController))
                                .supportMultiProcess(false) //是否支持多进程，true支持
                                .build(), new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        BusPluginUtils.updateBytePluginVersion();
                        BusLogUtils.e("初始化穿山甲成功");
                    }

                    @Override
                    public void fail(int i, String s) {

                    }
                });
                // This measures only the time spent inside the TTAdSdk.init call, not how long the
                // success callback takes to arrive. A throw skips this entry.
                BusLaunchHelper.addInitTime("csj_init",start);
            } catch (Throwable e){
                e.printStackTrace();
            }
        }

        //广点通.
        if (config.supportGdtAd) {
            // The checks run in order and the first match wins. A channel that matches none,
            // including null if ChannelHelper accepts it, gets 999.
            if (ChannelHelper.isBaiDu(channel)) {
                GlobalSetting.setChannel(1);
            } else if (ChannelHelper.isTouTiao(channel)) {
                GlobalSetting.setChannel(2);
            } else if (ChannelHelper.isSoGou(channel)) {
                GlobalSetting.setChannel(4);
            } else if (ChannelHelper.isOppo(channel)) {
                GlobalSetting.setChannel(6);
            } else if (ChannelHelper.isVivo(channel)) {
                GlobalSetting.setChannel(7);
            } else if (ChannelHelper.isHw(channel)) {
                GlobalSetting.setChannel(8);
            } else if (ChannelHelper.isYyb(channel)) {
                GlobalSetting.setChannel(9);
            } else if (ChannelHelper.isMi(channel)) {
                GlobalSetting.setChannel(10);
            } else {
                GlobalSetting.setChannel(999);
            }
            // The timer starts after the channel mapping, so gdt_init covers the privacy flags and
            // GDTAdSdk.init.
            start = System.currentTimeMillis();
            //setAgreePrivacyStrategy 是否同意个人信息保护声明
            if (config.ignoreHgCheck || oldUser) {
                BusLogUtils.i("广点通授予全部权限");
                GlobalSetting.setAgreePrivacyStrategy(true);
                GlobalSetting.setAgreeReadAndroidId(true);
                GlobalSetting.setAgreeReadDeviceId(true);
                GlobalSetting.setEnableCollectAppInstallStatus(true);
            } else {
                BusLogUtils.i("广点通不授予全部权限");
                GlobalSetting.setAgreePrivacyStrategy(false);
                GlobalSetting.setAgreeReadAndroidId(false);
                GlobalSetting.setAgreeReadDeviceId(false);
                GlobalSetting.setEnableCollectAppInstallStatus(false);
            }
            try {
                GDTAdSdk.init(application, config.gdtAppId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // This sits outside the try, so the time is recorded even when GDTAdSdk.init threw.
            BusLaunchHelper.addInitTime("gdt_init",start);
        }
        //快手
        if (config.supportKsAd) {
            start = System.currentTimeMillis();
            try {
                KsAdSDK.init(application, new SdkConfig.Builder()
                        .appId(config.ksAppId)
                        .appName(config.appName)
                        .showNotification(true)
                        .debug(debug)
                        .customController(new KsController(config.beeController))
                        .build());
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Like GDT, this is recorded whether or not KsAdSDK.init threw.
            BusLaunchHelper.addInitTime("ks_init",start);
        }
        //百度.
        if (config.supportBdAd) {
            try {
                start = System.currentTimeMillis();
                // The same rule as GDT, so the Baidu permissions always match the GDT choice for
                // this launch.
                if (config.ignoreHgCheck || oldUser) {
                    BusLogUtils.i("百度授予全部权限");
                    MobadsPermissionSettings.setPermissionReadDeviceID(true);
                    MobadsPermissionSettings.setPermissionLocation(true);
                    MobadsPermissionSettings.setPermissionStorage(true);
                    MobadsPermissionSettings.setPermissionAppList(true);
                } else {
                    BusLogUtils.i("百度不授予全部权限");
                    MobadsPermissionSettings.setPermissionReadDeviceID(false);
                    MobadsPermissionSettings.setPermissionLocation(false);
                    MobadsPermissionSettings.setPermissionStorage(false);
                    MobadsPermissionSettings.setPermissionAppList(false);
                }

                // The Baidu config also carries wxAppId from the config.
                BDAdConfig bdAdConfig = new BDAdConfig.Builder()
                        .setAppName(config.appName)
                        .setAppsid(config.bdAppId)
                        .setWXAppid(config.wxAppId)
                        .build(application);
                bdAdConfig.init();

                // This sits inside the try, so if the Baidu setup throws, no bd_init time is
                // recorded.
                BusLaunchHelper.addInitTime("bd_init",start);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        //Oppo,华为,小米需要手机品牌判断,性能优化
        if (config.supportOppoAd) {
            start = System.currentTimeMillis();
            // The Oppo SDK starts only with a non-empty oppoAppId on an Oppo-brand device.
            // Otherwise oppo_init still records a time for doing nothing.
            if (!TextUtils.isEmpty(config.oppoAppId) && BusBrandUtils.isOppo()) {
                try {
                    InitParams initParams = new InitParams.Builder()
                            .setDebug(false)
                            .build();

                    MobAdManager.getInstance().init(application, config.oppoAppId, initParams);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            BusLaunchHelper.addInitTime("oppo_init",start);
        }
        if (config.supportHwAd) {
            start = System.currentTimeMillis();
            // Only Huawei-brand devices run HwAds.init and turn on HiAd logging at INFO level. The
            // time is recorded either way.
            if (BusBrandUtils.isHuawei()) {
                try {
                    HwAds.init(context);
                    HiAd.getInstance(context).initLog(true, Log.INFO);
                } catch (Throwable e){
                    e.printStackTrace();
                }
            }
            BusLaunchHelper.addInitTime("huawei_init",start);
        }

        // Needs both the config flag and a Xiaomi-brand device. No init time is recorded for this
        // network.
        if (config.supportXmAd && BusBrandUtils.isXiaoMi()) {
            try {
                MimoSdk.init(context);
                MimoSdk.setDebugOn(false);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if (config.supportVivoAd && BusBrandUtils.isVivo()) {
            try {
                VAdConfig adConfig = new VAdConfig.Builder()
                        .setMediaId(config.vivoAppId)
                        .build();
                // Both callbacks have empty bodies, so the result of the vivo init is not observed
                // here.
                VivoAdManager.getInstance().init(application, adConfig, new VInitCallback() {
                    @Override
                    public void suceess() {

                    }

                    @Override
                    public void failed(@NonNull VivoAdError vivoAdError) {

                    }
                });
            } catch (Throwable e){
                e.printStackTrace();
            }
        }
        if (config.supportPddAd) {
            try {
                // As with the vivo and Xiaomi branches, no init time is recorded for this call.
                c_2.b(application, config.pddAppId, config.pddSecretKey, debug);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (config.supportTopOnAd) {
            // Unlike the other networks' blocks, this catches Exception rather than Throwable, so
            // an Error thrown here leaves init.
            try {

                // One config, with real-time bidding on and the cache time set, is shared by every
                // splash adapter and by all native adapters except the CSJ one. Adapters are
                // registered by class name before ATSDK.init.
                ATCustomAdapterConfig.Builder builder3 = new ATCustomAdapterConfig.Builder();
                builder3.realTimeBidSwitch(true);//是否开启实时竞价
                builder3.adCacheTime(600000);
                ATCustomAdapterConfig customAdConfig3 = builder3.build();

                ATSDK.addCustomAdapterConfig("com.drarorix.business.topon.bd.BdCustomerSplash", customAdConfig3);
                ATSDK.addCustomAdapterConfig("com.drarorix.business.topon.gdt.GdtCustomerSplash", customAdConfig3);
                ATSDK.addCustomAdapterConfig("com.drarorix.business.topon.ks.KsCustomerSplash", customAdConfig3);
                ATSDK.addCustomAdapterConfig("com.drarorix.business.topon.oppo.OppoCustomerSplash", customAdConfig3);
                ATSDK.addCustomAdapterConfig("com.drarorix.business.topon.vivo.VivoCustomerSplash", customAdConfig3);

                ATSDK.addCustomAdapterConfig("com.drarorix.business.topon.bd.BdCustomerNative", customAdConfig3);
                ATSDK.addCustomAdapterConfig("com.drarorix.business.topon.gdt.GdtCustomerNative", customAdConfig3);
                ATSDK.addCustomAdapterConfig("com.drarorix.business.topon.ks.KsCustomerNative", customAdConfig3);
                ATSDK.addCustomAdapterConfig("com.drarorix.business.topon.oppo.OppoCustomerNative", customAdConfig3);

                // The CSJ native adapter gets the same cache time but no realTimeBidSwitch call.
                ATCustomAdapterConfig.Builder builder5 = new ATCustomAdapterConfig.Builder();
                builder5.adCacheTime(600000);
                ATCustomAdapterConfig customAdConfig5 = builder5.build();
                ATSDK.addCustomAdapterConfig("com.drarorix.business.topon.csj.CsjCustomerNative", customAdConfig5);

                ATSDK.setNetworkLogDebug(debug);
                ATSDK.init(application, config.topOnAppId, config.topOnAppKey);

                //打包渠道
                ATSDK.setChannel(channel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //请求配置地址
        start = System.currentTimeMillis();
        // This must run before getApi below, because the Retrofit instance built here from httpKey
        // and host is what serves the config request.
        ApiService.getInstance().initRetrofit(config.httpKey,config.host);
        BusLaunchHelper.addInitTime("bus_http_init",start);
        //请求业务配置
        ApiService.getInstance().getApi(IConfigService.class).getBusinessConfig("")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(networkResponse -> {
                    // Only code 1 is handled. Any other code, and any error, which the empty error
                    // consumer swallows, leaves previously stored MMKV values untouched. The
                    // subscriber runs on an io thread, so these writes happen off the UI thread
                    // after init has returned.
                    if (networkResponse.code == 1){
                        com.drarorix.business.entity.BusinessConfig bs = (com.drarorix.business.entity.BusinessConfig) networkResponse.data;
                        if (bs!=null && bs.config!=null){
                            // cpShowGap is written whenever config is present. adShowNum is
                            // checked for null because it is only written when the server sent it.
                            BusMMKVHelper.getDefaultMMKV().putInt("cp_show_interval",bs.config.cpShowGap);
                            if (bs.config.adShowNum!=null) {
                                BusMMKVHelper.getDefaultMMKV().putInt("ad_click_max_count", bs.config.adShowNum);
                            }
                            String adLogWords = bs.config.adLogWords;
                            // A missing word list is stored as an empty string, so later reads of
                            // bus_ad_Log_words and bus_ad_filter_words get "" rather than an older
                            // value.
                            if (adLogWords==null)adLogWords = "";
                            BusMMKVHelper.getDefaultMMKV().putString("bus_ad_Log_words", adLogWords);
                            String adFilterWords = bs.config.adFilterWords;
                            if (adFilterWords==null)adFilterWords = "";
                            BusMMKVHelper.getDefaultMMKV().putString("bus_ad_filter_words", adFilterWords);
                        }
                    }
                }, e ->{
                });
    }

    /**
     * This one static timer is shared by every timed step. Each step overwrites it just before
     * timing, so concurrent init calls would overwrite each other's start time.
     */
    public static long start;
}
