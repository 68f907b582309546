package com.drarorix.feedback.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's problem types: the answer's "list" of {id, name}.
 */
public class ProblemTypeList extends FeedbackResult {
    private final List<ProblemType> types = new ArrayList<>();

    /** Null for an empty or malformed answer. */
    public static ProblemTypeList parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            ProblemTypeList result = new ProblemTypeList();
            result.read(object);
            JSONArray list = object.optJSONArray("list");
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    if (item != null) {
                        ProblemType type = new ProblemType();
                        type.setId(item.optInt("id"));
                        type.setName(item.optString("name"));
                        result.types.add(type);
                    }
                }
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    public List<ProblemType> getTypes() {
        return types;
    }
}
