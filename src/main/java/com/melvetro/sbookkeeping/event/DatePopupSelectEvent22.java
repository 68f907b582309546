package com.melvetro.sbookkeeping.event;

/**
 * Passes a period picked in ChartActivity on to its chart pages.
 */
public class DatePopupSelectEvent22 {
    public DatePopupSelectEvent event;

    public DatePopupSelectEvent22(DatePopupSelectEvent event) {
        this.event = event;
    }
}
