// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind, not served on Maven Central): only the members this app calls.
package com.contrarywind.interfaces;

/** An option item that gives its own wheel text (others show toString()). */
public interface IPickerViewData {
    String getPickerViewText();
}
