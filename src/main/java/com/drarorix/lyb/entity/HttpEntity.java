package com.drarorix.lyb.entity;

import android.text.TextUtils;

import app.backup.JsonUtils;

import org.json.JSONObject;

/**
 * The message board server's answer: code 1 is success, msg says why not; a sent message's id
 * comes back as data.feedbackId.
 */
public class HttpEntity {
    private int code = -1;
    private String msg;
    private String feedbackId;

    /** Null for empty or malformed JSON. */
    public static HttpEntity parse(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            HttpEntity entity = new HttpEntity();
            entity.parse(new JSONObject(result));
            return entity;
        } catch (Exception ex) {
            return null;
        }
    }

    public void parse(JSONObject object) {
        code = object.optInt("code", -1);
        msg = JsonUtils.getString(object, "msg");
        feedbackId = JsonUtils.getString(JsonUtils.getObject(object, "data"), "feedbackId");
    }

    public boolean isValid() {
        return code == 1;
    }

    public String getMsg() {
        return msg;
    }

    public String getFeedbackId() {
        return feedbackId;
    }
}
