package com.drarorix.business.splash.twice;

import com.drarorix.business.base.IBaseAdCallback;

/**
 * @Description : 回调
 */
public interface ITwiceSplashCallback extends IBaseAdCallback {

    /**
     * 开屏跳过回调 要
     * 1. 跳下一页
     * 2. removeView(SplashBaseView)
     * @param adSource 广告来源
     */
    void onAdSkip(String adSource);

    /**
     * 广告完成+未点击 结束
     */
    void onTimeOut();

}
