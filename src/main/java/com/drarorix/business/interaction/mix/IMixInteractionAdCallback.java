/*
 * Extends the base ad callback with a close-click notification that carries the ad id.
 */
package com.drarorix.business.interaction.mix;

import com.drarorix.business.base.IBaseAdCallback;

public interface IMixInteractionAdCallback extends IBaseAdCallback {

    //点击关闭广告
    void onClickAdClose(String adId);

}
