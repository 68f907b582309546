/*
 * Holds a flag for whether the Gdt countdown has ended, together with a SplashAD instance.
 */
package com.drarorix.business.splash.twice;

import com.qq.e.ads.splash.SplashAD;

/**
 * Desc: 二级数据
 */
public class TwiceHelper {

    /**
     * 广点通倒计时是否结束
     */
    public boolean isGdtCountDownEnd;

    public SplashAD splashAD;
}
