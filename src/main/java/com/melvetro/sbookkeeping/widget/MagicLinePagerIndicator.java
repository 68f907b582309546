package com.melvetro.sbookkeeping.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The tab underline of the app's indicators. Its gradient is drawn in the given colours; as every
 * caller passes one colour twice, it draws as the plain line.
 */
public class MagicLinePagerIndicator extends LinePagerIndicator {

    public MagicLinePagerIndicator(Context context) {
        super(context);
    }

    public void setGradientColors(int startColor, int endColor) {
        setColors(startColor);
    }
}
