/*
 * Static entry points that pass analytics events to EventDispatcher.send, with no parameters, with
 * one key/value pair, or with a caller-supplied map. updateUploadConfig stores the upload
 * configuration in two places: as a parsed list in EventDispatcher.uploadConfig, and as raw text
 * in SpUtils storage under "dc_upload_config".
 */
package com.telrovio.statics;

import android.text.TextUtils;

import com.telrovio.statics.utils.DataCenterJsonUtils;

import app.backup.EventDispatcher;
import app.backup.SpUtils;

import java.util.HashMap;
import java.util.Map;

public class DataCenterClick {

    /**
     * 发送一个事件
     *
     * @param eventAction 发送的事件
     */
    public static void onEvent(String eventAction) {
        EventDispatcher.send(eventAction, null);
    }

    /**
     * 下发上传配置
     *
     * @param config 配置
     */
    public static void updateUploadConfig(String config) {
        // A null or empty config clears the in-memory list and persists an empty string, so a
        // later read of the stored key sees no config.
        if (TextUtils.isEmpty(config)) {
            EventDispatcher.uploadConfig = null;
            SpUtils.getSp().putString("dc_upload_config", "");
        } else {
            // A non-empty config is parsed as a JSON list of strings. The raw text, not the parsed
            // list, is what gets persisted.
            EventDispatcher.uploadConfig = DataCenterJsonUtils.toList(config, String.class);
            SpUtils.getSp().putString("dc_upload_config", config);
        }
    }


    /**
     * 发送一个事件, 并绑定一个参数值
     *
     * @param key   key
     * @param value 对应的值
     */
    public static void onEvent(String key, String value) {
        // Nothing is sent unless both key and value are non-empty. The key doubles as the event
        // name: onEvent("btn", "home") sends event "btn" with the map {btn=home}.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            Map<String, String> params = new HashMap<>();
            params.put(key, value);
            EventDispatcher.send(key, params);
        }

    }


    /**
     * 发送一个事件。
     *
     * @param eventAction 事件的唯一名称
     * @param params      附加参数
     */
    public static void onEvent(String eventAction, Map<String, String> params) {
        EventDispatcher.send(eventAction, params);
    }
}
