package com.melvetro.sbookkeeping.event;

/**
 * Posted when another book is picked in the bill editor; its pages reload that book's classifies.
 */
public class BillEditChangeBookEvent {
    public String bookId;

    public BillEditChangeBookEvent(String bookId) {
        this.bookId = bookId;
    }
}
