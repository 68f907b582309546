// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind, not served on Maven Central): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Hands over the picker's custom layout once inflated, to wire its buttons. */
public interface CustomListener {
    void customLayout(View v);
}
