package com.drarorix.feedback.model;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The answer to a picture upload: the id the server gave the picture (data.imgId).
 */
public class UploadResponse extends FeedbackResult {
    private int imageId;

    /** Null for an empty or malformed answer. */
    public static UploadResponse parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            UploadResponse response = new UploadResponse();
            response.read(object);
            JSONObject data = object.optJSONObject("data");
            if (data != null) {
                response.imageId = data.optInt("imgId");
            }
            return response;
        } catch (Exception e) {
            return null;
        }
    }

    public int getImageId() {
        return imageId;
    }
}
