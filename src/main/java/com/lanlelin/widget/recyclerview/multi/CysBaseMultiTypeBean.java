package com.lanlelin.widget.recyclerview.multi;

/**
 * One row of a multi-type list: its view type and the bean the row shows.
 */
public class CysBaseMultiTypeBean {
    private final int type;
    private Object internal;

    public CysBaseMultiTypeBean(int type) {
        this.type = type;
    }

    public static CysBaseMultiTypeBean create(int type) {
        return new CysBaseMultiTypeBean(type);
    }

    public int getType() {
        return type;
    }

    public Object getInternal() {
        return internal;
    }

    public CysBaseMultiTypeBean setInternal(Object internal) {
        this.internal = internal;
        return this;
    }
}
