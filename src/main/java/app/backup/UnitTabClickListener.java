/*
 * Handles a tap on one portion tab. It moves the indicator to that tab, sets the fragment's unit
 * label and scale from the tab's title and amount, and only then rebinds the nutrients, which read
 * those two fields.
 */
package app.backup;

import android.view.View;

class UnitTabClickListener implements View.OnClickListener {
    private final CalorieIndicatorAdapter adapter;
    private final int index;

    public UnitTabClickListener(CalorieIndicatorAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (CalorieDetailFragment.getMagicIndicator(adapter.fragment) != null) {
            CalorieDetailFragment.getMagicIndicator(adapter.fragment).onPageSelected(index);
            CalorieDetailFragment.setUnitText(adapter.fragment, adapter.titles.get(index));
            CalorieDetailFragment.setScale(adapter.fragment, CalorieFormatter.scaleValue(adapter.values.get(index), "100.00"));
            CalorieDetailFragment.refreshNutrients(adapter.fragment, adapter.bean);
        }
    }
}
