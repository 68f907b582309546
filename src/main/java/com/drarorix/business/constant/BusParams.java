/*
 * Holds one static, mutable JsonObject that is null until assigned.
 */
package com.drarorix.business.constant;

import com.google.gson.JsonObject;

public class BusParams {
    /**
     * 开屏广告请求时携带的额外信息
     */
    public static JsonObject mark;
}
