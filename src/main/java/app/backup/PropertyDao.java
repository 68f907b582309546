/*
 * Room DAO for the property table, where several rows can share a property_id and each row has its
 * own property_record_id. Flags on each row mark soft deletion, backup state and whether it
 * belongs to the latest group. The two transaction methods combine the abstract queries:
 * saveRecord adds a new latest record, and syncFromServer merges server records and removes what
 * the server lists as deleted.
 */
package app.backup;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import io.reactivex.Completable;
import io.reactivex.Flowable;

import android.text.TextUtils;

import com.melvetro.sbookkeeping.database.entity.PropertyEntity;
import com.melvetro.sbookkeeping.entity.ServerPropertyEntity;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class PropertyDao {

    /**
     * 1 is Room's REPLACE strategy: a conflicting row is replaced, not rejected.
     */
    @Insert(onConflict = 1)
    public abstract Completable insertOrReplace(PropertyEntity entity);

    @Query("UPDATE property SET type = :type,sub_type = :subType,sub_type_name = :subTypeName,adjust_money = :money,record_date = :recordDate,is_last_group = :isLastGroup,is_backup = :isBackUp WHERE property_record_id = :propertyRecordId")
    public abstract void updateRecord(int type, int subType, String subTypeName, double money, long recordDate, int isLastGroup, int isBackUp, String propertyRecordId);

    @Query("SELECT * FROM property WHERE property_id = :id and is_last_group = 1")
    public abstract List<PropertyEntity> findLastGroupByPropertyId(String id);

    /**
     * Sorted by property_type ascending, then property_id descending; an empty id list matches
     * nothing.
     */
    @Query("SELECT * FROM property WHERE is_delete = 0 AND is_last_group = 1 AND property_id in (:ids) ORDER BY property_type,property_id DESC")
    public abstract List<PropertyEntity> findLastGroupByIds(List<String> ids);

    @Query("SELECT * FROM property WHERE property_id = :id and opera_type = 0")
    public abstract List<PropertyEntity> findByPropertyIdOperaZero(String id);

    @Query("SELECT * FROM property WHERE is_delete = 1")
    public abstract List<PropertyEntity> findDeleted();

    /**
     * Room re-emits the list whenever the property table changes.
     */
    @Query("SELECT * FROM property WHERE is_delete = 0 AND property_id = :id ORDER BY record_date ASC")
    public abstract Flowable<List<PropertyEntity>> observeByPropertyId(String id);

    /**
     * Clears is_last_group on every row of the property and sets is_backup on all of them.
     */
    @Query("UPDATE property SET is_last_group = 0,is_backup = :isBackUp WHERE property_id = :id")
    public abstract void markNotLastGroup(int isBackUp, String id);

    @Insert(onConflict = 1)
    public abstract Completable insertOrReplaceAll(List<PropertyEntity> records);

    /**
     * Rows still waiting for backup, soft-deleted ones excluded.
     */
    @Query("SELECT * FROM property WHERE is_delete = 0 and is_backup = 0")
    public abstract List<PropertyEntity> findNotDeletedNotBackup();

    @Query("UPDATE property SET property_name = :name,property_remarks = :remark,bank_card = :bankCard,is_backup = :isBackUp WHERE property_id = :id and opera_type = 0")
    public abstract Completable updateNameRemarkCard(String name, String remark, String bankCard, int isBackUp, String id);

    /**
     * Soft delete also resets is_backup to 0, so the row is counted by countNotBackedUp.
     */
    @Query("UPDATE property SET is_delete = 1,is_backup = 0 WHERE property_record_id = :propertyRecordId")
    public abstract void markDeletedByRecordId(String propertyRecordId);

    @Query("UPDATE property SET is_delete = 1,is_backup = 0 WHERE book_id = :bookId")
    public abstract void markDeletedByBookId(String bookId);

    @Query("UPDATE property SET is_delete = 1,is_backup = 0 WHERE book_id = :bookId AND sub_type_name = :subTypeName AND type = :type")
    public abstract void markDeletedByBookSubTypeAndType(String bookId, String subTypeName, int type);

    @Query("UPDATE property SET is_delete = 1 WHERE property_id = :propertyId")
    public abstract void markDeletedByPropertyId(String propertyId);

    /**
     * Only live, pending rows are marked; soft-deleted pending rows stay at 0.
     */
    @Query("UPDATE property SET is_backup = 1 WHERE is_delete = 0 and is_backup = 0")
    public abstract void markAllBackedUp();

    @Query("DELETE FROM property")
    public abstract void deleteAll();

    @Insert(onConflict = 1)
    public abstract void upsert(PropertyEntity entity);

    @Insert(onConflict = 1)
    public abstract void upsertAll(List<PropertyEntity> records);

    /**
     * Counts soft-deleted rows too, unlike countActive.
     */
    @Query("SELECT count(id) FROM property WHERE is_backup = 0")
    public abstract int countNotBackedUp();

    @Query("SELECT count(id) FROM property WHERE is_backup = 0 AND is_delete = 0")
    public abstract int countActive();

    @Query("DELETE FROM property WHERE book_id = :bookId")
    public abstract void deleteByBookId(String bookId);

    @Query("DELETE FROM property WHERE book_id = :bookId AND sub_type_name = :subTypeName AND type = :type")
    public abstract void deleteByBookSubTypeAndType(String bookId, String subTypeName, int type);

    @Query("DELETE FROM property WHERE property_id = :id")
    public abstract void deleteByPropertyId(String id);

    @Query("DELETE FROM property WHERE property_id in (:propertyIds)")
    public abstract void deleteByPropertyIds(List<String> propertyIds);

    @Query("DELETE FROM property WHERE property_record_id = :propertyRecordId")
    public abstract void deleteByRecordId(String propertyRecordId);

    @Query("DELETE FROM property WHERE property_record_id in (:propertyRecordIds)")
    public abstract void deleteByRecordIds(List<String> propertyRecordIds);

    @Query("SELECT * FROM property WHERE property_record_id = :recordId")
    public abstract PropertyEntity findByRecordId(String recordId);

    @Query("SELECT count(id) FROM property WHERE property_id = :propertyId AND is_delete = 0")
    public abstract int countByPropertyId(String propertyId);

    /**
     * Returns a single id; if no row matches, Room returns null.
     */
    @Query("SELECT property_group_id FROM property WHERE property_id = :propertyId AND is_last_group = 1 AND is_delete = 0 AND opera_type = 0")
    public abstract String findGroupIdByPropertyId(String propertyId);

    /**
     * With no ORDER BY, the row chosen when several match is not defined.
     */
    @Query("SELECT * FROM property WHERE property_id = :id AND record_date <= :date AND is_last_group = 1 AND opera_type = 0 LIMIT 1")
    public abstract PropertyEntity findByPropertyIdBeforeDate(String id, long date);

    /**
     * The inner query finds the property of the given record, and the outer one takes the latest
     * record_date among that property's latest-group rows.
     */
    @Query("SELECT max(record_date) FROM property WHERE property_id = (SELECT property_id FROM property WHERE property_record_id = :propertyRecordId) AND is_last_group = 1")
    public abstract long findMaxRecordDate(String propertyRecordId);

    @Query("SELECT * FROM property WHERE property_record_id = :recordId")
    public abstract PropertyEntity findEntityByRecordId(String recordId);

    /**
     * Picks the row of the same property whose create_date is positive.
     */
    @Query("SELECT * FROM property WHERE property_id = (SELECT property_id FROM property WHERE property_record_id = :recordId) AND create_date > 0")
    public abstract PropertyEntity findFirstCreatedByRecordId(String recordId);

    @Query("SELECT property_id FROM property WHERE is_delete = 0 AND create_date > 0")
    public abstract Flowable<List<String>> findActivePropertyIds();

    /**
     * Same filter as findActiveByCreateDate, minus property types 600 and 700.
     */
    @Query("SELECT * FROM property WHERE is_delete = 0 AND create_date > 0 AND property_type != 600 AND property_type != 700 ORDER BY create_date DESC")
    public abstract Flowable<List<PropertyEntity>> findActiveSorted();

    @Query("SELECT * FROM property WHERE is_delete = 0 AND create_date > 0 ORDER BY create_date DESC")
    public abstract Flowable<List<PropertyEntity>> findActiveByCreateDate();

    /**
     * Runs in one transaction, so both steps apply or neither does.
     */
    @Transaction
    public void saveRecord(PropertyEntity entity, int isBackUp) {
        // Must run before the upsert: the update matches every row with this property_id, so
        // running it afterwards would also clear the flags on the new row.
        markNotLastGroup(isBackUp, entity.propertyId);
        upsert(entity);
    }

    /**
     * One transaction covers both phases, so an exception rolls back every upsert and delete made
     * so far.
     */
    @Transaction
    public void syncFromServer(List<ServerPropertyEntity> serverRecords, List<ServerPropertyEntity> serverDeletedRecords) {
        if (serverRecords != null && serverRecords.size() > 0) {
            for (ServerPropertyEntity spe : serverRecords) {
                // Server records are matched to local rows by record id.
                PropertyEntity existingProperty = findByRecordId(spe.assetsRecordId);
                if (existingProperty != null) {
                    PropertyEntity final1 = CloudApi.Companion.toLocalProperty(spe);
                    // Copies the local id onto the converted entity, so the upsert targets the
                    // existing row.
                    final1.id = existingProperty.id;
                    upsert(final1);
                } else {
                    upsert(CloudApi.Companion.toLocalProperty(spe));
                }
            }
        }
        // Server deletions remove rows outright here instead of soft-deleting them.
        if (serverDeletedRecords != null && serverDeletedRecords.size() > 0) {
            List<String> propertyIds = new ArrayList<>();
            List<String> recordIds = new ArrayList<>();
            for (ServerPropertyEntity sp : serverDeletedRecords) {
                // One server entry can add to both lists; empty ids are skipped.
                if (!TextUtils.isEmpty(sp.assetsId)) {
                    propertyIds.add(sp.assetsId);
                }
                if (!TextUtils.isEmpty(sp.assetsRecordId)) {
                    recordIds.add(sp.assetsRecordId);
                }
            }
            // Each delete runs only for a non-empty list.
            if (ListUtils.isNotEmpty(propertyIds)) {
                deleteByPropertyIds(propertyIds);
            }
            if (ListUtils.isNotEmpty(recordIds)) {
                deleteByRecordIds(recordIds);
            }
        }
    }
}
