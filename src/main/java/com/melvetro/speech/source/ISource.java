package com.melvetro.speech.source;

/**
 * A speech input: takes its settings, then listens until it has a result or is stopped.
 */
public interface ISource {
    void setParam(SourceParam param);

    void startListening(ISourceCallback sourceCallback);

    void stopListening();
}
