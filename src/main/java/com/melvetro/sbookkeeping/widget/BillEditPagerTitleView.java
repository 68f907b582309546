/*
 * A pager tab title whose text grows to 17 dip when its tab is selected and shrinks to 15 dip when
 * deselected, with the base title view's own handling still running after the size change.
 */
package com.melvetro.sbookkeeping.widget;

import android.content.Context;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class BillEditPagerTitleView extends SimplePagerTitleView {

    public BillEditPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        super.onDeselected(index, totalCount);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        super.onSelected(index, totalCount);
    }
}
