package app.api.service;

import lib.net.http.client.rest.api.ApiResponse;

import java.util.Map;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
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
     * Same endpoint as postEventByName, with every map entry sent as a form field (a form post
     * needs at least one field, so a query map alone would not be accepted).
     */
    @POST("api/app/event")
    @FormUrlEncoded
    Flowable<Object> postEvent(
            @FieldMap Map<String, String> fields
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
            @FieldMap Map<String, String> params
    );
}
