package app.api.service;

import lib.net.http.client.rest.api.ApiResponse;

import java.util.Map;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Field;
import retrofit2.http.QueryMap;
import io.reactivex.Flowable;

public interface EventApiService {
    // 上报事件
    @POST("api/app/event")
    @FormUrlEncoded
    Flowable<Object> postEventByName(
            @Field("event_name") String eventName,
            @Field("api") String api
    );

    /**
     * Same endpoint as postEventByName, but every map entry is sent as a query parameter rather
     * than a form field.
     */
    @POST("api/app/event")
    @FormUrlEncoded
    Flowable<Object> postEvent(
            @QueryMap Map<String, String> fields
    );

    // 提交用户推送ID
    @POST("api/user/info")
    @FormUrlEncoded
    Flowable<Object> fetchUserInfo(
            @Field("push_id") String pushId,
            @Field("api") String api
    );

    /**
     * Same endpoint again; unlike postEvent it maps the reply to ApiResponse instead of a raw
     * Object.
     */
    @POST("api/app/event")
    @FormUrlEncoded
    Flowable<ApiResponse> fetchEventResponse(
            @QueryMap Map<String, String> params
    );
}
