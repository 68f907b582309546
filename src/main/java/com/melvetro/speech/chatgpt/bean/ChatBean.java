package com.melvetro.speech.chatgpt.bean;

import com.lanlelin.core.repository.INoProguard;

/**
 * The "data" member of the chat server's reply.
 */
public class ChatBean implements INoProguard {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public boolean isAvailable() {
        return text != null && !text.isEmpty();
    }

    @Override
    public String toString() {
        return "ChatBean{" +
                "text='" + text + '\'' +
                '}';
    }
}
