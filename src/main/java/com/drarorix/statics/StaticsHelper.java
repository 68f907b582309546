/*
 * Sends analytics data to the backend through EventApiService, obtained from HttpManager, as
 * RxJava streams subscribed on the io scheduler, so callers never block. Most overloads fire and
 * forget, ignoring both the result and any error. One overload first merges extra fields from a
 * callback into a copy of the parameters. Another reports success or failure through
 * IRequestCallback based on the response code.
 */
package com.drarorix.statics;

import com.drarorix.statics.http.IExtraCallback;
import com.drarorix.statics.http.IRequestCallback;

import lib.net.http.client.rest.api.ApiResponse;
import app.backup.HttpManager;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import app.api.service.EventApiService;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;

/**
 * 数据上报辅助类
 */
public class StaticsHelper {
    /**
     * 注册推送Id
     *
     * @param deviceId 推送库提供的deviceId
     */
    public static void registerPushId(String deviceId) {
        // Both consumers are empty, so the result is dropped. The error consumer still matters: it
        // absorbs a failure here instead of letting it reach RxJava's global error handler.
        HttpManager.getInstance().create(EventApiService.class).fetchUserInfo(deviceId, "userInfo").subscribeOn(Schedulers.io()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * 上传事件
     *
     * @param eventName 事件名
     */
    public static void sendEvent(String eventName) {
        // Follows the same fire-and-forget pattern as registerPushId: the name is sent with the
        // fixed type "event" and neither outcome is observed.
        HttpManager.getInstance().create(EventApiService.class).postEventByName(eventName, "event").subscribeOn(Schedulers.io()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * 上传事件参数
     *
     * @param param 上报参数数据
     */
    public static void sendEvent(Map<String, String> param) {
        // The caller's map is posted as given; nothing is added before sending.
        HttpManager.getInstance().create(EventApiService.class).postEvent(param).subscribeOn(Schedulers.io()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * @param param    上报参数数据
     * @param callback 提供附加到上报参数中的额外数据
     */
    public static void sendEvent(Map<String, String> param, IExtraCallback callback) {
        // subscribeOn moves the whole chain, including the map step below, onto an io thread, so
        // getExtra is called off the caller's thread.
        Flowable.just(param).share().subscribeOn(Schedulers.io()).map(map -> {
            // Works on a copy so the caller's map is never modified. Extra entries overwrite
            // existing keys: param {a=1} with extra {a=2, b=3} posts {a=2, b=3}.
            Map<String, String> newMap = new HashMap<>(map);
            // A null callback or a null extra map leaves the copy equal to the original
            // parameters.
            if (callback != null) {
                Map<String, String> extra = callback.getExtra();
                if (extra != null) {
                    newMap.putAll(extra);
                }
            }
            return newMap;
        }).flatMap(stringStringMap -> HttpManager.getInstance().create(EventApiService.class).postEvent(stringStringMap)).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * 上报事件，并通过回调通知是否成功（返回码为 1 视为成功）
     */
    public static void sendEvent(Map<String, String> param, IRequestCallback callback) {
        // No observeOn is applied, so onSuccess and onFail are not switched to the main thread,
        // and callers that update UI must switch themselves.
        HttpManager.getInstance().create(EventApiService.class).fetchEventResponse(param).subscribeOn(Schedulers.io()).subscribe(new Consumer<ApiResponse>() {
            @Override
            public void accept(ApiResponse response) throws Exception {
                if (callback != null) {
                    // Only code 1 counts as success. A null response or any other code, for
                    // example 0, goes to onFail.
                    if (response != null && response.code == 1) {
                        callback.onSuccess();
                    } else {
                        callback.onFail();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A network or conversion error is also reported as onFail. With a null callback,
                // every outcome is ignored.
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }
}
