package com.drarorix.about;

/** Told when the about page's rows changed. */
public interface RefreshListener {
    void onRefresh();
}
