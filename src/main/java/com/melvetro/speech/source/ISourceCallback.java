package com.melvetro.speech.source;

import com.melvetro.speech.book.bean.SpeechTextBean;

import java.util.Map;

/**
 * Events of one listening session of an ISource. onResult gets the newest piece and all pieces
 * so far, keyed by their index.
 */
public interface ISourceCallback {
    void onBegin();

    void onEnd();

    void onError(int code, String message);

    void onResult(SpeechTextBean result, Map<String, SpeechTextBean> results);

    void onVolumeChanged(int volume);
}
