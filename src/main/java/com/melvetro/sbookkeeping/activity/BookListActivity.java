/*
 * Shows every account book as a three-column grid and lets the user switch the book in use, or,
 * when opened for a period or bill edit, pick a book and return it as a result. Book rows come
 * from DbManager.observeBooks, which feeds BookListLoader; the loader builds display items and
 * AdapterUpdater installs them, reaching the adapter and mode flags through this class's static
 * accessors. A BookChangeEvent from EventBus re-marks which book is in use.
 */
package com.melvetro.sbookkeeping.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.entity.BillBookEntity;
import com.melvetro.sbookkeeping.event.BookChangeEvent;

import com.melvetro.sbookkeeping.adapter.BookListAdapter;
import app.backup.DbManager;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class BookListActivity extends BaseActivity {

    private static final String FROM_PERIOD_KEY = "from_period";
    private BookListAdapter adapter;
    private boolean fromPeriod;

    /**
     * Static accessors let AdapterUpdater and ItemClickHandler share the adapter field; it stays
     * null until the first book list arrives.
     */
    public static BookListAdapter getAdapter(BookListActivity activity) {
        return activity.adapter;
    }

    public static BookListAdapter setAdapter(BookListActivity activity, BookListAdapter adapter) {
        activity.adapter = adapter;
        return adapter;
    }

    public static boolean isFromPeriod(BookListActivity activity) {
        return activity.fromPeriod;
    }

    public static boolean isFromBillEdit(BookListActivity activity) {
        return activity.fromBillEdit;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen started with request code 100 that returns RESULT_OK also closes this
        // list.
        if (requestCode == 100
                && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * Opens the list in picker mode; the flag is read back in onHandleArguments and makes item
     * taps return the chosen book to the caller instead of switching books.
     */
    public static void startForPeriod(Activity context, int requestCode) {
        Intent starter = new Intent(context, BookListActivity.class);
        starter.putExtra(FROM_PERIOD_KEY, true);
        context.startActivityForResult(starter, requestCode);
    }


    private static final String FROM_BILL_EDIT_KEY = "from_bill_edit";
    private boolean fromBillEdit;

    public static void startForBillEdit(Activity context, int requestCode) {
        Intent starter = new Intent(context, BookListActivity.class);
        starter.putExtra(FROM_BILL_EDIT_KEY, true);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole activity lifetime so onEvent receives BookChangeEvent, and
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BookChangeEvent event) {
        if (adapter != null) {
            List<BillBookEntity> data = adapter.getData();
            // Only the book whose id matches the event keeps inUse true and every other item is
            // cleared, so at most the matching tile stays marked.
            for (BillBookEntity entity : data) {
                entity.inUse = entity.bookId.equals(event.bookId);
            }

            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);
        // Both flags default to false, giving the normal switching mode when the screen is started
        // without extras.
        fromPeriod = arguments.getBoolean(FROM_PERIOD_KEY, false);
        fromBillEdit = arguments.getBoolean(FROM_BILL_EDIT_KEY, false);
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_book_list;
    }

    @Override
    public void onViewInitialized() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Item animations are off, so whole-list refreshes from notifyDataSetChanged redraw
        // without animating.
        recyclerView.setItemAnimator(null);
        // In period mode the add-new tile is hidden, so only existing books can be picked.
        if(fromPeriod){
            findViewById(R.id.vg_add_new).setVisibility(View.GONE);
        }
        findViewById(R.id.vg_add_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookEditActivity.start(BookListActivity.this, null);
            }
        });

        // bindToLifecycle ends the subscription with the activity; each emitted list of books
        // reaches BookListLoader.accept.
        DbManager.getInstance().observeBooks().compose(bindToLifecycle()).subscribe(new BookListLoader(this, recyclerView));
    }




    @Override
    public void performDataRequest() {

    }
}
