package com.melvetro.sbookkeeping.event;

/**
 * Posted on EventBus when another book is put in use (or the book in use was renamed).
 */
public class BookChangeEvent {
    public String bookId;
    public String name;

    public BookChangeEvent(String bookId) {
        this.bookId = bookId;
    }

    public BookChangeEvent(String bookId, String name) {
        this.bookId = bookId;
        this.name = name;
    }
}
