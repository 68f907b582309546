/*
 * Retrofit interface declaring three form-encoded POST calls, each returning a Flowable. Two post
 * events to the same endpoint, and one posts a push id to the user info endpoint.
 */
package com.drarorix.statics.http;


import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import io.reactivex.Flowable;

public interface IStaticsService {

    @FormUrlEncoded
    @POST("api/app/event")
    Flowable<Object> sendEvent(@Field("event_name") String eventName, @Field("api") String api);

    @FormUrlEncoded
    @POST("api/app/event")
    Flowable<Object> sendEventMap(@FieldMap Map<String, String> params );

    @FormUrlEncoded
    @POST("api/user/info")
    Flowable<Object> registerPushId(@Field("push_id") String push_id, @Field("api") String api);

}
