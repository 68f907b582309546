/*
 * Mutable result of text analysis, holding the source text, a time in milliseconds, an amount, a
 * classification string, an integer type and a word list. isAvailable decides whether the result
 * is usable.
 */
package com.melvetro.speech.book.bean;

import android.text.TextUtils;

import com.lanlelin.core.repository.INoProguard;

import java.util.List;

public class BookRecognizerBean implements INoProguard {
    private String wholeText;
    private long bookTimeInMills;
    private float bookAmount;
    private String bookClassify;
    private int bookType;
    /**
     * setWords stores the caller's list itself, so later changes by the caller show through
     * getWords.
     */
    private List<String> words;

    public float getBookAmount() {
        return bookAmount;
    }

    public String getBookClassify() {
        return bookClassify;
    }

    public long getBookTimeInMills() {
        return bookTimeInMills;
    }

    public int getBookType() {
        return bookType;
    }

    public String getWholeText() {
        return wholeText;
    }

    public List<String> getWords() {
        return words;
    }

    /**
     * All four conditions must hold. For example, text "coffee 12", classify "food" and type 1
     * passes, while type 2 or an empty classify fails. Amount, time and words are never checked,
     * so an amount of 0 still counts as available.
     */
    @Override
    public boolean isAvailable() {
        return !TextUtils.isEmpty(wholeText)
                && !TextUtils.isEmpty(bookClassify)
                && bookType >= 0
                && bookType <= 1;
    }

    public void setBookAmount(float bookAmount) {
        this.bookAmount = bookAmount;
    }

    public void setBookClassify(String bookClassify) {
        this.bookClassify = bookClassify;
    }

    public void setBookTimeInMills(long bookTimeInMills) {
        this.bookTimeInMills = bookTimeInMills;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public void setWholeText(String wholeText) {
        this.wholeText = wholeText;
    }

    public void setWords(List<String> words) {
        this.words = words;
    }

    @Override
    public String toString() {
        return "BookRecognizerBean{" +
                "wholeText='" + wholeText + '\'' +
                ", bookTimeInMills=" + bookTimeInMills +
                ", bookAmount=" + bookAmount +
                ", bookClassify='" + bookClassify + '\'' +
                ", bookType=" + bookType +
                ", words=" + words +
                '}';
    }
}
