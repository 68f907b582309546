/*
 * Declares two POST calls that each take a full URL through @Url and return a Flowable of
 * ResponseEntity<CExchangeBean>; the second call also sends oaid, honorOaid and type as query
 * parameters. ExchangeServiceFactory builds the implementation with ApiClient.create and one
 * shared ApiConfig. That config takes the base URL from AppSecrets and encrypts with the
 * AppSecrets key through CryptoUtils. Each time its header or common-parameter method runs, it
 * builds a new map from the current DeviceParams values, which CCExchange.doExchange sets.
 */
package com.melvetro.channel.exchange;

import android.content.Context;
import android.os.Build;

import com.melvetro.channel.net.ResponseEntity;

import sdk.channel.internal.core.data.common.ApiClient;
import sdk.channel.internal.core.data.common.AppSecrets;
import sdk.channel.internal.core.data.common.CryptoUtils;
import sdk.channel.internal.core.data.common.DeviceParams;
import sdk.channel.internal.core.data.common.PostRequest;

import java.util.HashMap;
import java.util.Map;
import androidx.annotation.Nullable;
import retrofit2.http.Url;
import retrofit2.http.Query;
import io.reactivex.Flowable;

public interface ExchangeService {
    @PostRequest
    Flowable<ResponseEntity<CExchangeBean>> getExchangeBean(@Url String getApi);

    @PostRequest
    Flowable<ResponseEntity<CExchangeBean>> getExchangeBeanByIds(@Url String bytesGetApi,
                                                                     @Query("oaid") String oAid,
                                                                     @Query("honorOaid") String honorOaid,
                                                                     @Query("type") int type);


    class ExchangeServiceFactory {
        /**
         * A single static config object used by every service this factory creates.
         */
        private static final ApiClient.ApiConfig infoProvider = new ApiClient.ApiConfig() {
            @Override
            public String getBaseUrl() {
                return AppSecrets.getBaseUrl();
            }

            @Override
            public byte[] encryptBytes(String rawData) {
                return CryptoUtils.encrypt(AppSecrets.getSecretKey(), rawData);
            }

            @Override
            public String encryptString(String rawData) {
                return CryptoUtils.encryptToString(AppSecrets.getSecretKey(), rawData);
            }

            @Nullable
            @Override
            public Map<String, String> getHeaders() {
                // A new map on each call, so the uid and package name are read fresh from
                // DeviceParams every time.
                Map<String, String> headers = new HashMap<>();

                headers.put("uid", DeviceParams.getUid());
                headers.put("BUSINESSID", DeviceParams.getPackageName());
                headers.put("BUSINESSVERSION", "1");

                return headers;
            }

            @Override
            public Map<String, String> getCommonParams() {
                // Mixes values from DeviceParams with Build fields read from the running device.
                Map<String, String> common = new HashMap<>();

                common.put("uid", DeviceParams.getUid());
                common.put("imei", DeviceParams.getImei());
                common.put("androidId", DeviceParams.getAndroidId());
                common.put("brand", Build.BRAND);
                common.put("os_version", Build.VERSION.RELEASE);
                common.put("channel", DeviceParams.getChannel());
                common.put("package", DeviceParams.getPackageName());
                common.put("device", Build.MODEL);
                // The current time in milliseconds when this map is built, so two calls a moment
                // apart give different values.
                common.put("ct", String.valueOf(System.currentTimeMillis()));
                common.put("install_app_version", DeviceParams.getInstallAppVersion());

                return common;
            }
        };

        /**
         * A thin factory: the context and the shared config go straight to ApiClient.create.
         */
        public static ExchangeService createService(Context context) {
            return ApiClient.create(
                    context,
                    infoProvider,
                    ExchangeService.class
            );
        }
    }

}
