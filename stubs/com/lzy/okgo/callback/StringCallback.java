// Stand-in for OkGo (com.lzy.okgo, not served on Maven Central): only the members this app calls; requests go through the served OkHttp.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** A callback whose body is the response text. */
public abstract class StringCallback implements Callback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body() == null ? null : response.body().string();
    }

    @Override
    public void onError(Response<String> response) {
    }
}
