package com.melvetro.sbookkeeping.event;

/**
 * Posted when one image was picked for a bill.
 */
public class SingleSelectImageEvent {
    public String imgPath;

    public SingleSelectImageEvent(String imgPath) {
        this.imgPath = imgPath;
    }
}
