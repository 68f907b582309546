/*
 * Single-method listener that receives a BookRecognizerBean, as recognizerNotes delivers.
 */
package com.melvetro.speech.book.api;

import com.melvetro.speech.book.bean.BookRecognizerBean;

public interface BookCallback {
    void onResult(BookRecognizerBean book);
}
