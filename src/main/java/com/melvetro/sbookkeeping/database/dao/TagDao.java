package com.melvetro.sbookkeeping.database.dao;

import androidx.room.Dao;
import app.backup.TagEntity;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import java.util.List;

@Dao
public interface TagDao {
    Completable insert(TagEntity tag);

    void insertNoFlow(List<TagEntity> tag);

    Completable delete(String tagName);

    void deleteNoFLow(String tagName);

    void clearTable();

    Flowable<List<TagEntity>> listTag();

    List<TagEntity> listTagNeedDelete();

    List<TagEntity> listTagUnBackUp();

    int countUnBackUp();

    int countUnBackUpNotDelete();

    int maxSort();

    TagEntity getTag(String tagName);

    void updateTagNeedDelete(String tagName);

    void updateTagSyncSuc();

    Completable insert(List<TagEntity> tags);
}
