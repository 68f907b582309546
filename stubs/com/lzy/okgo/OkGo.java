// Stand-in for OkGo (com.lzy.okgo, not served on Maven Central): only the members this app calls; requests go through the served OkHttp.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

/** Starts requests; they share one OkHttp client. */
public final class OkGo {
    static final OkHttpClient CLIENT = new OkHttpClient();

    private OkGo() {
    }

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
