package com.melvetro.sbookkeeping.event;

/**
 * Passes a period picked in the charts tab on to its chart pages.
 */
public class DatePopupSelectEvent2 {
    public DatePopupSelectEvent event;

    public DatePopupSelectEvent2(DatePopupSelectEvent event) {
        this.event = event;
    }
}
