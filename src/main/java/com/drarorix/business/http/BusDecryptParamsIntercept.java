/*
 * Decrypts each response body with the given key and passes on a new body holding the plain text.
 * From the first response that carries a "time" value, it also stores that value as
 * server_launch_time, which the request interceptor later sends as firstLaunchTime.
 */
package com.drarorix.business.http;

import android.text.TextUtils;

import com.drarorix.business.helper.BusMMKVHelper;
import com.drarorix.business.utils.BusEncryptUtils;
import com.drarorix.business.utils.BusLogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BusDecryptParamsIntercept implements Interceptor {

    private String key;

    public BusDecryptParamsIntercept(String key) {
        this.key = key;
    }

    private String parseData(String key, String data) throws IOException {
        byte[] bytes = BusEncryptUtils.decrypt(key, data);
        if (bytes == null) {
            // When decryption returns null, the text passes through unchanged, so plain responses
            // still reach the converter.
            return data;
        }
        return new String(bytes);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response originResponse = chain.proceed(request);
        // With no key, responses skip both decryption and server time capture.
        if (TextUtils.isEmpty(key)) {
            return originResponse;
        }

        ResponseBody responseBody = originResponse.body();
        if (responseBody == null) {
            return originResponse;
        }

        // string() reads and closes the body, so the response must be rebuilt with a new body
        // below.
        String bodyString = responseBody.string();
        String rspBodyStr = parseData(key, bodyString);

        // 解析服务端返回的时间
        if (BusMMKVHelper.getDefaultMMKV().getLong("server_launch_time", -1L) == -1L) {
            // Only the first stored time is kept, so later responses never overwrite it; a body
            // that is not a JSON object throws here and is ignored.
            try {
                JSONObject object = new JSONObject(rspBodyStr);
                long serverTime = object.optLong("time", -1L);
                if (serverTime != -1L) {
                    BusMMKVHelper.getDefaultMMKV().putLong("server_launch_time", serverTime);
                    BusLogUtils.e("服务端返回时间 " + serverTime);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The new body keeps the original content type.
        return originResponse.newBuilder().body(ResponseBody.create(responseBody.contentType(), rspBodyStr)).build();
    }
}
