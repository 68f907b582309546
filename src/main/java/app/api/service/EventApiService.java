package app.api.service;

import lib.net.http.client.rest.api.ApiEndpoint;
import lib.net.http.client.rest.api.ApiResponse;
import lib.net.http.client.rest.api.Field;
import app.backup.Flowable;
import lib.net.http.client.rest.api.FormUrlEncoded;
import lib.net.http.client.rest.api.QueryMap;

import java.util.Map;

public interface EventApiService {
    // 上报事件
    @ApiEndpoint("api/app/event")
    @FormUrlEncoded
    Flowable<Object> postEventByName(
            @Field("event_name") String eventName,
            @Field("api") String api
    );

    /**
     * Same endpoint as postEventByName, but every map entry is sent as a query parameter rather
     * than a form field.
     */
    @ApiEndpoint("api/app/event")
    @FormUrlEncoded
    Flowable<Object> postEvent(
            @QueryMap Map<String, String> fields
    );

    // 提交用户推送ID
    @ApiEndpoint("api/user/info")
    @FormUrlEncoded
    Flowable<Object> fetchUserInfo(
            @Field("push_id") String pushId,
            @Field("api") String api
    );

    /**
     * Same endpoint again; unlike postEvent it maps the reply to ApiResponse instead of a raw
     * Object.
     */
    @ApiEndpoint("api/app/event")
    @FormUrlEncoded
    Flowable<ApiResponse> fetchEventResponse(
            @QueryMap Map<String, String> params
    );
}
