package com.melvetro.speech.chatgpt.api;

import com.melvetro.speech.api.book.ISpeechCallback;

/**
 * Lifecycle of one text recognition on the chat server; the result is the text it answers.
 */
public interface IChatGPTRecognizerCallback extends ISpeechCallback<String> {
}
