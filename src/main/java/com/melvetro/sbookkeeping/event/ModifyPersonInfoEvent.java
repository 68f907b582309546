package com.melvetro.sbookkeeping.event;

/**
 * Posted when the user's nickname or avatar was changed; an empty field means it did not change.
 */
public class ModifyPersonInfoEvent {
    public String name;
    public String headUrl;

    public ModifyPersonInfoEvent(String name, String headUrl) {
        this.name = name;
        this.headUrl = headUrl;
    }
}
