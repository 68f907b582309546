// Stand-in for OkGo (com.lzy.okgo, not served on Maven Central): only the members this app calls; requests go through the served OkHttp.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A POST: its fields go form-encoded, or as multipart when a file is among them. execute sends it
 * and tells the callback on the main thread; a response outside 2xx is an error.
 */
public class PostRequest<T> {
    private final String url;
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();
    private final Headers.Builder headers = new Headers.Builder();

    public PostRequest(String url) {
        this.url = url;
    }

    /** Adds a field; with isReplace, a field already under key is replaced. */
    public PostRequest<T> params(String key, String value, boolean isReplace) {
        if (isReplace) {
            for (int i = params.size() - 1; i >= 0; i--) {
                if (params.get(i).getKey().equals(key)) {
                    params.remove(i);
                }
            }
        }
        params.add(new java.util.AbstractMap.SimpleEntry<String, Object>(key, value));
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        params.add(new java.util.AbstractMap.SimpleEntry<String, Object>(key, file));
        return this;
    }

    public PostRequest<T> headers(String key, String value) {
        headers.set(key, value);
        return this;
    }

    private RequestBody body() {
        boolean hasFile = false;
        for (Map.Entry<String, Object> p : params) {
            hasFile |= p.getValue() instanceof File;
        }
        if (!hasFile) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> p : params) {
                form.add(p.getKey(), String.valueOf(p.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> p : params) {
            if (p.getValue() instanceof File) {
                File file = (File) p.getValue();
                multipart.addFormDataPart(p.getKey(), file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                multipart.addFormDataPart(p.getKey(), String.valueOf(p.getValue()));
            }
        }
        return multipart.build();
    }

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).headers(headers.build()).post(body()).build();
        OkGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, callback, Response.<T>error(e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliver(main, callback, Response.<T>error(new IOException("HTTP " + response.code())), false);
                    } else {
                        deliver(main, callback, Response.success(callback.convertResponse(response)), true);
                    }
                } catch (Throwable t) {
                    deliver(main, callback, Response.<T>error(t), false);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliver(Handler main, final Callback<T> callback, final Response<T> response, final boolean success) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
