/*
 * Room data-access interface for the classify table, whose rows are listed by type in descending
 * sort order. Two text columns carry sync state: extra2 = 'need_delete' marks a row pending
 * deletion, and only rows with null extra2 appear in listClassify and getClassify. extra1 stays
 * null until a backup sets it to '1'.
 */
package com.melvetro.sbookkeeping.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.melvetro.sbookkeeping.database.entity.ClassifyEntity;

import java.util.List;

@Dao
public interface ClassifyDao {
    /**
     * REPLACE means a row whose key conflicts is removed and written again with the new values
     * instead of the insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<ClassifyEntity> accountList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ClassifyEntity account);

    @Query("SELECT * FROM classify WHERE type = :classifyType and extra2 is null ORDER BY sort DESC")
    List<ClassifyEntity> listClassify(int classifyType);

    @Query("SELECT * FROM classify WHERE type = :classifyType and sub_type_name = :classifyName and extra2 is null")
    ClassifyEntity getClassify(String classifyName, int classifyType);

    /**
     * Unlike the reads, this and deleteClassify touch matching rows whatever their extra2 value.
     */
    @Query("UPDATE classify SET sort = :classifySort WHERE type = :classifyType and sub_type_name = :classifyName")
    void updateClassify(String classifyName, int classifyType, int classifySort);

    /**
     * Includes rows pending deletion, since extra2 is not filtered.
     */
    @Query("SELECT max(sort) FROM classify WHERE type = :classifyType")
    int getClassifyMaxSort(int classifyType);

    @Query("DELETE FROM classify WHERE sub_type_name = :classifyName and type = :classifyType")
    void deleteClassify(String classifyName, int classifyType);

    /**
     * Clearing extra1 makes the row count as not backed up again, so countUnBackUp includes it
     * while countUnBackUpNotDelete does not.
     */
    @Query("UPDATE classify SET extra2 = 'need_delete',extra1 = null WHERE type = :classifyType and sub_type_name = :classifyName")
    void updateClassifyNeedDelete(String classifyName, int classifyType);

    @Query("SELECT * FROM classify WHERE extra2 = 'need_delete'")
    List<ClassifyEntity> listClassifyNeedDelete();

    @Query("SELECT count(id) FROM classify WHERE extra1 is null")
    int countUnBackUp();

    @Query("SELECT count(id) FROM classify WHERE extra1 is null AND extra2 is null")
    int countUnBackUpNotDelete();

    /**
     * Marks only live rows; pending deletions keep extra1 null and stay in listClassifyNeedDelete.
     */
    @Query("UPDATE classify SET extra1 = '1' WHERE extra1 is null and extra2 is null")
    void updateClassifySyncSuc();

    @Query("SELECT * FROM classify WHERE extra2 is null and extra1 is null ORDER BY sort DESC")
    List<ClassifyEntity> listClassifyUnBackUp();

    @Query("DELETE FROM classify")
    void clearTable();

}
