// Stand-in for XPopup (com.lxj.xpopup, not served on Maven Central): only the members this app calls.
package com.lxj.xpopup.enums;

/** How a popup enters: slides in from a side, with or without fading. */
public enum PopupAnimation {
    TranslateAlphaFromLeft,
    TranslateAlphaFromRight,
    TranslateAlphaFromTop,
    TranslateAlphaFromBottom,
    TranslateFromLeft,
    TranslateFromRight,
    TranslateFromTop,
    TranslateFromBottom
}
