// Stand-in for BaseRecyclerViewAdapterHelper 3 (not served on Maven Central): only the members this app calls.
package com.chad.library.adapter.base.entity;

/** An item that is either a section header or a plain row. */
public interface SectionEntity extends MultiItemEntity {
    boolean isHeader();
}
