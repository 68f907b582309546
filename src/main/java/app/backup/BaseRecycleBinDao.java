package app.backup;

import androidx.room.Dao;
import androidx.room.Transaction;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import java.util.List;

@Dao
public abstract class BaseRecycleBinDao {
    public abstract void moveBookToRecycle(String bookId);

    public abstract Completable softDeleteBefore(long date);

    public abstract void softDeleteByBookIds(java.util.List<String> bookIds);

    public abstract void softDeleteByClassify(String classifyName, int billType, String bookId);

    public abstract void softDeleteByRecycleIds(java.util.List<String> ids);

    public abstract void markAllBackedUp();

    public abstract void deleteAll();

    public abstract Flowable<Integer> observeCountByType(int type);

    public abstract int countNotBackedUp();

    public abstract int countNotBackedUpNotDeleted();

    public abstract Completable deleteBefore(long date);

    public abstract void deleteByBookIds(java.util.List<String> bookIds);

    @Transaction
    public void insertAll(java.util.List<RecycleBinEntity> items) {
        insertEntities(items);
    }

    @Transaction
    public void replaceAll(java.util.List<RecycleBinEntity> items) {
        deleteAll();
        insertEntities(items);
    }

    public abstract void deleteAllByBookIds(java.util.List<String> bookIds);

    public abstract void deleteByClassifyBills(String classifyName, int billType, String bookId);

    public abstract void deleteClassifyBills(String classifyName, int billType, String bookId);

    public abstract void deleteEntities(java.util.List<RecycleBinEntity> rows);

    public abstract void deleteByRecycleId(String recycleBinId);

    public abstract Completable insertOne(RecycleBinEntity item);

    public abstract void insertEntities(java.util.List<RecycleBinEntity> rows);

    public abstract java.util.List<RecycleBinEntity> findByBookId(String bookId);

    public abstract java.util.List<RecycleBinEntity> findClassifyBills(String classifyName, int billType, String bookId);

    public abstract java.util.List<RecycleBinEntity> findDeleted();

    public abstract java.util.List<RecycleBinEntity> findNotBackedUp();

    public abstract Flowable<List<RecycleBinEntity>> observeByType(int type);

    public abstract void reassignBook(String oldBookId, String newBookId);

    public abstract Completable updateBookInfo(String bookName, int bookCover, String bookId);

    public abstract void softDeleteNormalByBookIds(java.util.List<String> bookIds);

    @Transaction
    public void updateAll(java.util.List<RecycleBinEntity> items) {
        insertEntities(items);
    }

    public abstract void softDeleteClassifyBills(String classifyName, int billType, String bookId);

    @Transaction
    public void removeAll(java.util.List<RecycleBinEntity> items) {
        for (RecycleBinEntity item : items) {
            item.isDelete = 1;
            item.isBackup = 0;
        }
        insertEntities(items);
    }

    public abstract void markBackedUpByIds(java.util.List<String> ids);
}
