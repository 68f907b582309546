package com.drarorix.feedback.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of sent feedback: the items and "nextindex", where the next page starts (0 when there
 * is no more).
 */
public class FeedbackPage extends FeedbackResult {
    private int nextPage;
    private final List<FeedbackItem> items = new ArrayList<>();

    /** Null for an empty or malformed answer. */
    public static FeedbackPage parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            FeedbackPage page = new FeedbackPage();
            page.read(object);
            page.nextPage = object.optInt("nextindex");
            JSONArray list = object.optJSONArray("list");
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    if (item != null) {
                        page.items.add(FeedbackItem.parse(item));
                    }
                }
            }
            return page;
        } catch (Exception e) {
            return null;
        }
    }

    public int getNextPage() {
        return nextPage;
    }

    public List<FeedbackItem> getItems() {
        return items;
    }
}
