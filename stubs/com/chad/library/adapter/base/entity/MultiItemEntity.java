// Stand-in for BaseRecyclerViewAdapterHelper 3 (not served on Maven Central): only the members this app calls.
package com.chad.library.adapter.base.entity;

/** An item whose view type picks its layout in a BaseMultiItemQuickAdapter. */
public interface MultiItemEntity {
    int getItemType();
}
