package app.backup;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Signs each data-center request: an MD5 of its time and the http key, sent as headers. */
public class SignInterceptor implements Interceptor {
    private final String httpKey;

    public SignInterceptor(String httpKey) {
        this.httpKey = httpKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String time = String.valueOf(System.currentTimeMillis());
        Request request = chain.request().newBuilder()
                .header("time", time)
                .header("sign", md5(time + httpKey))
                .build();
        return chain.proceed(request);
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }
}
