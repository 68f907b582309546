/*
 * Message-board entry built from one JSON object. It holds feedback text and time, reply text,
 * time and replier, a user name and a list of small image URLs. Getters for the text fields turn
 * null into an empty string, while getId, getUserName and getSmallImageUrl return the stored
 * value, which may be null. The two InMills getters convert the stored time strings to
 * milliseconds. LeaveMessageListEntity creates one entry for each element of its list array.
 */
package com.drarorix.lyb.entity;

import android.text.TextUtils;

import app.backup.DateParser;
import app.backup.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 话题留言（立言板功能）
 */
public class LeaveMessageEntity implements Serializable {
    private String id;
    /**
     * 反馈内容
     */
    private String feedback;
    /**
     * 反馈时间
     */
    private String feedbackTime;
    /**
     * 回复内容
     */
    private String reply;
    /**
     * 回复时间
     */
    private String replyTime;
    /**
     * 回复者
     */
    private String replier;
    /**
     * 用户名
     */
    private String userName;
    private ArrayList<String> smallImageUrl;

    /**
     * Returns null for a null object, and also when any read throws, so callers never get a partly
     * filled entry.
     */
    public static LeaveMessageEntity parseResult(JSONObject object) {
        if (object == null) {
            return null;
        }
        try {
            LeaveMessageEntity entity = new LeaveMessageEntity();
            // The snake_case JSON keys (feedback_time, reply_time, small_url, username) map onto
            // the camelCase setters.
            entity.setId(JsonUtils.getString(object, "id"));
            entity.setFeedback(JsonUtils.getString(object, "feedback"));
            entity.setFeedbackTime(JsonUtils.getString(object, "feedback_time"));
            entity.setReply(JsonUtils.getString(object, "reply"));
            entity.setReplyTime(JsonUtils.getString(object, "reply_time"));
            entity.setReplier(JsonUtils.getString(object, "replier"));
            entity.setUserName(JsonUtils.getString(object, "username"));
            // The small_url array is turned into a list of strings.
            entity.setSmallImageUrl(JsonUtils.toStringList(JsonUtils.getArray(object, "small_url")));
            return entity;
        } catch (Exception ex) {
            return null;
        }
    }

    public String getFeedback() {
        return feedback == null ? "" : feedback;
    }

    public String getFeedbackTime() {
        return feedbackTime == null ? "" : feedbackTime;
    }

    /**
     * feedbackTime目前的格式是yyy-MM-dd HH:mm:ss，需要解析成毫秒
     *
     * @return mills
     */
    public long getFeedbackTimeInMills() {
        // A missing or empty time falls back to the current moment, so an entry with no time is
        // treated as just created.
        if (TextUtils.isEmpty(feedbackTime)) {
            return System.currentTimeMillis();
        }
        // Converts the stored string using the pattern shown; the result depends on DateParser.
        return DateParser.toMillis(feedbackTime, "yyy-MM-dd HH:mm:ss");
    }

    public String getId() {
        return id;
    }

    public String getReplier() {
        return replier == null ? "" : replier;
    }

    public String getReply() {
        return reply == null ? "" : reply;
    }

    public String getReplyTime() {
        return replyTime == null ? "" : replyTime;
    }

    /**
     * replyTime目前的格式是yyy-MM-dd HH:mm:ss，需要解析成毫秒
     *
     * @return mills
     */
    public long getReplyTimeInMills() {
        // Same fallback as getFeedbackTimeInMills: an empty reply time yields the current time.
        if (TextUtils.isEmpty(replyTime)) {
            return System.currentTimeMillis();
        }
        return DateParser.toMillis(replyTime, "yyy-MM-dd HH:mm:ss");
    }

    public ArrayList<String> getSmallImageUrl() {
        // May be null if parsing never set it; this getter has no empty-list fallback.
        return smallImageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReplier(String replier) {
        this.replier = replier;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public void setSmallImageUrl(ArrayList<String> smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "LeaveMessageEntity{" +
                "id='" + id + '\'' +
                ", feedback='" + feedback + '\'' +
                ", feedbackTime='" + feedbackTime + '\'' +
                ", reply='" + reply + '\'' +
                ", replyTime='" + replyTime + '\'' +
                ", replier='" + replier + '\'' +
                ", userName='" + userName + '\'' +
                ", smallImageUrl=" + smallImageUrl +
                '}';
    }
}
