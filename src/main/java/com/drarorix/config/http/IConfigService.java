/*
 * Retrofit declarations: a form-encoded POST sending configId, installTime and data, and a GET
 * with one path segment, both emitting the response body as a Flowable string.
 */
package com.drarorix.config.http;

import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import io.reactivex.Flowable;

public interface IConfigService {

    @FormUrlEncoded
    @POST("api/app/config")
    Flowable<String> getConfig(@Field("configId") String configId, @Field("installTime") String installTime,
                          @Field("data") String data);

    @GET("api/holiday/{pathParams}")
    Flowable<String> getHolidayConfig(@Path("pathParams") String pathParams);
}
