package app.backup;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Logs the result of each statistics request (debug builds). */
public class ResponseInterceptor implements Interceptor {
    private final String httpKey;

    public ResponseInterceptor(String httpKey) {
        this.httpKey = httpKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        StaticsUtils.log("StaticsHttp", chain.request().url() + " -> " + response.code());
        return response;
    }
}
