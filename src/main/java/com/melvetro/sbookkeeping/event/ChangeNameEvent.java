package com.melvetro.sbookkeeping.event;

/**
 * Posted when a tag was renamed.
 */
public class ChangeNameEvent {
    public String oldName;
    public String newName;

    public ChangeNameEvent(String oldName, String newName) {
        this.oldName = oldName;
        this.newName = newName;
    }
}
