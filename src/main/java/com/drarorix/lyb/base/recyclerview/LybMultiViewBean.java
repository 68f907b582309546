/*
 * Gson-mapped list item carrying a view type, an optional chat message, a timestamp and a message
 * id. Equality and hash depend only on the message id, so two beans with the same id match
 * regardless of type or content.
 */
package com.drarorix.lyb.base.recyclerview;

import android.text.TextUtils;

import com.lanlelin.core.repository.INoProguard;
import com.drarorix.lyb.chat.LybChatMessage;

import app.backup.ParamValidator;

import java.util.Objects;
import com.google.gson.annotations.SerializedName;

public class LybMultiViewBean implements INoProguard {
    @SerializedName("type")
    private int type;

    @SerializedName("internal")
    private LybChatMessage internal;

    @SerializedName("timeInMills")
    private long timeInMills;

    @SerializedName("msgId")
    private String msgId;

    /**
     * Only the type is set; the other fields stay at their defaults until the chained setters fill
     * them.
     */
    public static LybMultiViewBean create(int type) {
        return new LybMultiViewBean(type);
    }

    public LybMultiViewBean() {
    }

    public LybMultiViewBean(int type) {
        this.type = type;
    }

    public LybChatMessage getInternal() {
        return internal;
    }

    public LybMultiViewBean setInternal(LybChatMessage internal) {
        this.internal = internal;
        return this;
    }

    public long getTimeInMills() {
        return timeInMills;
    }

    public LybMultiViewBean setTimeInMills(long timeInMills) {
        this.timeInMills = timeInMills;
        return this;
    }

    public String getMsgId() {
        return msgId;
    }

    public LybMultiViewBean setMsgId(String msgId) {
        this.msgId = msgId;
        return this;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so a subclass instance never equals a LybMultiViewBean.
        if (o == null || LybMultiViewBean.class != o.getClass()) return false;
        LybMultiViewBean that = (LybMultiViewBean) o;
        // Without a msgId a bean equals only itself, even another bean with no id.
        if (TextUtils.isEmpty(msgId)) return false;

        return msgId.equals(that.msgId);
    }

    @Override
    public int hashCode() {
        // Hashes msgId alone to stay consistent with equals; a null id hashes to a fixed value.
        return Objects.hash(msgId);
    }

    @Override
    public boolean isAvailable() {
        // Available only when ParamValidator accepts the wrapped chat message.
        return ParamValidator.isValid(internal);
    }

    @Override
    public String toString() {
        return "LybMultiViewBean{" +
                "type=" + type +
                ", internal=" + internal +
                ", timeInMills=" + timeInMills +
                ", msgId='" + msgId + '\'' +
                '}';
    }
}
