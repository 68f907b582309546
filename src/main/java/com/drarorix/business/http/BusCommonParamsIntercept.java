/*
 * Adds identifying headers to every request, and for form-encoded bodies only, rebuilds the body
 * with app, device and launch fields plus an encrypted "hg" field. The sensitive values are
 * gathered into a JSON object that BusEncryptUtils encrypts with the key ApiService passes in, the
 * same key the response decrypter uses. When no launch time is set in memory, firstLaunchTime
 * falls back to the server_launch_time entry that BusDecryptParamsIntercept stores from an earlier
 * response, so the two interceptors share that stored value.
 */
package com.drarorix.business.http;

import android.os.Build;
import android.text.TextUtils;

import com.drarorix.business.BusinessRequestConfig;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.ConfigManager;
import com.drarorix.business.helper.BusMMKVHelper;
import com.drarorix.business.utils.BusEncryptUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusPackageUtils;
import com.drarorix.business.utils.BusPermissionUtils;
import com.drarorix.business.utils.BusPluginUtils;
import com.drarorix.statics.utils.StaticsPackageUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class BusCommonParamsIntercept implements Interceptor {

    private String key;
    /**
     * Install channel and app version are read once, when the interceptor is built, and reused for
     * every request; package name and channel are read again per request.
     */
    private String installChannel = BusPackageUtils.getInstallChannel();
    private String appVersion = BusPackageUtils.getAppVersion();

    public BusCommonParamsIntercept(String key) {
        BusLogUtils.i("安装渠道 " + installChannel);
        this.key = key;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder newReqBuilder = request.newBuilder();
        newReqBuilder.addHeader("BUSINESSID", BusPackageUtils.getPackageName());
        newReqBuilder.addHeader("BUSINESSVERSION", "1");
        newReqBuilder.addHeader("uid", StaticsPackageUtils.getUid());
        // The umid header is left out when umid is null or empty.
        if (!TextUtils.isEmpty(BusinessSdk.umid)) {
            newReqBuilder.addHeader("umid", BusinessSdk.umid);
        }

        //添加公共参数 只针对表单请求体
        if (request.body() instanceof FormBody) {
            // Copying with addEncoded keeps the original names and values as already encoded, so
            // they are not encoded twice; the common fields are appended after them, and a name
            // already in the form, such as uid, then appears twice.
            FormBody.Builder newBuilder = new FormBody.Builder();
            FormBody oidFormBody = (FormBody) request.body();

            //把原来的参数添加到新的构造器
            for (int i = 0; i < oidFormBody.size(); i++) {
                newBuilder.addEncoded(oidFormBody.encodedName(i), oidFormBody.encodedValue(i));
            }

            newBuilder.add("package", BusPackageUtils.getPackageName());
            newBuilder.add("version", appVersion);
            newBuilder.add("channel", BusPackageUtils.getChannel());
            newBuilder.add("installChannel", installChannel);
            newBuilder.add("isHotStart", String.valueOf(ConfigManager.getIsHotStart()));
            // In debug builds installTime reports BusinessSdk.firstLaunchTime instead of the
            // package install time.
            newBuilder.add("installTime", String.valueOf(BusinessSdk.debug ? BusinessSdk.firstLaunchTime : StaticsPackageUtils.getInstallTime()));
            newBuilder.add("installVersion", StaticsPackageUtils.getInstallVersion());

            // -1 marks an unset launch time, so the stored server time is used instead; if that is
            // also missing, "-1" is sent.
            if (BusinessSdk.firstLaunchTime == -1) {
                long time = BusMMKVHelper.getDefaultMMKV().getLong("server_launch_time", -1);
                if (time != -1) {
                    newBuilder.add("firstLaunchTime", String.valueOf(time));
                    BusLogUtils.e("请求时传的激活时间 " + time);
                } else {
                    newBuilder.add("firstLaunchTime", "-1");
                }
            } else {
                newBuilder.add("firstLaunchTime", String.valueOf(BusinessSdk.firstLaunchTime));
            }

            newBuilder.add("visitor", String.valueOf(BusinessRequestConfig.isVisitor));
            newBuilder.add("uid", StaticsPackageUtils.getUid());
            newBuilder.add("brand", Build.BRAND);
            newBuilder.add("model", Build.MODEL);
            newBuilder.add("csjsv", "4.6.0.7");
            String bytePluginVersion = BusPluginUtils.getBytePluginVersion();
            if (!TextUtils.isEmpty(bytePluginVersion)) {
                newBuilder.add("csjcv", bytePluginVersion);
            }

            // 添加敏感字段加密
            JSONObject sensitiveObj = new JSONObject();
            // Any exception while filling or encrypting the JSON drops only the hg field; the
            // other form fields are still sent, because the body is set after the catch.
            try {
                sensitiveObj.put("imei", BusPackageUtils.getImei());
                sensitiveObj.put("uid", StaticsPackageUtils.getUid());
                if (!TextUtils.isEmpty(BusinessSdk.umid)) {
                    sensitiveObj.put("umid", BusinessSdk.umid);
                }

                sensitiveObj.put("oaid", BusPackageUtils.getOaid());
                sensitiveObj.put("androidId", BusPackageUtils.getAndroidId());
                sensitiveObj.put("phonePre", BusPermissionUtils.hasPhonePermission() ? 1 : 0);
                sensitiveObj.put("locationCorse", BusPermissionUtils.hasAccessCoarseLoc() ? 1 : 0);
                sensitiveObj.put("locationFind", BusPermissionUtils.hasAccessFindLoc() ? 1 : 0);
                sensitiveObj.put("gpsPre", BusPermissionUtils.checkLocationServiceIsOpen() ? 1 : 0);

                // 添加广告签约城市
                sensitiveObj.put("signCity", BusinessRequestConfig.signCity);
                // 添加客户端时间
                sensitiveObj.put("clientTime", String.valueOf(System.currentTimeMillis() / 1000L));

                // 防截图配置
                if (BusinessRequestConfig.screenshot > 0) {
                    // Screenshot is sent only when positive, so 0 or a negative value leaves the
                    // field out.
                    sensitiveObj.put("screenshot", String.valueOf(BusinessRequestConfig.screenshot));
                }
                if (!TextUtils.isEmpty(BusinessRequestConfig.action)) {
                    sensitiveObj.put("action", BusinessRequestConfig.action);
                }
                if (!TextUtils.isEmpty(BusinessRequestConfig.hmdpkg)) {
                    sensitiveObj.put("hmdpkg", BusinessRequestConfig.hmdpkg);
                }

                // 经纬度
                if (BusinessRequestConfig.longitude != null) {
                    sensitiveObj.put("lon", BusinessRequestConfig.longitude);
                }
                if (BusinessRequestConfig.latitude != null) {
                    sensitiveObj.put("lat", BusinessRequestConfig.latitude);
                }

                // 额外加密字段
                if (BusinessRequestConfig.extra != null && BusinessRequestConfig.extra.size() > 0) {
                    // Extra entries are written after the fixed fields, so a key such as uid or
                    // lat replaces the value set above; entries with an empty key are skipped.
                    for (Map.Entry<String, String> entry : BusinessRequestConfig.extra.entrySet()) {
                        String entryKey = entry.getKey();
                        String entryValue = entry.getValue();
                        if (!TextUtils.isEmpty(entryKey)) {
                            sensitiveObj.put(entryKey, entryValue);
                        }
                    }
                }

                // 添加缓存击中字段
                String cacheHitSign = BusMMKVHelper.getDefaultMMKV().getString("bus_cache_hit_sign_key", "");
                // An empty stored sign leaves hitSign out of the payload.
                if (!TextUtils.isEmpty(cacheHitSign)) {
                    sensitiveObj.put("hitSign", cacheHitSign);
                }
                newBuilder.add("hg", BusEncryptUtils.encrypt(key, sensitiveObj.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            //把新的请求体设置
            newReqBuilder.method(request.method(), newBuilder.build());

        }
        // Non-form requests, including those without a body, continue with only the added headers.
        return chain.proceed(newReqBuilder.build());
    }
}
