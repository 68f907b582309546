/*
 * Shows the book-select layout, with empty view setup and data request hooks.
 */
package com.melvetro.sbookkeeping.activity;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;

public class BookSelectActivity extends BaseActivity {
    @Override
    public int provideContentView() {
        return R.layout.activity_book_select;
    }

    @Override
    public void onViewInitialized() {

    }

    @Override
    public void performDataRequest() {

    }
}
