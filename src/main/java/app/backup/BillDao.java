/*
 * Reads and writes the bill table through Room: replacing inserts, a transactional merge of server
 * bills, hard and soft deletes, money sums over type 0 rows, and many filtered reads returned
 * either as lists or as RxJava Flowables. A soft delete sets extra4 to 'need_delete' and resets
 * is_backup to 0. Nearly every read adds "extra4 is null", so marked rows drop out of views while
 * listPendingDelete and the backup counters can still reach them. listNotBackedUp selects exactly
 * the rows that markAllBackedUp later flags, so running them around an upload flags the same set,
 * provided no row changes in between. Apart from the constructor, syncServerBills is the only
 * method written out here; Room implements the rest from their annotations.
 */
package app.backup;

import androidx.room.Query;
import io.reactivex.Flowable;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Transaction;

import android.text.TextUtils;

import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.entity.ServerBillEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Abstract so Room can implement each annotated method in a subclass, while concrete methods such
 * as syncServerBills call those implementations.
 */
@Dao
public abstract class BillDao {
    
    /**
     * onConflict 1 is Room's REPLACE strategy: a row whose primary or unique key collides is
     * deleted and the new one inserted, so this works as an upsert.
     */
    @Insert(onConflict = 1)
    public abstract void insertBill(com.melvetro.sbookkeeping.database.entity.BillEntity bill);
    
    /**
     * The same replace rule applies to each element in turn; two elements with colliding keys
     * leave only the later one stored.
     */
    @Insert(onConflict = 1)
    public abstract void insertBills(java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity> bills);
    
    /**
     * Wrapped in one transaction, so if any insert or delete throws, every change made here is
     * rolled back. Upserts run before deletes, and a null or empty list only skips its own pass.
     */
    @Transaction
    public void syncServerBills(java.util.List<com.melvetro.sbookkeeping.entity.ServerBillEntity> bills,
    java.util.List<com.melvetro.sbookkeeping.entity.ServerBillEntity> deleteList) {
        // A single Calendar instance is shared by every toLocalBill call in this sync.
        Calendar calendar = Calendar.getInstance();
        // A null or empty bills list skips the upsert pass, but deleteList is still processed
        // below.
        if (bills != null && bills.size() > 0) {
            for (ServerBillEntity serverBill : bills) {
                // schId is looked up as bill_id. If the same schId appears twice in bills, the
                // second lookup finds the row just inserted and replaces it, so the last copy
                // wins.
                BillEntity existing = getBill(serverBill.schId);
                if (existing != null) {
                    // keep the local row id so the replacing insert updates the existing bill
                    BillEntity bill = CloudApi.Companion.toLocalBill(serverBill, calendar);
                    bill.id = existing.id;
                    insertBill(bill);
                    continue;
                }
                // No local row matches, so the bill is inserted with whatever id toLocalBill
                // gives it.
                insertBill(CloudApi.Companion.toLocalBill(serverBill, calendar));
            }
        }
        // Runs after the upserts, so a schId present in both lists, say "b1", is first written and
        // then removed, leaving no row.
        if (deleteList != null && deleteList.size() > 0) {
            List<String> billIds = new ArrayList<>();
            List<String> recordIds = new ArrayList<>();
            for (ServerBillEntity serverBill : deleteList) {
                // Bill ids are queued without a check, unlike asset record ids below; matching
                // rows are removed outright rather than marked need_delete.
                billIds.add(serverBill.schId);
                // TextUtils.isEmpty is true for both null and "", so only bills that carry an
                // asset record id lead to a property delete.
                if (!TextUtils.isEmpty(serverBill.assetsRecordId)) {
                    recordIds.add(serverBill.assetsRecordId);
                }
            }
            // Each guard keeps its IN (...) delete from running with an empty id list.
            if (ListUtils.isNotEmpty(billIds)) {
                deleteBills(billIds);
            }
            if (ListUtils.isNotEmpty(recordIds)) {
                // Asset records are removed through the property DAO of the same database, so the
                // call still runs inside this transaction.
                DbManager.getDatabase().propertyInstance().deleteByRecordIds(recordIds);
            }
        }
    }
    
    /**
     * Removes rows outright, so unlike markSubTypeDeleted it leaves no need_delete row for
     * listPendingDelete to report.
     */
    @Query(value = "DELETE FROM bill WHERE book_id = :bookId and sub_type_name = :subTypeName and type =:type ")
    public abstract void deleteBySubType(java.lang.String bookId, java.lang.String subTypeName, int type);
    
    /**
     * Removes every row of every book, including rows marked need_delete or not yet backed up.
     */
    @Query(value = "DELETE FROM bill")
    public abstract void deleteAll();
    
    /**
     * Hard delete of one bill by id; it changes nothing when no row matches.
     */
    @Query(value = "DELETE FROM bill WHERE bill_id = :billId")
    public abstract void deleteBill(java.lang.String billId);
    
    /**
     * Every sum query adds money over type 0 rows that are not soft-deleted. This one narrows to
     * one book, an exact sub_type_name, and a year and month matched against the stored columns
     * rather than derived from happen_date.
     */
    @Query(value = "SELECT sum(money) FROM bill WHERE book_id = :bookId and sub_type_name = :name and type = 0 and year = :year and month = :month and extra4 is null")
    public abstract double sumExpenseByNameMonth(java.lang.String bookId, java.lang.String name, int year, int month);
    
    /**
     * Same as the month variant without the month condition, so every month of the year is
     * counted.
     */
    @Query(value = "SELECT sum(money) FROM bill WHERE book_id = :bookId and sub_type_name = :name and type = 0 and year = :year and extra4 is null")
    public abstract double sumExpenseByName(java.lang.String bookId, java.lang.String name, int year);
    
    /**
     * Both bounds are inclusive, so a row whose happen_date equals endDate is counted.
     */
    @Query(value = "SELECT sum(money) FROM bill WHERE book_id = :bookId and sub_type_name = :name and type = 0 and happen_date >= :startDate and happen_date <= :endDate and extra4 is null")
    public abstract double sumExpenseByNameDate(java.lang.String bookId, java.lang.String name, long startDate, long endDate);
    
    /**
     * Totals the whole book for one month, across all sub-types and names.
     */
    @Query(value = "SELECT sum(money) FROM bill WHERE book_id = :bookId and type = 0 and year = :year and month = :month and extra4 is null")
    public abstract double sumMonthExpense(java.lang.String bookId, int year, int month);
    
    @Query(value = "SELECT sum(money) FROM bill WHERE book_id = :bookId and type = 0 and year = :year and extra4 is null")
    public abstract double sumYearExpense(java.lang.String bookId, int year);
    
    /**
     * Book-wide total over an inclusive happen_date range.
     */
    @Query(value = "SELECT sum(money) FROM bill WHERE book_id = :bookId and type = 0 and happen_date >= :startDate and happen_date <= :endDate and extra4 is null")
    public abstract double sumDateExpense(java.lang.String bookId, long startDate, long endDate);
    
    /**
     * extra3 is matched as a substring, so name "tea" also counts rows whose extra3 is "green tea"
     * or "steam"; SQLite's LIKE ignores ASCII case, and a % or _ inside name acts as a wildcard.
     */
    @Query(value = "SELECT sum(money) FROM bill WHERE book_id = :bookId and extra3 LIKE '%' || :name || '%' and type = 0 and year = :year and month = :month and extra4 is null")
    public abstract double sumNameMonth(java.lang.String bookId, java.lang.String name, int year, int month);
    
    /**
     * With tags stored as *#name#*, a bare name "a" also matches "*#ab#*", while "#a#" matches
     * only that tag.
     */
    @Query(value = "SELECT sum(money) FROM bill WHERE book_id = :bookId and extra2 LIKE '%' || :name || '%' and type = 0 and year = :year and extra4 is null")
    public abstract double sumTagYear(java.lang.String bookId, java.lang.String name, int year);
    
    @Query(value = "SELECT sum(money) FROM bill WHERE book_id = :bookId and extra3 LIKE '%' || :name || '%' and type = 0 and year = :year and extra4 is null")
    public abstract double sumNameYear(java.lang.String bookId, java.lang.String name, int year);
    
    /**
     * Substring match on extra3 combined with an inclusive happen_date range.
     */
    @Query(value = "SELECT sum(money) FROM bill WHERE book_id = :bookId and extra3 LIKE '%' || :name || '%' and type = 0 and happen_date >= :startDate and happen_date <= :endDate and extra4 is null")
    public abstract double sumNameDate(java.lang.String bookId, java.lang.String name, long startDate, long endDate);
    
    @Query(value = "SELECT sum(money) FROM bill WHERE book_id = :bookId and extra2 LIKE '%' || :name || '%' and type = 0 and year = :year and month = :month and extra4 is null")
    public abstract double sumTagMonth(java.lang.String bookId, java.lang.String name, int year, int month);
    
    /**
     * Tag substring match on extra2 over an inclusive happen_date range.
     */
    @Query(value = "SELECT sum(money) FROM bill WHERE book_id = :bookId and extra2 LIKE '%' || :name || '%' and type = 0 and happen_date >= :startDate and happen_date <= :endDate and extra4 is null")
    public abstract double sumTagDate(java.lang.String bookId, java.lang.String name, long startDate, long endDate);
    
    /**
     * Unlike the sums, type is a parameter here. The sub-type name must match exactly, and rows
     * come newest happen_date first.
     */
    @Query(value = "SELECT * FROM bill WHERE year = :year AND type = :type AND sub_type_name = :subTypeName AND book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity> listYearSubType(java.lang.String bookId, int year, int type, java.lang.String subTypeName);
    
    @Query(value = "SELECT * FROM bill WHERE year = :year and month = :month AND type = :type AND sub_type_name = :subTypeName AND book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity> listMonthSubType(java.lang.String bookId, int year, int month, int type, java.lang.String subTypeName);
    
    /**
     * Soft-deletes a whole book. Resetting is_backup to 0 lets countNotBackedUp include these rows
     * while listNotBackedUp, which needs extra4 null, skips them.
     */
    @Query(value = "UPDATE bill SET extra4 = 'need_delete',is_backup = 0 WHERE book_id = :bookId")
    public abstract void markBookDeleted(java.lang.String bookId);
    
    /**
     * Soft-delete counterpart of deleteBySubType, with the same parameter order.
     */
    @Query(value = "UPDATE bill SET extra4 = 'need_delete',is_backup = 0 WHERE book_id = :bookId and type = :type AND sub_type_name = :subTypeName")
    public abstract void markSubTypeDeleted(java.lang.String bookId, java.lang.String subTypeName, int type);
    
    /**
     * Soft delete of a single bill; the row stays in the table until a hard delete removes it.
     */
    @Query(value = "UPDATE bill SET extra4 = 'need_delete',is_backup = 0 WHERE bill_id = :billId")
    public abstract void markDeleted(java.lang.String billId);
    
    /**
     * Clears only extra5 and leaves is_backup untouched, so the change does not make the row count
     * as unsynced.
     */
    @Query(value = "UPDATE bill SET extra5 = null WHERE bill_id = :billId")
    public abstract void clearExtra5(java.lang.String billId);
    
    /**
     * A day is matched through the stored year, month and day columns, not through happen_date.
     */
    @Query(value = "SELECT * FROM bill WHERE year = :year and month = :month and day = :day and book_id = :bookId and type = :type and extra4 is null ORDER BY happen_date DESC")
    public abstract java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity> listByDay(java.lang.String bookId, int year, int month, int day, int type);
    
    @Query(value = "SELECT * FROM bill WHERE book_id = :bookId AND year = :year and month = :month and type = :type and extra4 is null ORDER BY happen_date DESC")
    public abstract java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity> listByMonthType(java.lang.String bookId, int year, int month, int type);
    
    /**
     * Returns the same rows as listByMonthType with type 0.
     */
    @Query(value = "SELECT * FROM bill WHERE book_id = :bookId AND year = :year and month = :month and type = 0 and extra4 is null ORDER BY happen_date DESC")
    public abstract java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity> listExpensesByMonth(java.lang.String bookId, int year, int month);
    
    /**
     * Flowable results are observable and emit again when the table changes.
     */
    @Query(value = "SELECT * FROM bill WHERE year = :year and book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeYearBills(java.lang.String bookId, int year);
    
    /**
     * Emits again after any change to the table, so the list always reflects current rows for that
     * book and month.
     */
    @Query(value = "SELECT * FROM bill WHERE year = :year and month = :month and book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeMonthBills(java.lang.String bookId, int year, int month);
    
    /**
     * create_date breaks ties: of two bills sharing a happen_date, the one created later comes
     * first.
     */
    @Query(value = "SELECT * FROM bill WHERE book_id = :bookId AND happen_date >= :startDate and happen_date <= :endDate  and extra4 is null ORDER BY happen_date DESC,create_date DESC")
    public abstract java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity> listByDateRange(java.lang.String bookId, long startDate, long endDate);
    
    @Query(value = "SELECT * FROM bill WHERE year = :year AND type = :type AND sub_type_name = :subTypeName AND book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeYearSubType(java.lang.String bookId, int year, int type, java.lang.String subTypeName);
    
    @Query(value = "SELECT * FROM bill WHERE year = :year and month = :month AND type = :type AND sub_type_name = :subTypeName AND book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeMonthSubType(java.lang.String bookId, int year, int month, int type, java.lang.String subTypeName);
    
    @Query(value = "SELECT * FROM bill WHERE happen_date >= :startDate and happen_date <= :endDate AND type = :type AND sub_type_name = :subTypeName AND book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeDateSubType(java.lang.String bookId, long startDate, long endDate, int type, java.lang.String subTypeName);
    
    @Query(value = "SELECT * FROM bill WHERE year = :year and month = :month and type = :type and book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeMonthTypeBills(java.lang.String bookId, int year, int month, int type);
    
    /**
     * "extra2 is null" drops any row carrying a tag string, unlike observeYearSubType, which
     * ignores extra2.
     */
    @Query(value = "SELECT * FROM bill WHERE year = :year AND type = :type AND extra2 is null AND book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeByYearType(java.lang.String bookId, int year, int type);
    
    /**
     * Inclusive date range, leaving out tagged rows just as observeByYearType does.
     */
    @Query(value = "SELECT * FROM bill WHERE happen_date >= :startDate and happen_date <= :endDate AND type = :type AND extra2 is null AND book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeByDateRangeType(java.lang.String bookId, long startDate, long endDate, int type);
    
    @Query(value = "SELECT * FROM bill WHERE year = :year and month = :month AND type = :type AND extra2 is null AND book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeByMonthType(java.lang.String bookId, int year, int month, int type);
    
    /**
     * Has no extra4 filter, so a soft-deleted bill is still emitted. While no row matches, the
     * Flowable emits nothing, because RxJava does not allow null items.
     */
    @Query(value = "SELECT * FROM bill WHERE bill_id = :billId")
    public abstract Flowable<com.melvetro.sbookkeeping.database.entity.BillEntity> observeById(java.lang.String billId);
    
    /**
     * extra3 substring match; rows with a null extra3 never match LIKE and are left out.
     */
    @Query(value = "SELECT * FROM bill WHERE year = :year and month = :month AND type = :type AND extra3 LIKE '%' || :name || '%' AND book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeSearchByMonthType(java.lang.String bookId, int year, int month, int type, java.lang.String name);
    
    @Query(value = "SELECT * FROM bill WHERE year = :year AND type = :type AND extra3 LIKE '%' || :name || '%' AND book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeSearchByYearType(java.lang.String bookId, int year, int type, java.lang.String name);
    
    @Query(value = "SELECT * FROM bill WHERE happen_date >= :startDate and happen_date <= :endDate AND type = :type AND extra3 LIKE '%' || :name || '%' AND book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeSearchByDateType(java.lang.String bookId, long startDate, long endDate, int type, java.lang.String name);
    
    /**
     * Rows with a null extra3 are always kept, so searching "x" returns every bill without a name
     * plus those whose name contains x.
     */
    @Query(value = "SELECT * FROM bill WHERE year = :year and month = :month AND type = :type AND (extra3 is null or extra3 LIKE '%' || :name || '%') AND book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeOptionalSearchByMonthType(java.lang.String bookId, int year, int month, int type, java.lang.String name);
    
    @Query(value = "SELECT * FROM bill WHERE year = :year AND type = :type AND (extra3 is null or extra3 LIKE '%' || :name || '%') AND book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeOptionalSearchByYearType(java.lang.String bookId, int year, int type, java.lang.String name);
    
    @Query(value = "SELECT * FROM bill WHERE happen_date >= :startDate and happen_date <= :endDate AND type = :type AND (extra3 is null or extra3 LIKE '%' || :name || '%') AND book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeOptionalSearchByDateType(java.lang.String bookId, long startDate, long endDate, int type, java.lang.String name);
    
    @Query(value = "SELECT * FROM bill WHERE year = :year and book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeByYear(java.lang.String bookId, int year);
    
    @Query(value = "SELECT * FROM bill WHERE year = :year and month = :month and book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeByMonth(java.lang.String bookId, int year, int month);
    
    /**
     * Both bounds are inclusive; the rows are all of one book's active bills in the range.
     */
    @Query(value = "SELECT * FROM bill WHERE happen_date >= :startDate and happen_date <= :endDate and book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeByDateRange(java.lang.String bookId, long startDate, long endDate);
    
    @Query(value = "SELECT * FROM bill WHERE year = :year and book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeYearAll(java.lang.String bookId, int year);
    
    @Query(value = "SELECT * FROM bill WHERE year = :year and month = :month and book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeMonthAll(java.lang.String bookId, int year, int month);
    
    @Query(value = "SELECT * FROM bill WHERE happen_date >= :startDate and happen_date <= :endDate and book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeDateRangeAll(java.lang.String bookId, long startDate, long endDate);
    
    /**
     * Tag filter on extra2 as a substring, subject to the same *#name#* matching rule as
     * sumTagYear.
     */
    @Query(value = "SELECT * FROM bill WHERE year = :year and month = :month AND type = :type AND extra2 LIKE '%' || :tagName || '%' AND book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeTagByMonthType(java.lang.String bookId, int year, int month, int type, java.lang.String tagName);
    
    @Query(value = "SELECT * FROM bill WHERE year = :year AND type = :type AND extra2 LIKE '%' || :tagName || '%' AND book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeTagByYearType(java.lang.String bookId, int year, int type, java.lang.String tagName);
    
    @Query(value = "SELECT * FROM bill WHERE happen_date >= :startDate and happen_date <= :endDate AND type = :type AND extra2 LIKE '%' || :tagName || '%' AND book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeTagByDateType(java.lang.String bookId, long startDate, long endDate, int type, java.lang.String tagName);
    
    /**
     * Day and type filter over the stored date columns.
     */
    @Query(value = "SELECT * FROM bill WHERE year = :year and month = :month and day = :day and type = :type and book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeDayTypeBills(java.lang.String bookId, int year, int month, int day, int type);
    
    @Query(value = "SELECT * FROM bill WHERE happen_date >= :startDate and happen_date <= :endDate and book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeDateBills(java.lang.String bookId, long startDate, long endDate);
    
    /**
     * Spans every book. It selects exactly the set that markAllBackedUp later flags.
     */
    @Query(value = "SELECT * FROM bill WHERE extra4 is null and is_backup = 0")
    public abstract java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity> listNotBackedUp();
    
    /**
     * Returns every marked row in every book, whatever its is_backup value.
     */
    @Query(value = "SELECT * FROM bill WHERE extra4 = 'need_delete'")
    public abstract java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity> listPendingDelete();
    
    /**
     * Rows marked need_delete keep is_backup 0, because the condition requires extra4 to be null.
     */
    @Query(value = "UPDATE bill SET is_backup = 1 WHERE extra4 is null and is_backup = 0")
    public abstract void markAllBackedUp();
    
    /**
     * Ordered newest happen_date first, with later create_date first on ties.
     */
    @Query(value = "SELECT * FROM bill WHERE book_id = :bookId AND year = :year and extra4 is null ORDER BY happen_date DESC,create_date DESC")
    public abstract java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity> listByYear(java.lang.String bookId, int year);
    
    @Query(value = "SELECT * FROM bill WHERE book_id = :bookId AND year = :year and month = :month and extra4 is null ORDER BY happen_date DESC,create_date DESC")
    public abstract java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity> listByMonth(java.lang.String bookId, int year, int month);
    
    /**
     * Not limited to one book: active bills of all books in the inclusive range.
     */
    @Query(value = "SELECT * FROM bill WHERE happen_date >= :startDate and happen_date <= :endDate and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> listDateRangeActive(long startDate, long endDate);
    
    /**
     * Searches extra3 across all books, with no ordering.
     */
    @Query(value = "SELECT * FROM bill WHERE extra3 LIKE '%' || :name || '%' and extra4 is null")
    public abstract java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity> listByName(java.lang.String name);
    
    /**
     * Room expands bookIds into one placeholder per element, so {"a", "b"} becomes IN (?, ?).
     */
    @Query(value = "SELECT * FROM bill WHERE year = :year and month = :month and extra4 is null and book_id in (:bookIds) ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeBooksMonth(int year, int month, java.util.List<java.lang.String> bookIds);
    
    /**
     * Searches five columns in all books. money is compared as text, so key "12" matches amounts
     * 12 and 112.5 alike.
     */
    @Query(value = "SELECT * FROM bill WHERE (sub_type_name LIKE '%' || :key || '%' OR typeName LIKE '%' || :key || '%' OR remarks LIKE '%' || :key || '%'  OR money LIKE '%' || :key || '%' OR extra2 LIKE '%' || :key || '%') and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> searchBills(java.lang.String key);
    
    /**
     * Hard delete of a whole book, bypassing the need_delete marking that markBookDeleted uses.
     */
    @Query(value = "DELETE FROM bill WHERE book_id = :bookId")
    public abstract void deleteByBook(java.lang.String bookId);
    
    /**
     * Returns null when no row matches; syncServerBills relies on this to tell updates from new
     * bills.
     */
    @Query(value = "SELECT * FROM bill WHERE bill_id = :billId")
    public abstract com.melvetro.sbookkeeping.database.entity.BillEntity getBill(java.lang.String billId);
    
    /**
     * Hard delete of every listed id; ids with no row are ignored.
     */
    @Query(value = "DELETE FROM bill WHERE bill_id in (:billIds)")
    public abstract void deleteBills(java.util.List<java.lang.String> billIds);
    
    /**
     * Active rows of one book, with no ORDER BY, so the order is whatever SQLite returns.
     */
    @Query(value = "SELECT * FROM bill WHERE book_id = :bookId and extra4 is null")
    public abstract java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity> listByBook(java.lang.String bookId);
    
    /**
     * Counts every row, soft-deleted ones included.
     */
    @Query(value = "SELECT count(id) FROM bill")
    public abstract int countAll();
    
    /**
     * Includes soft-deleted rows, since marking resets is_backup; with 3 new bills and 2 marked
     * ones this gives 5, while countUnbackedActive gives 3.
     */
    @Query(value = "SELECT count(id) FROM bill WHERE is_backup = 0")
    public abstract int countNotBackedUp();
    
    @Query(value = "SELECT count(id) FROM bill WHERE is_backup = 0 AND extra4 is null")
    public abstract int countUnbackedActive();
    
    /**
     * Emits a new total after each change to the table, counting soft-deleted rows too.
     */
    @Query(value = "SELECT count(id) FROM bill")
    public abstract Flowable<java.lang.Integer> observeCount();
    
    /**
     * Parameter order differs from listYearSubType: sub-type name and type come before bookId.
     */
    @Query(value = "SELECT * FROM bill WHERE sub_type_name = :subTypeName AND type = :type AND book_id = :bookId AND extra4 is null")
    public abstract java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity> listBySubType(java.lang.String subTypeName, int type, java.lang.String bookId);
    
    /**
     * Counts rows whose extra1 equals the given id, soft-deleted ones included.
     */
    @Query(value = "SELECT count(bill_id) FROM bill WHERE extra1 = :periodBillId")
    public abstract int countPeriodBills(java.lang.String periodBillId);
    
    /**
     * Lower bound only, so bills dated after today are included too.
     */
    @Query(value = "SELECT * FROM bill WHERE happen_date >= :startDate AND book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeSinceDate(java.lang.String bookId, long startDate);
    
    @Query(value = "SELECT * FROM bill WHERE year = :year and month = :month and day = :day and book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeDayBills(java.lang.String bookId, int year, int month, int day);

    /**
     * One-shot list counterpart of observeDayBills with the same filter.
     */
    @Query(value = "SELECT * FROM bill WHERE year = :year and month = :month and day = :day and book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity> listDayBills(java.lang.String bookId, int year, int month, int day);

    /**
     * Year and type filter within one book, newest happen_date first.
     */
    @Query(value = "SELECT * FROM bill WHERE book_id = :bookId AND year = :year and type = :type and extra4 is null ORDER BY happen_date DESC")
    public abstract java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity> listYearTypeBills(java.lang.String bookId, int year, int type);

    /**
     * All active bills of one book, re-emitted on every table change.
     */
    @Query(value = "SELECT * FROM bill WHERE book_id = :bookId and extra4 is null ORDER BY happen_date DESC")
    public abstract Flowable<java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity>> observeBookBills(java.lang.String bookId);

    /**
     * Counts only active rows of the book.
     */
    @Query(value = "SELECT count(id) FROM bill WHERE book_id = :bookId and extra4 is null")
    public abstract int countByBook(java.lang.String bookId);

    /**
     * Tags are stored in extra2 wrapped as "*#name#*".
     */
    @Query(value = "SELECT * FROM bill WHERE extra2 LIKE '%' || :tag || '%' and extra4 is null")
    public abstract java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity> listByTag(java.lang.String tag);
    
    /**
     * Filters on the numeric sub_type with no book condition, so results span all books.
     */
    @Query(value = "SELECT * FROM bill WHERE year = :year AND type = :type AND sub_type = :subType and extra4 is null ORDER BY happen_date DESC")
    public abstract java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity> listYearSubTypeId(int year, int type, int subType);

    @Query(value = "SELECT * FROM bill WHERE year = :year and month = :month AND type = :type AND sub_type = :subType and extra4 is null ORDER BY happen_date DESC")
    public abstract java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity> listMonthSubTypeId(int year, int month, int type, int subType);

    /**
     * start and end are both inclusive; like the two methods above, results span all books.
     */
    @Query(value = "SELECT * FROM bill WHERE happen_date >= :start and happen_date <= :end AND type = :type AND sub_type = :subType and extra4 is null ORDER BY happen_date DESC")
    public abstract java.util.List<com.melvetro.sbookkeeping.database.entity.BillEntity> listRangeSubTypeId(long start, long end, int type, int subType);

    /**
     * Room's implementation subclass extends this class and calls this no-argument constructor.
     */
    public BillDao() {
        super();
    }
}
