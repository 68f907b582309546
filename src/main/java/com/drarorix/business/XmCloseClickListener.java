package com.drarorix.business;

import android.view.View;

/**
 * The close button only notifies the wrapper. It neither removes the view nor destroys the ad.
 */
public class XmCloseClickListener implements View.OnClickListener {
    public final ExpressSelfRenderCallback owner;

    public XmCloseClickListener(ExpressSelfRenderCallback expressSelfRenderCallback) {
        this.owner = expressSelfRenderCallback;

    }


    @Override
    public void onClick(View v) {
        owner.wrapper.onClickAdClose("xiaomi");
    }

}
