/*
 * Wraps the remote config endpoints: list-based config requests and a holiday data request, each
 * answered through a caller-supplied callback. Config requests join the ids into one
 * pipe-separated string and send an install-time or version value plus an AES-encrypted JSON blob
 * built from global values in ConfigParams. Each request is subscribed and observed on RxJava's io
 * scheduler, so callbacks run on a background thread and must not touch views directly. Responses
 * are handed over raw, or wrapped in ConfigResult, for each caller to parse.
 */
package com.drarorix.config;

import android.text.TextUtils;

import com.drarorix.config.http.IConfigService;

import app.backup.ConfigHttpClient;
import app.backup.ConfigParams;
import app.backup.ConfigResult;
import app.backup.AesUtils;


import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import io.reactivex.schedulers.Schedulers;

/**
 * 获取配置的接口封装
 */
public class ConfigHelper {


    /**
     * 请求配置数据
     *
     * @param callback 请求结果为String类型，数据解析放在各个业务端处理
     */
    public static void fetchConfig(List<String> configIds, final IConfigCallback callback) {
        // Joins ids with '|' and no trailing separator, e.g. ["a","b","c"] gives "a|b|c"; an empty
        // list gives "".
        String params = "";
        for (int i = 0; i < configIds.size(); i++) {
            if (i == configIds.size() - 1) {
                params += configIds.get(i);
            } else {
                params += configIds.get(i) + "|";
            }
        }


        ConfigHttpClient.getInstance().create(IConfigService.class).getConfig(params,
                ConfigParams.installTime, buildCommonParams())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // With a null callback the request still runs, but its result is dropped.
                        if (callback != null) {
                            callback.onSuccess(s);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            // When the throwable carries no message, onFail receives null.
                            callback.onFail(throwable != null ? throwable.getMessage() : "");
                        }
                    }
                });

    }


    /**
     * 请求配置，version为空或"0"时使用默认的installTime
     */
    public static void fetchConfigWithVersion(List<String> configIds, String version, final IConfigCallbackV2 callback) {
        String params = "";
        for (int i = 0; i < configIds.size(); i++) {
            if (i == configIds.size() - 1) {
                params += configIds.get(i);
            } else {
                params += configIds.get(i) + "|";
            }
        }


        // For example, "12" is sent as is, while null, "" or "0" all send
        // ConfigParams.installTime.
        String configVer = ConfigParams.installTime;
        if (!TextUtils.isEmpty(version)) {
            configVer = TextUtils.equals(version, "0") ? ConfigParams.installTime : version;
        }


        ConfigHttpClient.getInstance().create(IConfigService.class).getConfig(params,
                configVer, buildCommonParams())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (callback != null) {
                            // The raw string is wrapped in ConfigResult here, while fetchConfig
                            // passes it through unchanged.
                            callback.onSuccess(new ConfigResult(s));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onFail(throwable != null ? throwable.getMessage() : "");
                        }
                    }
                });

    }


    /**
     * 节假日数据配置请求。
     * callback 数据为String类型，后面业务模块自己负责解析。
     */
    public static void fetchHolidayConfig(String suffix, final IConfigCallback callback) {

        // suffix fills the path segment of api/holiday/{pathParams}; no common or encrypted
        // parameters are sent.
        ConfigHttpClient.getInstance().create(IConfigService.class).getHolidayConfig(suffix)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(s);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            // The error message is discarded here; onFail gets an empty string.
                            callback.onFail("");
                        }
                    }
                });
    }


    /**
     * 拼装通用参数JSON并加密
     */
    private static String buildCommonParams() {
        // Each key is added only when it has a value, so the JSON can be just "{}" when nothing in
        // ConfigParams is set.
        JSONObject object = new JSONObject();
        try {
            String uid = ConfigParams.uid;

            if (!TextUtils.isEmpty(uid)) {
                object.put("uid", uid);
            }

            String umid = "";
            if (ConfigParams.configCallback != null) {
                umid = ConfigParams.configCallback.getUmid();

            }


            if (!TextUtils.isEmpty(umid)) {
                object.put("umid", umid);
            }


            if (!TextUtils.isEmpty(ConfigParams.installChannel)) {
                object.put("installChannel", ConfigParams.installChannel);
            }

            if (ConfigParams.configCallback != null){
                long firstLaunchTime = ConfigParams.configCallback.getFirstLaunchTime();
                // firstLaunchTime is sent as a string; 0 or a negative value becomes "-1", and the
                // key is left out entirely when no configCallback is set.
                if(firstLaunchTime > 0){
                    object.put("firstLaunchTime", String.valueOf(firstLaunchTime));
                } else {
                    object.put("firstLaunchTime", "-1");
                }
            }

            if (!TextUtils.isEmpty(ConfigParams.installTime)) {
                object.put("installTime", ConfigParams.installTime);
            }


            ICommonApiParam apiParam = ConfigParams.commonApiParam;
            if (apiParam != null) {
                Map<String, String> otherParams = apiParam.provideCommonQueryEncryptParams();
                if (otherParams != null && !otherParams.isEmpty()) {
                    Iterator<Map.Entry<String, String>> entryIterator = otherParams.entrySet().iterator();
                    while (entryIterator.hasNext()) {
                        Map.Entry<String, String> entry = entryIterator.next();
                        // A null entry, or an entry with an empty key or value, is skipped; put
                        // replaces existing values, so a provided key such as "uid" overrides the
                        // one set above.
                        if (entry != null && !TextUtils.isEmpty(entry.getKey())
                                && !TextUtils.isEmpty(entry.getValue())) {
                            object.put(entry.getKey(), entry.getValue());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure part-way is only logged; whatever keys were added so far are still
            // encrypted and sent.
            e.printStackTrace();
        }


        // The JSON text is encrypted with ConfigParams.encryptKey, and the result is sent as the
        // data form field.
        return AesUtils.encrypt(ConfigParams.encryptKey, object.toString());

    }


    /**
     * Plain-string result callback used by fetchConfig and fetchHolidayConfig.
     */
    public interface IConfigCallback {
        void onSuccess(String response);

        void onFail(String message);

    }

    /**
     * Same as IConfigCallback, but the response arrives wrapped in ConfigResult.
     */
    public interface IConfigCallbackV2 {
        void onSuccess(ConfigResult response);

        void onFail(String message);

    }


}
