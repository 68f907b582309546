package com.melvetro.sbookkeeping.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.melvetro.sbookkeeping.database.entity.SearchHistoryEntity;

import io.reactivex.Flowable;
import java.util.List;

@Dao
public interface SearchHistoryDao {
    @Insert(onConflict = 1)
    void insert(SearchHistoryEntity searchHistory);

    @Query("DELETE FROM searchHistory WHERE name = ?")
    void delete(String name);

    @Query("UPDATE searchHistory SET create_time = ? WHERE name = ?")
    void update(long createTime, String name);

    @Query("DELETE FROM searchHistory")
    void clearTable();

    @Query("SELECT * FROM searchHistory ORDER BY create_time DESC")
    Flowable<List<SearchHistoryEntity>> listHistory();
}
