package app.backup;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrovio.statics.database.entity.DataCenterClickEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of ClickInfoDao over the clickInfo table (written as Room's processor
 * would, which the build does not run).
 */
public final class ClickInfoDao_Impl implements ClickInfoDao {

    private final RoomDatabase database;
    private final EntityInsertionAdapter<DataCenterClickEntity> insertionAdapter;

    public ClickInfoDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DataCenterClickEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `clickInfo` (`id`,`event`,`extra`,`happenTime`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DataCenterClickEntity value) {
                stmt.bindLong(1, value.id);
                if (value.event == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.event);
                }
                if (value.extra == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.extra);
                }
                stmt.bindLong(4, value.happenTime);
            }
        };
    }

    @Override
    public void insert(DataCenterClickEntity entity) {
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
    public List<DataCenterClickEntity> getAll() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM clickInfo ORDER BY id", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int eventIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event");
            int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extra");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "happenTime");
            List<DataCenterClickEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DataCenterClickEntity item = new DataCenterClickEntity();
                item.id = cursor.getLong(idIndex);
                item.event = cursor.isNull(eventIndex) ? null : cursor.getString(eventIndex);
                item.extra = cursor.isNull(extraIndex) ? null : cursor.getString(extraIndex);
                item.happenTime = cursor.getLong(timeIndex);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
