/*
 * Room access to the bill table. Queries returning Flowable emit again whenever the table changes,
 * while the List and void ones run synchronously and, under Room's default check, must be called
 * off the main thread. Completable deletes and inserts do nothing until subscribed. Most queries
 * sort by happen_date descending, newest first.
 */
package com.melvetro.sbookkeeping.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.melvetro.sbookkeeping.database.entity.BillEntity;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface BillDao {
    /**
     * Unordered; rows come back in whatever order the table yields.
     */
    @Query(value = "SELECT * FROM bill WHERE book_id = :bookId")
    List<BillEntity> getBill(String bookId);

    /**
     * Removes every bill of one book in a single synchronous statement.
     */
    @Query(value = "DELETE FROM bill WHERE book_id = :bookId")
    void deleteBillWithBookId(String bookId);

    /**
     * Filters on the stored year and month columns, not on happen_date; the id list expands into
     * an IN clause, so an empty list matches no rows.
     */
    @Query(value = "SELECT * FROM bill WHERE year = :year and month = :month and book_id in (:bookIds) ORDER BY happen_date DESC")
    Flowable<List<BillEntity>> getBill(int year, int month, List<String> bookIds);

    @Query(value = "SELECT * FROM bill WHERE year = :year and month = :month and book_id = :bookId ORDER BY happen_date DESC")
    Flowable<List<BillEntity>> getBill(String bookId, int year, int month);

    /**
     * Both bounds are inclusive and compared with happen_date in whatever unit it is stored.
     */
    @Query(value = "SELECT * FROM bill WHERE happen_date >= :weekStart and happen_date <= :weekEnd and book_id = :bookId ORDER BY happen_date DESC")
    Flowable<List<BillEntity>> getBill(String bookId, long weekStart, long weekEnd);

    /**
     * No book filter, so bills from all books on that day are returned.
     */
    @Query(value = "SELECT * FROM bill WHERE year = :year and month = :month and day = :day ORDER BY happen_date DESC")
    Flowable<List<BillEntity>> getDetailDateBill(int year, int month, int day);

    @Query(value = "SELECT * FROM bill WHERE year = :year and book_id = :bookId ORDER BY happen_date DESC")
    Flowable<List<BillEntity>> getBill(String bookId, int year);

    /**
     * Substring match over four columns, money included as text, across all books; a row matching
     * any column is returned.
     */
    @Query("SELECT * FROM bill WHERE sub_type_name LIKE '%' || :key || '%' OR typeName LIKE '%' || :key || '%' OR remarks LIKE '%' || :key || '%'  OR money LIKE '%' || :key || '%'  ORDER BY happen_date DESC")
    Flowable<List<BillEntity>> searchBill(String key);

    /**
     * These type and subtype lookups span all books.
     */
    @Query("SELECT * FROM bill WHERE year = :year AND type = :type AND sub_type = :subType ORDER BY happen_date DESC")
    List<BillEntity> getBill(int year, int type, int subType);

    @Query("SELECT * FROM bill WHERE year = :year and month = :month AND type = :type AND sub_type = :subType ORDER BY happen_date DESC")
    List<BillEntity> getBill(int year, int month, int type, int subType);

    @Query("SELECT * FROM bill WHERE happen_date >= :weekStart and happen_date <= :weekEnd AND type = :type AND sub_type = :subType ORDER BY happen_date DESC")
    List<BillEntity> getBill(long weekStart, long weekEnd, int type, int subType);

    @Query(value = "SELECT * FROM bill WHERE book_id = :bookId AND year = :year and month = :month ORDER BY happen_date DESC")
    List<BillEntity> getBillNoFlow(String bookId, int year, int month);

    /**
     * Same month query, restricted to type 0 rows.
     */
    @Query(value = "SELECT * FROM bill WHERE book_id = :bookId AND year = :year and month = :month and type = 0 ORDER BY happen_date DESC")
    List<BillEntity> getExpendBillNoFlow(String bookId, int year, int month);

    @Query(value = "SELECT * FROM bill WHERE book_id = :bookId AND year = :year ORDER BY happen_date DESC")
    List<BillEntity> getBillNoFlow(String bookId, int year);

    @Query(value = "SELECT * FROM bill WHERE book_id = :bookId AND happen_date >= :weekStart and happen_date <= :weekEnd ORDER BY happen_date DESC")
    List<BillEntity> getBillNoFlow(String bookId, long weekStart, long weekEnd);

    @Query(value = "DELETE FROM bill WHERE bill_id = :billId")
    Completable deleteWithBillId(String billId);

    /**
     * REPLACE means a row with the same primary key is overwritten instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(BillEntity billEntity);
}
