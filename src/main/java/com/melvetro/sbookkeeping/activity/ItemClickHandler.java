/*
 * Handles a tap on a book tile. In period or bill-edit mode it returns the book's id and name with
 * RESULT_OK and closes; otherwise it makes the tapped book current, broadcasts BookChangeEvent and
 * closes, doing nothing if that book is already in use.
 */
package com.melvetro.sbookkeeping.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melvetro.sbookkeeping.entity.BillBookEntity;
import com.melvetro.sbookkeeping.event.BookChangeEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.backup.PrefHelper;
import app.backup.ToastUtils;
import androidx.annotation.NonNull;
import org.greenrobot.eventbus.EventBus;

public class ItemClickHandler implements OnItemClickListener {
    public final AdapterUpdater adapterUpdater;

    public ItemClickHandler(AdapterUpdater adapterUpdater) {
        this.adapterUpdater = adapterUpdater;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The item is read by position from the activity's adapter, the same adapter
        // AdapterUpdater registered this handler on.
        BillBookEntity item = BookListActivity.getAdapter(adapterUpdater.loader.activity).getData().get(position);
        if (BookListActivity.isFromPeriod(adapterUpdater.loader.activity)||BookListActivity.isFromBillEdit(adapterUpdater.loader.activity)) {
            Intent res = new Intent();
            res.putExtra("bookId",item.bookId);
            res.putExtra("bookName",item.name);
            adapterUpdater.loader.activity.setResult(Activity.RESULT_OK,res);
            adapterUpdater.loader.activity.finish();
            return;
        }

        if (item.inUse) {
            return;
        }


        // The preference is saved before the event is posted, so any subscriber reacting to
        // BookChangeEvent and reading current_used_book_id gets the new id.
        PrefHelper.putString("current_used_book_id", item.bookId);
        EventBus.getDefault().post(new BookChangeEvent(item.bookId));
        ToastUtils.show("已切换账本");

        adapterUpdater.loader.activity.finish();
    }
}
