/*
 * Click handler for the close icon of a self-rendered ad view. It only notifies the wrapper with
 * the "groMore" source and does not change the view.
 */
package com.drarorix.business;

import android.view.View;

public class GroMoreSelfRenderCloseListener implements View.OnClickListener {

    private final GroMoreSelfRenderLoadCallback loadCallback;

    public GroMoreSelfRenderCloseListener(GroMoreSelfRenderLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onClick(View view) {
        loadCallback.wrapper.onClickAdClose("groMore");
    }
}
