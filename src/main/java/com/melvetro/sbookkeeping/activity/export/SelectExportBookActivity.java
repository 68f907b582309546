/*
 * Lists the books that are not deleted, plus a trailing entry for all books, and returns the
 * tapped one to the caller. start launches the screen for a result and passes along the caller's
 * current book id. onHandleArguments stores that id, and the adapter is built with it. A tap sets
 * RESULT_OK with book_id and book_name and finishes the screen, and
 * ExportActivity.onActivityResult reads that result.
 */
package com.melvetro.sbookkeeping.activity.export;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.BookEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.backup.BookKeepingRepository;
import app.backup.BookListAdapter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;

public class SelectExportBookActivity extends BaseActivity {
    private String bookId = "";

    /**
     * Request code 102 is the one ExportActivity.onActivityResult checks, and the "id" extra is
     * read back in onHandleArguments.
     */
    public static void start(Activity activity, String bookId) {
        Intent starter = new Intent(activity, SelectExportBookActivity.class);
        starter.putExtra("id", bookId);
        activity.startActivityForResult(starter, 102);
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);
        // Falls back to "" when the caller passed no id.
        bookId = arguments.getString("id", "");
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_select_export_book;
    }

    @Override
    public void onViewInitialized() {
        RecyclerView recyclerView = findViewById(R.id.rv_book);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final BookListAdapter adapter = new BookListAdapter(bookId);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> quickAdapter, @NonNull View view, int position) {
                // The cast holds because the adapter is only ever given BookEntity lists,
                // including the synthetic all-books entry, whose id "all" the caller treats as
                // every book.
                BookEntity bookEntity = (BookEntity) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("book_id", bookEntity.bookId);
                intent.putExtra("book_name", bookEntity.name);
                setResult(RESULT_OK, intent);

                finish();
            }
        });
        recyclerView.setAdapter(adapter);

        Flowable.create(new FlowableOnSubscribe<List<BookEntity>>() {
            @Override
            public void subscribe(FlowableEmitter<List<BookEntity>> emitter) throws Exception {
                // Copies into a fresh list so the synthetic entry can be appended without changing
                // the repository's list; a null result counts as no books.
                List<BookEntity> bookEntities = new ArrayList<>();
                List<BookEntity> books = BookKeepingRepository.getInstance().listBooksNotDeleted();
                if (books != null) {
                    bookEntities.addAll(books);
                }
                // Always appended last, so even with no books the list holds this single entry and
                // exporting all books is still offered.
                BookEntity all = new BookEntity();
                all.bookId = "all";
                all.name = "全部账本";
                bookEntities.add(all);
                emitter.onNext(bookEntities);
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BookEntity>>() {
                    @Override
                    public void accept(List<BookEntity> bookEntities) throws Exception {
                        // Replaces the adapter's data on the main thread; if the load fails, the
                        // list stays as it was.
                        adapter.setNewData(bookEntities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });


    }

    @Override
    public void performDataRequest() {

    }
}
