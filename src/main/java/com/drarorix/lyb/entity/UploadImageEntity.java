/*
 * Parses an image-upload response string into the HttpEntity base fields plus an optional data
 * object that carries an integer imgId.
 */
package com.drarorix.lyb.entity;

import android.text.TextUtils;

import app.backup.JsonUtils;

import org.json.JSONObject;

public class UploadImageEntity extends HttpEntity {

    private UploadData data;

    /**
     * Returns null for an empty string or any parsing exception.
     */
    public static UploadImageEntity parse(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(result);
            UploadImageEntity responseBean = new UploadImageEntity();
            responseBean.parse(object);
            JSONObject dataObject = JsonUtils.getObject(object, "data");
            // When there is no data object, data stays null and getImageId reports 0.
            if (dataObject != null) {
                UploadData data = new UploadData();
                data.setImageId(JsonUtils.getInt(dataObject, "imgId"));
                responseBean.setData(data);
            }
            return responseBean;
        } catch (Exception ex) {
            return null;
        }
    }

    public UploadData getData() {
        return data;
    }

    public int getImageId() {
        // Returns 0 when data is absent, which looks the same as a real imgId of 0.
        return getData() != null ? data.getImageId2() : 0;
    }

    public void setData(UploadData data) {
        this.data = data;
    }

    public static class UploadData {
        private int imageId;

        public int getImageId2() {
            return imageId;
        }

        public void setImageId(int imageId) {
            this.imageId = imageId;
        }
    }
}
