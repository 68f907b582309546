package app.backup;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrovio.statics.database.entity.DataCenterLaunchEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of LaunchInfoDao over the launchInfo table (written as Room's processor
 * would, which the build does not run).
 */
public final class LaunchInfoDao_Impl implements LaunchInfoDao {

    private final RoomDatabase database;
    private final EntityInsertionAdapter<DataCenterLaunchEntity> insertionAdapter;

    public LaunchInfoDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DataCenterLaunchEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `launchInfo` (`id`,`uuid`,`data`,`bfCnt`,`uploading`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DataCenterLaunchEntity value) {
                stmt.bindLong(1, value.id);
                if (value.uuid == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.uuid);
                }
                if (value.data == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.data);
                }
                stmt.bindLong(4, value.bfCnt);
                stmt.bindLong(5, value.uploading);
            }
        };
    }

    @Override
    public void insert(DataCenterLaunchEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<DataCenterLaunchEntity> getAll() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM launchInfo ORDER BY id", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
            int bfCntIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bfCnt");
            int uploadingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploading");
            List<DataCenterLaunchEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DataCenterLaunchEntity item = new DataCenterLaunchEntity();
                item.id = cursor.getLong(idIndex);
                item.uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                item.data = cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex);
                item.bfCnt = cursor.getInt(bfCntIndex);
                item.uploading = cursor.getInt(uploadingIndex);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
