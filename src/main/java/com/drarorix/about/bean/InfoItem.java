package com.drarorix.about.bean;

/** One row of the about page: a title and its value (e.g. a version number or a link's name). */
public class InfoItem {
    public String title;
    public String value;
    /** Handed to the option click listener when the row is clicked. */
    public Object tag;

    public InfoItem(String title, String value) {
        this.title = title;
        this.value = value;
    }
}
