/*
 * Chat message holding text, a millisecond timestamp and a commit status, with two hashed
 * identifiers derived from the text.
 */
package com.drarorix.lyb.chat;

import com.lanlelin.core.repository.INoProguard;

import app.backup.PasswordUtils;

import java.util.concurrent.TimeUnit;

public class LybChatMessage implements INoProguard {
    public static final int SUCCESS = 0;
    public static final int LOADING = 1;
    public static final int FAILED = 2;
    private long time;
    private String msg;
    /**
     * {@link #SUCCESS} 成功，是默认值
     * <p>
     * {@link #LOADING} 加载中
     * <p>
     * {@link #FAILED} 失败
     */
    private int commitStatus;

    public int getCommitStatus() {
        return commitStatus;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgId() {
        // Hashes the text joined with the time in whole seconds, so identical texts sent within
        // the same second share an ID; for example, time 1500 ms with msg "hi" hashes "hi1", and a
        // null msg contributes the characters "null".
        return PasswordUtils.hash(msg + TimeUnit.MILLISECONDS.toSeconds(time));
    }

    /**
     * Hashes only the text, so every message with identical text gets the same ID whatever its
     * time.
     */
    public String getMsgIdWithOutTime() {
        return PasswordUtils.hash(msg);
    }

    public long getTime() {
        return time;
    }

    public void setCommitStatus(int commitStatus) {
        this.commitStatus = commitStatus;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "LybChatMessage{" +
                "time=" + time +
                ", msg='" + msg + '\'' +
                ", commitStatus=" + commitStatus +
                '}';
    }

    @Override
    public boolean isAvailable() {
        // Always reports the message as available.
        return true;
    }
}
