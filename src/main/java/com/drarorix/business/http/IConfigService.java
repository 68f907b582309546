/*
 * Retrofit service that pulls ad and common config through form posts, so the common-params
 * interceptor adds its fields and hg to each one; results arrive as RxJava Flowables of the
 * wrapped entities.
 */
package com.drarorix.business.http;

import com.drarorix.business.base.BaseEntity;
import com.drarorix.business.base.BaseListEntity;
import com.drarorix.business.entity.AdConfigEntity;
import com.drarorix.business.entity.BusinessConfig;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The adsInfo path starts with a slash, so Retrofit resolves it from the host root and drops any
 * path in the base URL; the other two paths resolve relative to that path.
 */
public interface IConfigService {
    /**
     * 广告配置拉取
     */
    @Deprecated
    @FormUrlEncoded
    @POST("api/app/ads")
    Flowable<BaseEntity<AdConfigEntity>> getAdConfig(@Field("adsName") String adsName,
                                                     @Field("bytedanceFrequency") int bytedanceFrequency,
                                                     @Field("tencentFrequency") int tencentFrequency);

    /**
     * 广告配置拉取
     */
    @FormUrlEncoded
    @POST("/api/app/adsInfo")
    Flowable<BaseListEntity<AdConfigEntity>> getAdConfig(@Field("adsName") String adsName,
                                                         @Field("refreshTimes") int refreshTimes);

    /**
     * 通用配置拉取
     */
    @FormUrlEncoded
    @POST("api/app/commonConfig")
    Flowable<BaseEntity<BusinessConfig>> getBusinessConfig(@Field("adsName") String adsName);

}
