package app.backup;

import android.text.TextUtils;

import com.drarorix.statics.StaticsSdk;
import com.drarorix.statics.utils.StaticsPackageUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Puts the device's ids and the channel on every statistics request. */
public class RequestInterceptor implements Interceptor {
    private final String httpKey;

    public RequestInterceptor(String httpKey) {
        this.httpKey = httpKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        builder.header("androidId", TextUtils.isEmpty(StaticsSdk.androidId) ? "" : StaticsSdk.androidId);
        builder.header("imei", TextUtils.isEmpty(StaticsSdk.imei) ? "" : StaticsSdk.imei);
        builder.header("channel", StaticsPackageUtils.getChannel());
        builder.header("uid", StaticsPackageUtils.getUid());
        return chain.proceed(builder.build());
    }
}
