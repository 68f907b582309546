/*
 * Turns each emitted list of BookEntity rows into BillBookEntity display items, adding the in-use
 * flag, bill count, expense and income totals and balance for each book, then posts an
 * AdapterUpdater to the app's main handler so the adapter is touched there.
 */
package com.melvetro.sbookkeeping.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.database.entity.BookEntity;
import com.melvetro.sbookkeeping.entity.BillBookEntity;

import app.backup.BillChartUtils;
import app.backup.BookIdProvider;
import app.backup.DbManager;
import app.backup.PrefHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BookListLoader implements Consumer<List<BookEntity>> {
    public final BookListActivity activity;
    public final RecyclerView recyclerView;

    public BookListLoader(BookListActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    @Override
    public void accept(List<BookEntity> bookEntities) throws Exception {
        List<BillBookEntity> list = new ArrayList<>();
        for (BookEntity entity : bookEntities) {
            BillBookEntity item = new BillBookEntity();
            item.bookId = entity.bookId;
            item.name = entity.name;
            // The current book id comes from preferences, falling back to the default book id, so
            // before any switch the default book is the one shown in use.
            item.inUse = PrefHelper.getString("current_used_book_id",BookIdProvider.getDefaultBookId()).equals(entity.bookId);
            item.cover = entity.cover;
            item.createDate = entity.createDate;
            item.classifyDataType = entity.classifyDataType;
            // The book detail page shows the count and totals of the book's bills.
            List<BillEntity> bills = DbManager.getInstance().listBillsByBook(entity.bookId);
            item.recordCount = DbManager.getInstance().countBillsByBook(entity.bookId);
            // sumByType returns a pair whose first value is stored as allZc and whose second is
            // stored as allSr.
            item.allZc = BillChartUtils.sumByType(bills).first;
            item.allSr = BillChartUtils.sumByType(bills).second;
            item.balance = BillChartUtils.balance(bills);
            list.add(item);
        }
        BookKeepingApp.mainHandler.post(new AdapterUpdater(this, list));
    }
}
