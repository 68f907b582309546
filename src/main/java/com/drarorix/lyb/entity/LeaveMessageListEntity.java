/*
 * Parses one page of message-board entries from a JSON string. It reads the base HttpEntity
 * fields, the nextindex value and a list array of LeaveMessageEntity items.
 */
package com.drarorix.lyb.entity;

import android.text.TextUtils;

import app.backup.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaveMessageListEntity extends HttpEntity {
    private int index;
    private List<LeaveMessageEntity> leaveMessageList;

    /**
     * Returns null for an empty string or malformed JSON.
     */
    public static LeaveMessageListEntity parseResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            return parseResult(jsonObject);
        } catch (JSONException ex) {
            return null;
        }
    }

    public int getIndex() {
        return index;
    }

    public List<LeaveMessageEntity> getLeaveMessageList() {
        return leaveMessageList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLeaveMessageList(List<LeaveMessageEntity> leaveMessageList) {
        this.leaveMessageList = leaveMessageList;
    }

    /**
     * Any exception while reading returns null instead of a partial page.
     */
    private static LeaveMessageListEntity parseResult(JSONObject object) {
        if (object == null) {
            return null;
        }
        try {
            LeaveMessageListEntity entity = new LeaveMessageListEntity();
            entity.parse(object);
            // nextindex is stored for the caller to use when requesting the next page.
            entity.setIndex(JsonUtils.getInt(object, "nextindex"));
            JSONArray array = JsonUtils.getArray(object, "list");
            // A missing list leaves leaveMessageList null, while an empty array gives an empty
            // list, so callers must handle both.
            if (array != null) {
                List<LeaveMessageEntity> list = new ArrayList<>();
                for (int i = 0, count = array.length(); i < count; i++) {
                    LeaveMessageEntity m = LeaveMessageEntity.parseResult(JsonUtils.getObjectAt(array, i));
                    // Elements that fail to parse are dropped, so the list can be shorter than the
                    // array.
                    if (m != null) {
                        list.add(m);
                    }
                }
                entity.setLeaveMessageList(list);
            }
            return entity;
        } catch (Exception ex) {
            return null;
        }
    }
}
