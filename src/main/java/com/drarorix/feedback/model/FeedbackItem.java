package com.drarorix.feedback.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One sent feedback with the reply to it, as the server lists it.
 */
public class FeedbackItem {
    private String id;
    private String feedback;
    private String feedbackTime;
    private String reply;
    private String replyTime;
    private final List<String> images = new ArrayList<>();

    static FeedbackItem parse(JSONObject object) {
        FeedbackItem item = new FeedbackItem();
        item.id = object.optString("id");
        item.feedback = object.optString("feedback");
        item.feedbackTime = object.optString("feedback_time");
        item.reply = object.optString("reply");
        item.replyTime = object.optString("reply_time");
        JSONArray urls = object.optJSONArray("small_url");
        if (urls != null) {
            for (int i = 0; i < urls.length(); i++) {
                item.images.add(urls.optString(i));
            }
        }
        return item;
    }

    public String getId() {
        return id;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public String getReply() {
        return reply;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public List<String> getImages() {
        return images;
    }
}
