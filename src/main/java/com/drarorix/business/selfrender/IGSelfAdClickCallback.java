package com.drarorix.business.selfrender;

public interface IGSelfAdClickCallback {
    void onAdClick();
}
