// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind, not served on Maven Central): only the members this app calls.
package com.contrarywind.view;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.List;

/** A wheel of text items (a NumberPicker showing the items); the current item is an index into them. */
public class WheelView extends NumberPicker {

    public enum DividerType {
        FILL, WRAP
    }

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** Shows these items, keeping the current index where it still exists. */
    public void setItems(List<String> items) {
        int current = getValue();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        setDisplayedValues(items.isEmpty() ? new String[]{""} : items.toArray(new String[0]));
        setValue(Math.min(current, getMaxValue()));
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }
}
