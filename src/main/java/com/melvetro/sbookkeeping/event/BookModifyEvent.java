package com.melvetro.sbookkeeping.event;

/**
 * Posted on EventBus when a book's name or cover was edited.
 */
public class BookModifyEvent {
    public String name;
    public int cover;

    public BookModifyEvent(String name, int cover) {
        this.name = name;
        this.cover = cover;
    }
}
