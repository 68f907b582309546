package com.drarorix.business;

import com.drarorix.business.express.ExpressCallbackWrapper;
import com.drarorix.business.express.ExpressConfig;
import com.drarorix.business.express.ExpressLoadAdConfig;
import com.drarorix.business.splash.SplashLoadAdConfig;
import com.drarorix.business.splash.twice.TwiceSplashCallbackWrapper;
import com.drarorix.business.splash.twice.TwiceSplashConfig;

/**
 * <p>
 * ClassName:IAdLoader
 * <p>
 * Description: 公开接口
 */

public interface IAdLoader {


    /**
     * 开屏二次开屏处理
     *
     * @param loadConfig
     * @param config
     * @param mCallback
     * @param position   排位
     */
    void loadTwiceOpenScreen(SplashLoadAdConfig loadConfig, TwiceSplashConfig config, TwiceSplashCallbackWrapper mCallback, int position);

    /**
     * 预加载信息流广告
     *
     * @param loadConfig
     * @param config
     * @param mCallback
     */
    void preLoadExpressAd(ExpressLoadAdConfig loadConfig, ExpressConfig config, ExpressCallbackWrapper mCallback);

    /**
     * 销毁
     */
    void destroyExpressAd(String codeId);

    /**
     * 预缓存先销毁
     *
     * @param codeId
     */
    void destroyPreExpressAd(String codeId);
}
