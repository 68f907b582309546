/*
 * Installs a freshly built book list into the book-list screen and is posted to the main handler
 * by BookListLoader. The first run creates the adapter with the activity's period and bill-edit
 * flags, attaches an ItemClickHandler and sets it on the RecyclerView; later runs only replace the
 * adapter's list.
 */
package com.melvetro.sbookkeeping.activity;

import android.annotation.SuppressLint;

import com.melvetro.sbookkeeping.adapter.BookListAdapter;

import java.util.List;

public class AdapterUpdater implements Runnable {
    public final BookListLoader loader;
    public final List billBooks;

    public AdapterUpdater(BookListLoader loader, List list) {
        this.loader = loader;
        this.billBooks = list;
    }

    @SuppressLint("CheckResult")
    @Override
    public void run() {
        if (BookListActivity.getAdapter(loader.activity) == null) {
            BookListActivity.setAdapter(loader.activity,new BookListAdapter(loader.activity,billBooks,BookListActivity.isFromPeriod(loader.activity),BookListActivity.isFromBillEdit(loader.activity)));
            BookListActivity.getAdapter(loader.activity).setOnItemClickListener(new ItemClickHandler(this));
            loader.recyclerView.setAdapter(BookListActivity.getAdapter(loader.activity));
        } else {
            BookListActivity.getAdapter(loader.activity).setList(billBooks);
        }
    }
}
