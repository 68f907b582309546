package com.melvetro.sbookkeeping.event;

/**
 * Posted when a classify (type 0 expense, 1 income) was deleted.
 */
public class DelClassifyEvent {
    public int type;
    public String subTypeName;

    public DelClassifyEvent(int type, String subTypeName) {
        this.type = type;
        this.subTypeName = subTypeName;
    }
}
