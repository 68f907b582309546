package com.drarorix.feedback.model;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The feedback server's answer: code 1 is success, msg says why not.
 */
public class FeedbackResult {
    private int code;
    private String message;

    /** Null for an empty or malformed answer. */
    public static FeedbackResult parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            FeedbackResult result = new FeedbackResult();
            result.read(new JSONObject(json));
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    void read(JSONObject object) {
        code = object.optInt("code", -1);
        message = object.optString("msg", null);
    }

    public boolean isSuccess() {
        return code == 1;
    }

    public String getMessage() {
        return message;
    }
}
