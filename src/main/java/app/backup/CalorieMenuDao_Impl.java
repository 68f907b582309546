package app.backup;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

/**
 * Room implementation of CalorieMenuDao over the calorie_menu table (written as Room's processor
 * would, which the build does not run).
 */
public final class CalorieMenuDao_Impl implements CalorieMenuDao {

    private final RoomDatabase database;
    private final EntityInsertionAdapter<CalorieMenuRecord> insertionAdapter;

    public CalorieMenuDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CalorieMenuRecord>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `calorie_menu` (`date`,`id`,`list`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CalorieMenuRecord value) {
                if (value.date == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.date);
                }
                stmt.bindString(2, value.recordId);
                if (value.menuListJson == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.menuListJson);
                }
            }
        };
    }

    @Override
    public Single<Integer> countMenus() {
        return Single.fromCallable(() -> {
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT count(*) from calorie_menu", 0);
            Cursor cursor = DBUtil.query(database, statement, false, null);
            try {
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
                statement.release();
            }
        });
    }

    @Override
    public CalorieMenuRecord findMenuById(String id) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * from calorie_menu WHERE id = ? LIMIT 1", 1);
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            CalorieMenuRecord result = null;
            if (cursor.moveToFirst()) {
                result = new CalorieMenuRecord();
                int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int listIndex = CursorUtil.getColumnIndexOrThrow(cursor, "list");
                result.date = cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex);
                result.recordId = cursor.getString(idIndex);
                result.menuListJson = cursor.isNull(listIndex) ? null : cursor.getString(listIndex);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void insertMenu(CalorieMenuRecord record) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
