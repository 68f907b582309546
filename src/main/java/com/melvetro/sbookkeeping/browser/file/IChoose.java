package com.melvetro.sbookkeeping.browser.file;

import android.content.Intent;

/**
 * Picks files for a page: use() takes the page's callback, choose() opens the picker and
 * onActivityResult() hands the picked files back through that callback.
 */
public interface IChoose<T> {

    IChoose<T> use(T callback);

    void choose();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
