/*
 * Adds text-change and integer volume events to the generic speech listener, typed to
 * BookRecognizerBean.
 */
package com.melvetro.speech.book.api;

import com.melvetro.speech.api.book.ISpeechCallback;
import com.melvetro.speech.book.bean.BookRecognizerBean;

public interface BookRecognizerCallback extends ISpeechCallback<BookRecognizerBean> {
    void onTextChange(String content);

    void onVolumeChanged(int volume);
}
