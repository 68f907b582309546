/*
 * Room data access for the classify table, whose rows are scoped by extra4 as a book id and by
 * type. Two columns hold each row's state: markForDelete sets extra2 to 'need_delete' and clears
 * extra1, and markSynced sets extra1 to '1' on rows that are neither synced nor marked. The lookup
 * and observe queries skip rows whose extra2 is set. replaceClassifies upserts a list and then
 * drops every row without extra4, inside one transaction.
 */
package app.backup;

import io.reactivex.Flowable;

import com.melvetro.sbookkeeping.database.entity.ClassifyEntity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;


@Dao
public abstract class ClassifyDao {

    /**
     * Both steps run in one transaction, so an incoming row with a null extra4 is inserted and
     * then deleted before any reader can see it, and rows that were already unbound are removed
     * too.
     */
    @Transaction
    public void replaceClassifies(List<ClassifyEntity> classifyEntities) {
        insertClassifies(classifyEntities);
        deleteUnbound();
    }

    /**
     * With REPLACE, a row whose key clashes with an existing one overwrites it instead of failing
     * the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertClassifies(List<ClassifyEntity> classifyEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertClassify(ClassifyEntity classifyEntity);

    @Query("DELETE FROM classify WHERE extra4 is null")
    public abstract void deleteUnbound();

    @Query("DELETE FROM classify WHERE extra4 = :bookId and sub_type_name = :subTypeName and type = :type")
    public abstract void deleteBySubType(String bookId, String subTypeName, int type);

    @Query("DELETE FROM classify")
    public abstract void deleteAll();

    @Query("SELECT * FROM classify WHERE extra4 = :bookId and sub_type_name = :subTypeName and type = :type and extra2 is null")
    public abstract ClassifyEntity findBySubType(String bookId, String subTypeName, int type);

    @Query("SELECT * FROM classify WHERE extra4 = :bookId and type = :type and extra2 is null ORDER BY sort DESC")
    public abstract List<ClassifyEntity> findByType(String bookId, int type);

    @Query("SELECT * FROM classify WHERE extra4 = :bookId and type = :type and extra2 is null ORDER BY sort DESC")
    public abstract Flowable<List<ClassifyEntity>> observeByType(String bookId, int type);

    /**
     * Unlike findByType, this does not filter on extra2, so rows marked for delete still count
     * toward the maximum.
     */
    @Query("SELECT max(sort) FROM classify WHERE extra4 = :bookId and type = :type")
    public abstract int maxSortOrder(String bookId, int type);

    /**
     * No book filter here: the matching row in every book with this name and type gets the new
     * sort.
     */
    @Query("UPDATE classify SET sort = :sort WHERE type = :type and sub_type_name = :subTypeName")
    public abstract void updateSort(String subTypeName, int type, int sort);

    @Query("UPDATE classify SET extra2 = 'need_delete',extra1 = null WHERE extra4 = :bookId and type = :type and sub_type_name = :subTypeName")
    public abstract void markForDelete(String bookId, String subTypeName, int type);

    @Query("SELECT * FROM classify WHERE extra2 = 'need_delete'")
    public abstract List<ClassifyEntity> findPendingDelete();

    @Query("SELECT * FROM classify WHERE extra2 is null and extra1 is null ORDER BY sort DESC")
    public abstract List<ClassifyEntity> findValid();

    @Query("UPDATE classify SET extra1 = '1' WHERE extra1 is null and extra2 is null")
    public abstract void markSynced();

    /**
     * This count includes rows marked for delete, because markForDelete clears extra1; countValid
     * below leaves them out.
     */
    @Query("SELECT count(id) FROM classify WHERE extra1 is null")
    public abstract int countActive();

    @Query("SELECT count(id) FROM classify WHERE extra1 is null AND extra2 is null")
    public abstract int countValid();

    @Query("SELECT * FROM classify")
    public abstract List<ClassifyEntity> loadAll();
}
