/*
 * Generic listener for begin, end, error and success events, where only success carries a typed
 * result.
 */
package com.melvetro.speech.api.book;

public interface ISpeechCallback<T> {
    void onRecognizerBegin();

    void onRecognizerEnd();

    void onRecognizerError();

    void onRecognizerSuccess(T t);
}
