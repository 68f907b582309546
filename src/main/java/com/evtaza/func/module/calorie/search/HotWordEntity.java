/*
 * Payload that holds a list of hot search words, each with an id and a display name. The payload
 * counts as available only when the list is non-null and non-empty.
 */
package com.evtaza.func.module.calorie.search;

import com.evtaza.func.base.repository.IProguard;

import java.util.List;

public class HotWordEntity implements IProguard {
    public List<HotWordItem> content;

    @Override
    public boolean isAvailable() {
        return content != null && !content.isEmpty();
    }

    public static class HotWordItem implements IProguard {
        public long id;
        public String name;

        @Override
        public boolean isAvailable() {
            return true;
        }
    }
}
