/*
 * Fluent loader that takes T or a string input, then analysis produces R.
 */
package com.melvetro.speech.book.api;

public interface ITextRecognizer<T, R> {
    ITextRecognizer<T, R> load(T t);

    ITextRecognizer<T, R> load(String text);

    R analysis();
}
