// Stand-in for OkGo (com.lzy.okgo, not served on Maven Central): only the members this app calls; requests go through the served OkHttp.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** Told on the main thread how a request ended; convertResponse turns the OkHttp response into T. */
public interface Callback<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
