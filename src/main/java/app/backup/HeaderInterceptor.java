package app.backup;

import com.telrovio.statics.DataCenterSdk;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Puts the app's and device's ids on every data-center request. */
public class HeaderInterceptor implements Interceptor {
    private final String httpKey;

    public HeaderInterceptor(String httpKey) {
        this.httpKey = httpKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        builder.header("channel", valueOf(DataCenterSdk.channel));
        builder.header("version", valueOf(AppInfo.versionName));
        builder.header("uid", valueOf(DataCenterSdk.uid));
        builder.header("androidId", valueOf(DataCenterSdk.androidId));
        builder.header("session", valueOf(SpUtils.getSessionId()));
        return chain.proceed(builder.build());
    }

    private static String valueOf(String s) {
        return s == null ? "" : s;
    }
}
