/*
 * Callback interface through which a listener receives the new theme style value.
 */
package com.melvetro.sbookkeeping.theme;

public interface IThemeListener {

    public void onThemeStyleChange(int newStyle);

}
