/*
 * Room access to the book table: replacing inserts, a name and cover update by id, a delete, a
 * single lookup, and an observable list ordered oldest first by creation date.
 */
package com.melvetro.sbookkeeping.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.melvetro.sbookkeeping.database.entity.BookEntity;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface BookDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(List<BookEntity> data);

    @Query(value = "DELETE FROM book WHERE book_id = :bookId")
    void deleteBookWithBookId(String bookId);

    @Query(value = "UPDATE book SET name = :name,cover = :cover WHERE book_id = :bookId")
    Completable updateBook(String name, int cover, String bookId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(BookEntity entityList);

    /**
     * Synchronous; returns null when no book has that id.
     */
    @Query(value = "SELECT * FROM book WHERE book_id = :bookId")
    BookEntity getBook(String bookId);

    @Query(value = "SELECT * FROM book order by create_date ASC")
    Flowable<List<BookEntity>> listBook();
}
