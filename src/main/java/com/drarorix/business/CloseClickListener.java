/*
 * Forwards a click on the built ad view's close button to the owning load listener's wrapper as a
 * close event.
 */
package com.drarorix.business;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
  public final ExpressAdLoadListener outer;

    public CloseClickListener(ExpressAdLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        ExpressAdLoadListener lListener=outer;
        lListener.wrap.onClickAdClose("oppo");
    }
}
