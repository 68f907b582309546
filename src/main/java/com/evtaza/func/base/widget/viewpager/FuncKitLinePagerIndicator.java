package com.evtaza.func.base.widget.viewpager;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The tab line of the kit's unit tabs.
 */
public class FuncKitLinePagerIndicator extends LinePagerIndicator {

    public FuncKitLinePagerIndicator(Context context) {
        super(context);
    }

    /**
     * The line is drawn from the start color to the end color.
     */
    public void setGradientColors(int startColor, int endColor) {
        setColors(startColor, endColor);
    }
}
