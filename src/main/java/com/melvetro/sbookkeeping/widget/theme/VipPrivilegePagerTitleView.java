/*
 * Pager title for a MagicIndicator navigator that shows the selected title in bold and the others
 * in the default typeface. Everything else is left to SimplePagerTitleView.
 */
package com.melvetro.sbookkeeping.widget.theme;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class VipPrivilegePagerTitleView extends SimplePagerTitleView {

    public VipPrivilegePagerTitleView(Context context) {
        super(context);
    }


    @Override
    public void onDeselected(int index, int totalCount) {
        // The typeface is set before the base class call, so the base class's own selection
        // handling still runs after it.
        this.setTypeface(Typeface.DEFAULT);
        super.onDeselected(index, totalCount);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        this.setTypeface(Typeface.DEFAULT_BOLD);
        super.onSelected(index, totalCount);
    }
}
