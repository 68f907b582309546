/*
 * Reads per-slot custom settings for two mediation layers into small entities. getCustomData
 * parses the adapter JSON string from a GMCustomServiceConfig. getTopOnCustomData copies code ID,
 * express type and style strings from one map, and splash width and height integers from another.
 * Both return a new object even when the input is missing or malformed, leaving defaults in place.
 */
package com.drarorix.business.helper;

import android.text.TextUtils;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.drarorix.business.constant.AdConstants;
import com.drarorix.business.entity.GmCustomData;
import com.drarorix.business.entity.TopOnConfigEntity;

import java.util.Map;

import org.json.JSONObject;

public class AdnHelper {

    public static GmCustomData getCustomData(GMCustomServiceConfig gmCustomServiceConfig) {
        String customAdapterJson = gmCustomServiceConfig.getCustomAdapterJson();
        // These defaults stay when the JSON is empty, cannot be parsed, or lacks a key:
        // expressType 2, zxrRatio 1.0, oppoXxlStyle 0. When expressType is present but not
        // numeric, optInt yields 1 instead of 2.
        GmCustomData customData = new GmCustomData();
        customData.expressType = 2;
        customData.zxrRatio = 1.0;
        customData.oppoXxlStyle = 0;
        try {
            if (!TextUtils.isEmpty(customAdapterJson)) {
                JSONObject jsonObject = new JSONObject(customAdapterJson);
                if (jsonObject.has("expressType")) {
                    customData.expressType = jsonObject.optInt("expressType", 1);
                }
                if (jsonObject.has("zxrRatio")) {
                    customData.zxrRatio = jsonObject.optDouble("zxrRatio", 1.0);
                }
                if (jsonObject.has("oppoXxlStyle")) {
                    customData.oppoXxlStyle = jsonObject.optInt("oppoXxlStyle", 0);
                }
            }
        } catch (Exception ignored) {

        }
        return customData;
    }

    public static TopOnConfigEntity getTopOnCustomData(Map<String, Object> customData, Map<String, Object> customExtra) {
        TopOnConfigEntity configEntity = new TopOnConfigEntity();
        // The casts expect String values in customData and Integer values in customExtra. A value
        // of another type throws ClassCastException, which is caught and printed, leaving that
        // field and every later one unset.
        try {
            if (customData != null) {
                if (customData.containsKey(AdConstants.TOP_ON_CODE_ID)) {
                    configEntity.codeId = (String) customData.get(AdConstants.TOP_ON_CODE_ID);
                }
                if (customData.containsKey(AdConstants.TOP_ON_EXPRESS_TYPE)) {
                    configEntity.expressType = (String) customData.get(AdConstants.TOP_ON_EXPRESS_TYPE);
                }
                if (customData.containsKey(AdConstants.TOP_ON_XXL_STYLE)) {
                    configEntity.xxlStyle = (String) customData.get(AdConstants.TOP_ON_XXL_STYLE);
                }
            }
            if (customExtra != null) {
                if (customExtra.containsKey(AdConstants.TOP_ON_SPLASH_WIDTH)) {
                    configEntity.splashWidth = (Integer) customExtra.get(AdConstants.TOP_ON_SPLASH_WIDTH);
                }
                if (customExtra.containsKey(AdConstants.TOP_ON_SPLASH_HEIGHT)) {
                    configEntity.splashHeight = (Integer) customExtra.get(AdConstants.TOP_ON_SPLASH_HEIGHT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return configEntity;
    }
}
