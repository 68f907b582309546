package com.evtaza.func.base.widget.viewpager;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A tab title of the kit's unit tabs.
 */
public class FuncKitPagerTitleView extends SimplePagerTitleView {

    public FuncKitPagerTitleView(Context context) {
        super(context);
    }
}
