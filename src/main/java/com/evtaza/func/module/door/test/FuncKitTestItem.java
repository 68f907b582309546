package com.evtaza.func.module.door.test;

import com.evtaza.func.base.repository.IProguard;

/**
 * One row of the test page: a title and its value.
 */
public class FuncKitTestItem implements IProguard {

    private final String title;
    private final String value;

    public FuncKitTestItem(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean isAvailable() {
        return title != null;
    }
}
