package com.drarorix.statics.http;

import d.a.b_2;

import java.util.Map;

import m.v.c_2;
import m.v.d_2;
import m.v.e_2;
import m.v.o;

public interface IStaticsService {

    /**
     * All calls are form posts; the event endpoint takes either named fields or a free map of
     * fields.
     */
    @e_2
    @o("api/app/event")
    b_2<Object> sendEvent(@c_2("event_name") String eventName, @c_2("api") String api);

    @e_2
    @o("api/app/event")
    b_2<Object> sendEventMap(@d_2 Map<String, String> params );

    @e_2
    @o("api/user/info")
    b_2<Object> registerPushId(@c_2("push_id") String push_id, @c_2("api") String api);

}
