/*
 * Gives Room-backed reads and writes for the property table to the abstract PropertyDao. Reads
 * turn every returned row into a PropertyEntity by looking up the column indexes once and then
 * copying each column into the matching field. Writes go through shared statements that are built
 * once in the constructor and reused per call, and each write runs in its own transaction that
 * rolls back if the statement throws. Deletion is mostly soft: rows are flagged through is_delete
 * and is_backup, and the count and list queries filter on those two flags. Flowable queries re-run
 * whenever the property table changes, Completable writes run only when subscribed, and saveRecord
 * and syncFromServer wrap the superclass logic in one transaction.
 */
package app.backup;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvetro.sbookkeeping.database.entity.PropertyEntity;
import com.melvetro.sbookkeeping.entity.ServerPropertyEntity;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete DAO that fills in every abstract query of PropertyDao against a single RoomDatabase.
 * All state is final and set in the constructor, so the instance holds no per-call data; each call
 * binds fresh arguments onto a pooled query or a shared statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PropertyDaoImpl extends PropertyDao {
  // Database handle behind every query, statement and transaction here. On Android, transactions
  // nest: a begin inside a caller's open transaction joins it, and an inner end without success
  // marks the whole outer transaction as failed.
  private final RoomDatabase __db;

  // Writes a whole PropertyEntity with INSERT OR REPLACE. upsert, upsertAll, insertOrReplace and
  // insertOrReplaceAll all use it, so a row that clashes with an existing key is removed and the
  // new one stored in its place.
  private final EntityInsertionAdapter<PropertyEntity> __insertionAdapterOfPropertyEntity;

  // Shared hard-delete statement for one property_id, acquired and released by deleteByPropertyId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPropertyId;

  // Shared statement used by markNotLastGroup to clear is_last_group on every row of one property
  // while setting is_backup to the caller's value.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastGroupByPropertyId;

  // Shared statement behind updateNameRemarkCard that rewrites name, remarks and bank card, but
  // only on the property's rows with opera_type 0.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePropertyInfo;

  // Shared hard-delete statement keyed by property_record_id, used by deleteByRecordId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRecordId;

  // Shared hard-delete statement that needs book_id, sub_type_name and type to match together,
  // used by deleteByBookSubTypeAndType.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByBookSubType;

  // Shared hard-delete statement that removes every row of one book_id, used by deleteByBookId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByBookId;

  // Shared statement behind updateRecord that rewrites the record columns of the rows with one
  // property_record_id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRecord;

  // Shared soft-delete statement keyed by property_record_id, used by markDeletedByRecordId; it
  // also resets is_backup to 0.
  private final SharedSQLiteStatement __preparedStmtOfMarkRecordDeleted;

  // Shared soft-delete statement for a book, sub type name and type combination, used by
  // markDeletedByBookSubTypeAndType; it also resets is_backup to 0.
  private final SharedSQLiteStatement __preparedStmtOfMarkBookSubTypeDeleted;

  // Shared soft-delete statement for a whole book_id, used by markDeletedByBookId; it also resets
  // is_backup to 0.
  private final SharedSQLiteStatement __preparedStmtOfMarkBookDeleted;

  // Shared statement with no WHERE clause, so executing it empties the table; used by deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared statement behind markAllBackedUp that sets is_backup to 1 on every row that is not
  // deleted and not yet backed up.
  private final SharedSQLiteStatement __preparedStmtOfBackupAll;

  // Shared soft-delete statement keyed by property_id, used by markDeletedByPropertyId; unlike the
  // other mark statements it leaves is_backup untouched.
  private final SharedSQLiteStatement __preparedStmtOfMarkPropertyDeleted;

  // Only builds the statement holders; none of them touches the database yet. A
  // SharedSQLiteStatement compiles its createQuery text the first time it is acquired and keeps
  // that compiled form for later calls while it is not in use.
  public PropertyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter whose createQuery and bind must stay in step: the column list in the SQL
    // and the bind indexes 1 to 36 below follow the same order, so adding or moving a column means
    // changing both.
    this.__insertionAdapterOfPropertyEntity = new EntityInsertionAdapter<PropertyEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a key conflict into delete-then-insert rather than an error. nullif(?,
        // 0) sends NULL instead of an id of 0, so an entity whose id is still 0 gets an id
        // assigned by the database when id is its auto-assigned key.
        return "INSERT OR REPLACE INTO `property` (`id`,`property_id`,`property_record_id`,`property_group_id`,`property_name`,`property_type`,`property_sub_type`,`opera_type`,`property_remarks`,`bill_id`,`book_id`,`type`,`sub_type`,`sub_type_name`,`adjust_money`,`remain_money`,`record_date`,`create_date`,`is_backup`,`is_last_group`,`is_delete`,`bank_card`,`extra1`,`extra2`,`extra3`,`extra4`,`extra5`,`extra6`,`extra7`,`extra8`,`extra9`,`extra10`,`extra11`,`extra12`,`extra13`,`extra14`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PropertyEntity value) {
        // Index 1 feeds the nullif in the SQL, so id 0 is stored as NULL while any other id is
        // kept and may replace the row that already has it.
        stmt.bindLong(1, value.id);
        // Every nullable text column is checked first because the Android statement's bindString
        // rejects a null value; bindNull stores SQL NULL, which the readers below map back to a
        // null field.
        if (value.propertyId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.propertyId);
        }
        if (value.propertyRecordId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.propertyRecordId);
        }
        if (value.propertyGroupId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.propertyGroupId);
        }
        if (value.propertyName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.propertyName);
        }
        // Integer fields have no null state and are bound directly; propertyType, propertySubType
        // and operationType fill the property_type, property_sub_type and opera_type columns that
        // several queries filter on.
        stmt.bindLong(6, value.propertyType);
        stmt.bindLong(7, value.propertySubType);
        stmt.bindLong(8, value.operationType);
        if (value.propertyRemarks == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.propertyRemarks);
        }
        if (value.billId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.billId);
        }
        if (value.bookId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.bookId);
        }
        // type and subType fill the columns that the book/sub-type delete and mark statements
        // match on, with subTypeName bound as text next to them.
        stmt.bindLong(12, value.type);
        stmt.bindLong(13, value.subType);
        if (value.subTypeName == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.subTypeName);
        }
        // Both money amounts are bound as doubles, so they are stored as SQLite REAL values rather
        // than as scaled integers.
        stmt.bindDouble(15, value.adjustMoney);
        stmt.bindDouble(16, value.remainMoney);
        // Dates are bound as longs; record_date feeds the range and max queries and create_date
        // the "> 0" filters and descending sorts used by the observable queries.
        stmt.bindLong(17, value.recordDate);
        stmt.bindLong(18, value.createDate);
        // The three flags are plain integers; the queries here only ever compare them with 0 or 1,
        // so any other value falls outside every flag filter.
        stmt.bindLong(19, value.isBackup);
        stmt.bindLong(20, value.isLastGroup);
        stmt.bindLong(21, value.isDelete);
        if (value.bankCard == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.bankCard);
        }
        // extra1 to extra10 are nullable text and follow the same null-or-string rule as the named
        // text columns.
        if (value.extra1 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.extra1);
        }
        if (value.extra2 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.extra2);
        }
        if (value.extra3 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.extra3);
        }
        if (value.extra4 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.extra4);
        }
        if (value.extra5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.extra5);
        }
        if (value.extra6 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.extra6);
        }
        if (value.extra7 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.extra7);
        }
        if (value.extra8 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.extra8);
        }
        if (value.extra9 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.extra9);
        }
        if (value.extra10 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.extra10);
        }
        // extra11 to extra14 are numeric and bound with bindLong; the readers read extra11 and
        // extra12 as longs and extra13 and extra14 as ints.
        stmt.bindLong(33, value.extra11);
        stmt.bindLong(34, value.extra12);
        stmt.bindLong(35, value.extra13);
        stmt.bindLong(36, value.extra14);
      }
    };
    // Statement holders below each return a fixed SQL text; the placeholders in that text decide
    // which arguments the matching DAO method binds, and in what order.
    this.__preparedStmtOfDeleteByPropertyId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A NULL argument makes property_id = NULL, which SQL never counts as true, so passing
        // null deletes nothing.
        final String _query = "DELETE FROM property WHERE property_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastGroupByPropertyId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears is_last_group for all rows of the property in one step, including deleted ones
        // and every opera_type, and sets is_backup on those same rows to the first argument.
        final String _query = "UPDATE property SET is_last_group = 0,is_backup = ? WHERE property_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePropertyInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the opera_type = 0 rows of the property change; rows of the same property with any
        // other opera_type keep their old name, remarks and card.
        final String _query = "UPDATE property SET property_name = ?,property_remarks = ?,bank_card = ?,is_backup = ? WHERE property_id = ? and opera_type = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRecordId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Hard delete by record id; unlike markDeletedByRecordId, nothing is left behind for the
        // deleted or not-backed-up queries to find.
        final String _query = "DELETE FROM property WHERE property_record_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByBookSubType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is book_id, sub_type_name, type; a row must match all three, and a
        // NULL for any of them matches nothing.
        final String _query = "DELETE FROM property WHERE book_id = ? AND sub_type_name = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByBookId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of the book at once, whatever its flags or property.
        final String _query = "DELETE FROM property WHERE book_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders run type, sub_type, sub_type_name, adjust_money, record_date,
        // is_last_group, is_backup and then the record id in the WHERE clause; remain_money,
        // create_date and is_delete are left as they are.
        final String _query = "UPDATE property SET type = ?,sub_type = ?,sub_type_name = ?,adjust_money = ?,record_date = ?,is_last_group = ?,is_backup = ? WHERE property_record_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkRecordDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Setting is_backup back to 0 puts the deleted row among those counted by
        // countNotBackedUp; findNotDeletedNotBackup still leaves it out because it now has
        // is_delete = 1.
        final String _query = "UPDATE property SET is_delete = 1,is_backup = 0 WHERE property_record_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkBookSubTypeDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same three-way match as the book/sub-type hard delete, but the rows are kept and flagged
        // deleted with is_backup reset to 0.
        final String _query = "UPDATE property SET is_delete = 1,is_backup = 0 WHERE book_id = ? AND sub_type_name = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkBookDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flags every row of the book deleted and not backed up in one statement.
        final String _query = "UPDATE property SET is_delete = 1,is_backup = 0 WHERE book_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties the table completely; there is no soft variant of this statement.
        final String _query = "DELETE FROM property";
        return _query;
      }
    };
    this.__preparedStmtOfBackupAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses the same WHERE clause as findNotDeletedNotBackup, so it flags as backed up the rows
        // that query returns; deleted rows keep whatever is_backup they had.
        final String _query = "UPDATE property SET is_backup = 1 WHERE is_delete = 0 and is_backup = 0";
        return _query;
      }
    };
    this.__preparedStmtOfMarkPropertyDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flags every row of the property deleted but keeps its is_backup value, so a row that was
        // already backed up stays at is_backup = 1 and is not counted by countNotBackedUp.
        final String _query = "UPDATE property SET is_delete = 1 WHERE property_id = ?";
        return _query;
      }
    };
  }

  // This DAO needs no extra classes.
  public static List<Class<?>> getRequiredClasses() {
    return Collections.emptyList();
  }

  // Returns the live last-group rows of several properties in one query. The SQL gets one
  // placeholder per id: for ["a","b","c"] the clause is "property_id in (?,?,?)", the query is
  // acquired for 3 arguments and the ids are bound at indexes 1, 2 and 3. An empty list produces
  // "in ()", which SQLite treats as matching nothing, so the result is empty. Duplicate ids only
  // repeat a placeholder. A list longer than SQLite's bound-parameter limit makes the statement
  // fail to prepare.
  @Override
  public List<PropertyEntity> findLastGroupByIds(final List<String> propertyIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM property WHERE is_delete = 0 AND is_last_group = 1 AND property_id in (");
    final int _inputSize = propertyIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // DESC applies only to property_id, so rows are grouped by property_type ascending and, within
    // each type, by property_id descending.
    _stringBuilder.append(") ORDER BY property_type,property_id DESC");
    final String _sql = _stringBuilder.toString();
    // The leading 0 is the number of fixed placeholders in the SQL; all arguments here come from
    // the list.
    final int _argCount = 0 + _inputSize;
    // RoomSQLiteQuery objects come from a shared pool; this one must go back through release in
    // the finally block and must not be used afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding starts at 1 because SQLite placeholders are 1-based; a null element is bound as NULL
    // and so never matches a row.
    for (String _item : propertyIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Room's check that this blocking read is not made from inside a suspending transaction, which
    // would tie up the transaction's thread.
    __db.assertNotSuspendingTransaction();
    // The false and null arguments mean the cursor is not copied into memory first and the query
    // has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // The finally block closes the cursor and returns the pooled query even when a column lookup
    // or field read throws, so neither leaks on failure.
    try {
      // Each column index is looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the table lacks a column, so the table schema and this mapping must change together.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
      final int _cursorIndexOfPropertyRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_record_id");
      final int _cursorIndexOfPropertyGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_group_id");
      final int _cursorIndexOfPropertyName = CursorUtil.getColumnIndexOrThrow(_cursor, "property_name");
      final int _cursorIndexOfPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "property_type");
      final int _cursorIndexOfPropertySubType = CursorUtil.getColumnIndexOrThrow(_cursor, "property_sub_type");
      final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "opera_type");
      final int _cursorIndexOfPropertyRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "property_remarks");
      final int _cursorIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
      final int _cursorIndexOfAdjustMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust_money");
      final int _cursorIndexOfRemainMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "remain_money");
      final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfIsLastGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_group");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfBankCard = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_card");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
      final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
      final int _cursorIndexOfExtra11 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra11");
      final int _cursorIndexOfExtra12 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra12");
      final int _cursorIndexOfExtra13 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra13");
      final int _cursorIndexOfExtra14 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra14");
      // getCount sizes the list so it never grows during the loop; it also makes the cursor count
      // its rows before the first moveToNext.
      final List<PropertyEntity> _result = new ArrayList<PropertyEntity>(_cursor.getCount());
      // Each row becomes a new PropertyEntity; moveToNext returns false at once for an empty
      // result, which gives back an empty list rather than null.
      while(_cursor.moveToNext()) {
        final PropertyEntity _item_1;
        _item_1 = new PropertyEntity();
        _item_1.id = _cursor.getLong(_cursorIndexOfId);
        // Text columns go through isNull so a SQL NULL becomes a Java null; reading NULL with
        // getString would also give null on Android, but the check keeps the intent explicit.
        if (_cursor.isNull(_cursorIndexOfPropertyId)) {
          _item_1.propertyId = null;
        } else {
          _item_1.propertyId = _cursor.getString(_cursorIndexOfPropertyId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyRecordId)) {
          _item_1.propertyRecordId = null;
        } else {
          _item_1.propertyRecordId = _cursor.getString(_cursorIndexOfPropertyRecordId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyGroupId)) {
          _item_1.propertyGroupId = null;
        } else {
          _item_1.propertyGroupId = _cursor.getString(_cursorIndexOfPropertyGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyName)) {
          _item_1.propertyName = null;
        } else {
          _item_1.propertyName = _cursor.getString(_cursorIndexOfPropertyName);
        }
        // Numeric columns are read without a null check; on an Android SQLite cursor a NULL
        // integer or real reads as 0.
        _item_1.propertyType = _cursor.getInt(_cursorIndexOfPropertyType);
        _item_1.propertySubType = _cursor.getInt(_cursorIndexOfPropertySubType);
        _item_1.operationType = _cursor.getInt(_cursorIndexOfOperationType);
        if (_cursor.isNull(_cursorIndexOfPropertyRemarks)) {
          _item_1.propertyRemarks = null;
        } else {
          _item_1.propertyRemarks = _cursor.getString(_cursorIndexOfPropertyRemarks);
        }
        if (_cursor.isNull(_cursorIndexOfBillId)) {
          _item_1.billId = null;
        } else {
          _item_1.billId = _cursor.getString(_cursorIndexOfBillId);
        }
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item_1.bookId = null;
        } else {
          _item_1.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _item_1.type = _cursor.getInt(_cursorIndexOfType);
        _item_1.subType = _cursor.getInt(_cursorIndexOfSubType);
        if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
          _item_1.subTypeName = null;
        } else {
          _item_1.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
        }
        _item_1.adjustMoney = _cursor.getDouble(_cursorIndexOfAdjustMoney);
        _item_1.remainMoney = _cursor.getDouble(_cursorIndexOfRemainMoney);
        _item_1.recordDate = _cursor.getLong(_cursorIndexOfRecordDate);
        _item_1.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item_1.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        _item_1.isLastGroup = _cursor.getInt(_cursorIndexOfIsLastGroup);
        _item_1.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        if (_cursor.isNull(_cursorIndexOfBankCard)) {
          _item_1.bankCard = null;
        } else {
          _item_1.bankCard = _cursor.getString(_cursorIndexOfBankCard);
        }
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _item_1.extra1 = null;
        } else {
          _item_1.extra1 = _cursor.getString(_cursorIndexOfExtra1);
        }
        if (_cursor.isNull(_cursorIndexOfExtra2)) {
          _item_1.extra2 = null;
        } else {
          _item_1.extra2 = _cursor.getString(_cursorIndexOfExtra2);
        }
        if (_cursor.isNull(_cursorIndexOfExtra3)) {
          _item_1.extra3 = null;
        } else {
          _item_1.extra3 = _cursor.getString(_cursorIndexOfExtra3);
        }
        if (_cursor.isNull(_cursorIndexOfExtra4)) {
          _item_1.extra4 = null;
        } else {
          _item_1.extra4 = _cursor.getString(_cursorIndexOfExtra4);
        }
        if (_cursor.isNull(_cursorIndexOfExtra5)) {
          _item_1.extra5 = null;
        } else {
          _item_1.extra5 = _cursor.getString(_cursorIndexOfExtra5);
        }
        if (_cursor.isNull(_cursorIndexOfExtra6)) {
          _item_1.extra6 = null;
        } else {
          _item_1.extra6 = _cursor.getString(_cursorIndexOfExtra6);
        }
        if (_cursor.isNull(_cursorIndexOfExtra7)) {
          _item_1.extra7 = null;
        } else {
          _item_1.extra7 = _cursor.getString(_cursorIndexOfExtra7);
        }
        if (_cursor.isNull(_cursorIndexOfExtra8)) {
          _item_1.extra8 = null;
        } else {
          _item_1.extra8 = _cursor.getString(_cursorIndexOfExtra8);
        }
        if (_cursor.isNull(_cursorIndexOfExtra9)) {
          _item_1.extra9 = null;
        } else {
          _item_1.extra9 = _cursor.getString(_cursorIndexOfExtra9);
        }
        if (_cursor.isNull(_cursorIndexOfExtra10)) {
          _item_1.extra10 = null;
        } else {
          _item_1.extra10 = _cursor.getString(_cursorIndexOfExtra10);
        }
        _item_1.extra11 = _cursor.getLong(_cursorIndexOfExtra11);
        _item_1.extra12 = _cursor.getLong(_cursorIndexOfExtra12);
        _item_1.extra13 = _cursor.getInt(_cursorIndexOfExtra13);
        _item_1.extra14 = _cursor.getInt(_cursorIndexOfExtra14);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row of one property whose opera_type is 0, in no fixed order. Deleted rows are
  // included because the query does not test is_delete, and a null id returns an empty list
  // because property_id = NULL is never true.
  @Override
  public List<PropertyEntity> findByPropertyIdOperaZero(final String propertyId) {
    final String _sql = "SELECT * FROM property WHERE property_id = ? and opera_type = 0";
    // The single placeholder is bound with the id or with NULL, since RoomSQLiteQuery keeps the
    // bind type per index.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (propertyId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, propertyId);
    }
    // Runs synchronously on the calling thread; the whole result is in the list before the method
    // returns.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same by-name column lookup as the other full-row readers, resolved once per call.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
      final int _cursorIndexOfPropertyRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_record_id");
      final int _cursorIndexOfPropertyGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_group_id");
      final int _cursorIndexOfPropertyName = CursorUtil.getColumnIndexOrThrow(_cursor, "property_name");
      final int _cursorIndexOfPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "property_type");
      final int _cursorIndexOfPropertySubType = CursorUtil.getColumnIndexOrThrow(_cursor, "property_sub_type");
      final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "opera_type");
      final int _cursorIndexOfPropertyRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "property_remarks");
      final int _cursorIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
      final int _cursorIndexOfAdjustMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust_money");
      final int _cursorIndexOfRemainMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "remain_money");
      final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfIsLastGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_group");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfBankCard = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_card");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
      final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
      final int _cursorIndexOfExtra11 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra11");
      final int _cursorIndexOfExtra12 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra12");
      final int _cursorIndexOfExtra13 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra13");
      final int _cursorIndexOfExtra14 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra14");
      // Result order is whatever SQLite returns, since the SQL has no ORDER BY.
      final List<PropertyEntity> _result = new ArrayList<PropertyEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PropertyEntity _item;
        _item = new PropertyEntity();
        // id is read as a long; for rows stored through the insertion adapter it holds the value
        // the database kept or assigned.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfPropertyId)) {
          _item.propertyId = null;
        } else {
          _item.propertyId = _cursor.getString(_cursorIndexOfPropertyId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyRecordId)) {
          _item.propertyRecordId = null;
        } else {
          _item.propertyRecordId = _cursor.getString(_cursorIndexOfPropertyRecordId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyGroupId)) {
          _item.propertyGroupId = null;
        } else {
          _item.propertyGroupId = _cursor.getString(_cursorIndexOfPropertyGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyName)) {
          _item.propertyName = null;
        } else {
          _item.propertyName = _cursor.getString(_cursorIndexOfPropertyName);
        }
        // Type and flag columns map straight into int fields; callers compare them with the same 0
        // and 1 values the SQL uses.
        _item.propertyType = _cursor.getInt(_cursorIndexOfPropertyType);
        _item.propertySubType = _cursor.getInt(_cursorIndexOfPropertySubType);
        _item.operationType = _cursor.getInt(_cursorIndexOfOperationType);
        if (_cursor.isNull(_cursorIndexOfPropertyRemarks)) {
          _item.propertyRemarks = null;
        } else {
          _item.propertyRemarks = _cursor.getString(_cursorIndexOfPropertyRemarks);
        }
        if (_cursor.isNull(_cursorIndexOfBillId)) {
          _item.billId = null;
        } else {
          _item.billId = _cursor.getString(_cursorIndexOfBillId);
        }
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.bookId = null;
        } else {
          _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.subType = _cursor.getInt(_cursorIndexOfSubType);
        if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
          _item.subTypeName = null;
        } else {
          _item.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
        }
        // Money fields come back as doubles, matching how the adapter binds them.
        _item.adjustMoney = _cursor.getDouble(_cursorIndexOfAdjustMoney);
        _item.remainMoney = _cursor.getDouble(_cursorIndexOfRemainMoney);
        _item.recordDate = _cursor.getLong(_cursorIndexOfRecordDate);
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        _item.isLastGroup = _cursor.getInt(_cursorIndexOfIsLastGroup);
        _item.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        if (_cursor.isNull(_cursorIndexOfBankCard)) {
          _item.bankCard = null;
        } else {
          _item.bankCard = _cursor.getString(_cursorIndexOfBankCard);
        }
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _item.extra1 = null;
        } else {
          _item.extra1 = _cursor.getString(_cursorIndexOfExtra1);
        }
        if (_cursor.isNull(_cursorIndexOfExtra2)) {
          _item.extra2 = null;
        } else {
          _item.extra2 = _cursor.getString(_cursorIndexOfExtra2);
        }
        if (_cursor.isNull(_cursorIndexOfExtra3)) {
          _item.extra3 = null;
        } else {
          _item.extra3 = _cursor.getString(_cursorIndexOfExtra3);
        }
        if (_cursor.isNull(_cursorIndexOfExtra4)) {
          _item.extra4 = null;
        } else {
          _item.extra4 = _cursor.getString(_cursorIndexOfExtra4);
        }
        if (_cursor.isNull(_cursorIndexOfExtra5)) {
          _item.extra5 = null;
        } else {
          _item.extra5 = _cursor.getString(_cursorIndexOfExtra5);
        }
        if (_cursor.isNull(_cursorIndexOfExtra6)) {
          _item.extra6 = null;
        } else {
          _item.extra6 = _cursor.getString(_cursorIndexOfExtra6);
        }
        if (_cursor.isNull(_cursorIndexOfExtra7)) {
          _item.extra7 = null;
        } else {
          _item.extra7 = _cursor.getString(_cursorIndexOfExtra7);
        }
        if (_cursor.isNull(_cursorIndexOfExtra8)) {
          _item.extra8 = null;
        } else {
          _item.extra8 = _cursor.getString(_cursorIndexOfExtra8);
        }
        if (_cursor.isNull(_cursorIndexOfExtra9)) {
          _item.extra9 = null;
        } else {
          _item.extra9 = _cursor.getString(_cursorIndexOfExtra9);
        }
        if (_cursor.isNull(_cursorIndexOfExtra10)) {
          _item.extra10 = null;
        } else {
          _item.extra10 = _cursor.getString(_cursorIndexOfExtra10);
        }
        // extra11 and extra12 are read as longs and extra13 and extra14 as ints, each matching its
        // field type.
        _item.extra11 = _cursor.getLong(_cursorIndexOfExtra11);
        _item.extra12 = _cursor.getLong(_cursorIndexOfExtra12);
        _item.extra13 = _cursor.getInt(_cursorIndexOfExtra13);
        _item.extra14 = _cursor.getInt(_cursorIndexOfExtra14);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists every soft-deleted row whatever its is_backup value or property, with no ORDER BY and no
  // argument to bind.
  @Override
  public List<PropertyEntity> findDeleted() {
    final String _sql = "SELECT * FROM property WHERE is_delete = 1";
    // Zero bind arguments: the filter is written into the SQL text itself.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
      final int _cursorIndexOfPropertyRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_record_id");
      final int _cursorIndexOfPropertyGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_group_id");
      final int _cursorIndexOfPropertyName = CursorUtil.getColumnIndexOrThrow(_cursor, "property_name");
      final int _cursorIndexOfPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "property_type");
      final int _cursorIndexOfPropertySubType = CursorUtil.getColumnIndexOrThrow(_cursor, "property_sub_type");
      final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "opera_type");
      final int _cursorIndexOfPropertyRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "property_remarks");
      final int _cursorIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
      final int _cursorIndexOfAdjustMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust_money");
      final int _cursorIndexOfRemainMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "remain_money");
      final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfIsLastGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_group");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfBankCard = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_card");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
      final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
      final int _cursorIndexOfExtra11 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra11");
      final int _cursorIndexOfExtra12 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra12");
      final int _cursorIndexOfExtra13 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra13");
      final int _cursorIndexOfExtra14 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra14");
      // An empty table or one with no deleted rows gives an empty list, never null.
      final List<PropertyEntity> _result = new ArrayList<PropertyEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PropertyEntity _item;
        _item = new PropertyEntity();
        // Full-row copy, same as the other list readers; a new column needs a new line in each of
        // these blocks.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfPropertyId)) {
          _item.propertyId = null;
        } else {
          _item.propertyId = _cursor.getString(_cursorIndexOfPropertyId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyRecordId)) {
          _item.propertyRecordId = null;
        } else {
          _item.propertyRecordId = _cursor.getString(_cursorIndexOfPropertyRecordId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyGroupId)) {
          _item.propertyGroupId = null;
        } else {
          _item.propertyGroupId = _cursor.getString(_cursorIndexOfPropertyGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyName)) {
          _item.propertyName = null;
        } else {
          _item.propertyName = _cursor.getString(_cursorIndexOfPropertyName);
        }
        _item.propertyType = _cursor.getInt(_cursorIndexOfPropertyType);
        _item.propertySubType = _cursor.getInt(_cursorIndexOfPropertySubType);
        _item.operationType = _cursor.getInt(_cursorIndexOfOperationType);
        if (_cursor.isNull(_cursorIndexOfPropertyRemarks)) {
          _item.propertyRemarks = null;
        } else {
          _item.propertyRemarks = _cursor.getString(_cursorIndexOfPropertyRemarks);
        }
        if (_cursor.isNull(_cursorIndexOfBillId)) {
          _item.billId = null;
        } else {
          _item.billId = _cursor.getString(_cursorIndexOfBillId);
        }
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.bookId = null;
        } else {
          _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.subType = _cursor.getInt(_cursorIndexOfSubType);
        if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
          _item.subTypeName = null;
        } else {
          _item.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
        }
        _item.adjustMoney = _cursor.getDouble(_cursorIndexOfAdjustMoney);
        _item.remainMoney = _cursor.getDouble(_cursorIndexOfRemainMoney);
        _item.recordDate = _cursor.getLong(_cursorIndexOfRecordDate);
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        _item.isLastGroup = _cursor.getInt(_cursorIndexOfIsLastGroup);
        _item.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        if (_cursor.isNull(_cursorIndexOfBankCard)) {
          _item.bankCard = null;
        } else {
          _item.bankCard = _cursor.getString(_cursorIndexOfBankCard);
        }
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _item.extra1 = null;
        } else {
          _item.extra1 = _cursor.getString(_cursorIndexOfExtra1);
        }
        if (_cursor.isNull(_cursorIndexOfExtra2)) {
          _item.extra2 = null;
        } else {
          _item.extra2 = _cursor.getString(_cursorIndexOfExtra2);
        }
        if (_cursor.isNull(_cursorIndexOfExtra3)) {
          _item.extra3 = null;
        } else {
          _item.extra3 = _cursor.getString(_cursorIndexOfExtra3);
        }
        if (_cursor.isNull(_cursorIndexOfExtra4)) {
          _item.extra4 = null;
        } else {
          _item.extra4 = _cursor.getString(_cursorIndexOfExtra4);
        }
        if (_cursor.isNull(_cursorIndexOfExtra5)) {
          _item.extra5 = null;
        } else {
          _item.extra5 = _cursor.getString(_cursorIndexOfExtra5);
        }
        if (_cursor.isNull(_cursorIndexOfExtra6)) {
          _item.extra6 = null;
        } else {
          _item.extra6 = _cursor.getString(_cursorIndexOfExtra6);
        }
        if (_cursor.isNull(_cursorIndexOfExtra7)) {
          _item.extra7 = null;
        } else {
          _item.extra7 = _cursor.getString(_cursorIndexOfExtra7);
        }
        if (_cursor.isNull(_cursorIndexOfExtra8)) {
          _item.extra8 = null;
        } else {
          _item.extra8 = _cursor.getString(_cursorIndexOfExtra8);
        }
        if (_cursor.isNull(_cursorIndexOfExtra9)) {
          _item.extra9 = null;
        } else {
          _item.extra9 = _cursor.getString(_cursorIndexOfExtra9);
        }
        if (_cursor.isNull(_cursorIndexOfExtra10)) {
          _item.extra10 = null;
        } else {
          _item.extra10 = _cursor.getString(_cursorIndexOfExtra10);
        }
        _item.extra11 = _cursor.getLong(_cursorIndexOfExtra11);
        _item.extra12 = _cursor.getLong(_cursorIndexOfExtra12);
        _item.extra13 = _cursor.getInt(_cursorIndexOfExtra13);
        _item.extra14 = _cursor.getInt(_cursorIndexOfExtra14);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Flowable that emits the live rows of one property sorted by record_date ascending,
  // then emits again each time the property table is written. The id is bound once, at the time
  // this method is called, and that binding is reused for every later emission.
  @Override
  public Flowable<List<PropertyEntity>> observeByPropertyId(final String propertyId) {
    final String _sql = "SELECT * FROM property WHERE is_delete = 0 AND property_id = ? ORDER BY record_date ASC";
    // The query object is acquired here rather than inside call, because it must outlive each
    // single run; it is given back only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (propertyId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, propertyId);
    }
    // RxRoom.createFlowable watches the tables named in the array; a write to any row of property,
    // even one for another property, triggers a re-query and a new list. The false flag runs the
    // query outside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"property"}, new Callable<List<PropertyEntity>>() {
      @Override
      public List<PropertyEntity> call() throws Exception {
        // Runs on the thread that subscribes or observes the Flowable, not on the caller of
        // observeByPropertyId; the blocking-call assertion used elsewhere is therefore absent
        // here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
          final int _cursorIndexOfPropertyRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_record_id");
          final int _cursorIndexOfPropertyGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_group_id");
          final int _cursorIndexOfPropertyName = CursorUtil.getColumnIndexOrThrow(_cursor, "property_name");
          final int _cursorIndexOfPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "property_type");
          final int _cursorIndexOfPropertySubType = CursorUtil.getColumnIndexOrThrow(_cursor, "property_sub_type");
          final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "opera_type");
          final int _cursorIndexOfPropertyRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "property_remarks");
          final int _cursorIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
          final int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
          final int _cursorIndexOfAdjustMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust_money");
          final int _cursorIndexOfRemainMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "remain_money");
          final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
          final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
          final int _cursorIndexOfIsLastGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_group");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final int _cursorIndexOfBankCard = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_card");
          final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
          final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
          final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
          final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
          final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
          final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
          final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
          final int _cursorIndexOfExtra11 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra11");
          final int _cursorIndexOfExtra12 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra12");
          final int _cursorIndexOfExtra13 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra13");
          final int _cursorIndexOfExtra14 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra14");
          // Each emission builds a fresh list, so a list received earlier is not changed by later
          // writes.
          final List<PropertyEntity> _result = new ArrayList<PropertyEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PropertyEntity _item;
            _item = new PropertyEntity();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfPropertyId)) {
              _item.propertyId = null;
            } else {
              _item.propertyId = _cursor.getString(_cursorIndexOfPropertyId);
            }
            if (_cursor.isNull(_cursorIndexOfPropertyRecordId)) {
              _item.propertyRecordId = null;
            } else {
              _item.propertyRecordId = _cursor.getString(_cursorIndexOfPropertyRecordId);
            }
            if (_cursor.isNull(_cursorIndexOfPropertyGroupId)) {
              _item.propertyGroupId = null;
            } else {
              _item.propertyGroupId = _cursor.getString(_cursorIndexOfPropertyGroupId);
            }
            if (_cursor.isNull(_cursorIndexOfPropertyName)) {
              _item.propertyName = null;
            } else {
              _item.propertyName = _cursor.getString(_cursorIndexOfPropertyName);
            }
            _item.propertyType = _cursor.getInt(_cursorIndexOfPropertyType);
            _item.propertySubType = _cursor.getInt(_cursorIndexOfPropertySubType);
            _item.operationType = _cursor.getInt(_cursorIndexOfOperationType);
            if (_cursor.isNull(_cursorIndexOfPropertyRemarks)) {
              _item.propertyRemarks = null;
            } else {
              _item.propertyRemarks = _cursor.getString(_cursorIndexOfPropertyRemarks);
            }
            if (_cursor.isNull(_cursorIndexOfBillId)) {
              _item.billId = null;
            } else {
              _item.billId = _cursor.getString(_cursorIndexOfBillId);
            }
            if (_cursor.isNull(_cursorIndexOfBookId)) {
              _item.bookId = null;
            } else {
              _item.bookId = _cursor.getString(_cursorIndexOfBookId);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            _item.subType = _cursor.getInt(_cursorIndexOfSubType);
            if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
              _item.subTypeName = null;
            } else {
              _item.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
            }
            _item.adjustMoney = _cursor.getDouble(_cursorIndexOfAdjustMoney);
            _item.remainMoney = _cursor.getDouble(_cursorIndexOfRemainMoney);
            _item.recordDate = _cursor.getLong(_cursorIndexOfRecordDate);
            _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
            _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
            _item.isLastGroup = _cursor.getInt(_cursorIndexOfIsLastGroup);
            _item.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            if (_cursor.isNull(_cursorIndexOfBankCard)) {
              _item.bankCard = null;
            } else {
              _item.bankCard = _cursor.getString(_cursorIndexOfBankCard);
            }
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _item.extra1 = null;
            } else {
              _item.extra1 = _cursor.getString(_cursorIndexOfExtra1);
            }
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _item.extra2 = null;
            } else {
              _item.extra2 = _cursor.getString(_cursorIndexOfExtra2);
            }
            if (_cursor.isNull(_cursorIndexOfExtra3)) {
              _item.extra3 = null;
            } else {
              _item.extra3 = _cursor.getString(_cursorIndexOfExtra3);
            }
            if (_cursor.isNull(_cursorIndexOfExtra4)) {
              _item.extra4 = null;
            } else {
              _item.extra4 = _cursor.getString(_cursorIndexOfExtra4);
            }
            if (_cursor.isNull(_cursorIndexOfExtra5)) {
              _item.extra5 = null;
            } else {
              _item.extra5 = _cursor.getString(_cursorIndexOfExtra5);
            }
            if (_cursor.isNull(_cursorIndexOfExtra6)) {
              _item.extra6 = null;
            } else {
              _item.extra6 = _cursor.getString(_cursorIndexOfExtra6);
            }
            if (_cursor.isNull(_cursorIndexOfExtra7)) {
              _item.extra7 = null;
            } else {
              _item.extra7 = _cursor.getString(_cursorIndexOfExtra7);
            }
            if (_cursor.isNull(_cursorIndexOfExtra8)) {
              _item.extra8 = null;
            } else {
              _item.extra8 = _cursor.getString(_cursorIndexOfExtra8);
            }
            if (_cursor.isNull(_cursorIndexOfExtra9)) {
              _item.extra9 = null;
            } else {
              _item.extra9 = _cursor.getString(_cursorIndexOfExtra9);
            }
            if (_cursor.isNull(_cursorIndexOfExtra10)) {
              _item.extra10 = null;
            } else {
              _item.extra10 = _cursor.getString(_cursorIndexOfExtra10);
            }
            _item.extra11 = _cursor.getLong(_cursorIndexOfExtra11);
            _item.extra12 = _cursor.getLong(_cursorIndexOfExtra12);
            _item.extra13 = _cursor.getInt(_cursorIndexOfExtra13);
            _item.extra14 = _cursor.getInt(_cursorIndexOfExtra14);
            _result.add(_item);
          }
          // Only the cursor is closed here; the pooled query stays bound so the next invalidation
          // can run it again.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back only when this Callable is garbage-collected, which is the sole
      // point at which no further emission can use it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists rows that are neither deleted nor backed up, in no fixed order. It shares its WHERE
  // clause with markAllBackedUp, so the rows read here are the ones that method later flags, as
  // long as no write falls between the two calls; countActive counts this same set.
  @Override
  public List<PropertyEntity> findNotDeletedNotBackup() {
    final String _sql = "SELECT * FROM property WHERE is_delete = 0 and is_backup = 0";
    // No arguments are bound; both flags are fixed in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
      final int _cursorIndexOfPropertyRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_record_id");
      final int _cursorIndexOfPropertyGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_group_id");
      final int _cursorIndexOfPropertyName = CursorUtil.getColumnIndexOrThrow(_cursor, "property_name");
      final int _cursorIndexOfPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "property_type");
      final int _cursorIndexOfPropertySubType = CursorUtil.getColumnIndexOrThrow(_cursor, "property_sub_type");
      final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "opera_type");
      final int _cursorIndexOfPropertyRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "property_remarks");
      final int _cursorIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
      final int _cursorIndexOfAdjustMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust_money");
      final int _cursorIndexOfRemainMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "remain_money");
      final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfIsLastGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_group");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfBankCard = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_card");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
      final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
      final int _cursorIndexOfExtra11 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra11");
      final int _cursorIndexOfExtra12 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra12");
      final int _cursorIndexOfExtra13 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra13");
      final int _cursorIndexOfExtra14 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra14");
      // With nothing pending the list comes back empty and is not null.
      final List<PropertyEntity> _result = new ArrayList<PropertyEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PropertyEntity _item;
        _item = new PropertyEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfPropertyId)) {
          _item.propertyId = null;
        } else {
          _item.propertyId = _cursor.getString(_cursorIndexOfPropertyId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyRecordId)) {
          _item.propertyRecordId = null;
        } else {
          _item.propertyRecordId = _cursor.getString(_cursorIndexOfPropertyRecordId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyGroupId)) {
          _item.propertyGroupId = null;
        } else {
          _item.propertyGroupId = _cursor.getString(_cursorIndexOfPropertyGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyName)) {
          _item.propertyName = null;
        } else {
          _item.propertyName = _cursor.getString(_cursorIndexOfPropertyName);
        }
        _item.propertyType = _cursor.getInt(_cursorIndexOfPropertyType);
        _item.propertySubType = _cursor.getInt(_cursorIndexOfPropertySubType);
        _item.operationType = _cursor.getInt(_cursorIndexOfOperationType);
        if (_cursor.isNull(_cursorIndexOfPropertyRemarks)) {
          _item.propertyRemarks = null;
        } else {
          _item.propertyRemarks = _cursor.getString(_cursorIndexOfPropertyRemarks);
        }
        if (_cursor.isNull(_cursorIndexOfBillId)) {
          _item.billId = null;
        } else {
          _item.billId = _cursor.getString(_cursorIndexOfBillId);
        }
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.bookId = null;
        } else {
          _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.subType = _cursor.getInt(_cursorIndexOfSubType);
        if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
          _item.subTypeName = null;
        } else {
          _item.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
        }
        _item.adjustMoney = _cursor.getDouble(_cursorIndexOfAdjustMoney);
        _item.remainMoney = _cursor.getDouble(_cursorIndexOfRemainMoney);
        _item.recordDate = _cursor.getLong(_cursorIndexOfRecordDate);
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        _item.isLastGroup = _cursor.getInt(_cursorIndexOfIsLastGroup);
        _item.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        if (_cursor.isNull(_cursorIndexOfBankCard)) {
          _item.bankCard = null;
        } else {
          _item.bankCard = _cursor.getString(_cursorIndexOfBankCard);
        }
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _item.extra1 = null;
        } else {
          _item.extra1 = _cursor.getString(_cursorIndexOfExtra1);
        }
        if (_cursor.isNull(_cursorIndexOfExtra2)) {
          _item.extra2 = null;
        } else {
          _item.extra2 = _cursor.getString(_cursorIndexOfExtra2);
        }
        if (_cursor.isNull(_cursorIndexOfExtra3)) {
          _item.extra3 = null;
        } else {
          _item.extra3 = _cursor.getString(_cursorIndexOfExtra3);
        }
        if (_cursor.isNull(_cursorIndexOfExtra4)) {
          _item.extra4 = null;
        } else {
          _item.extra4 = _cursor.getString(_cursorIndexOfExtra4);
        }
        if (_cursor.isNull(_cursorIndexOfExtra5)) {
          _item.extra5 = null;
        } else {
          _item.extra5 = _cursor.getString(_cursorIndexOfExtra5);
        }
        if (_cursor.isNull(_cursorIndexOfExtra6)) {
          _item.extra6 = null;
        } else {
          _item.extra6 = _cursor.getString(_cursorIndexOfExtra6);
        }
        if (_cursor.isNull(_cursorIndexOfExtra7)) {
          _item.extra7 = null;
        } else {
          _item.extra7 = _cursor.getString(_cursorIndexOfExtra7);
        }
        if (_cursor.isNull(_cursorIndexOfExtra8)) {
          _item.extra8 = null;
        } else {
          _item.extra8 = _cursor.getString(_cursorIndexOfExtra8);
        }
        if (_cursor.isNull(_cursorIndexOfExtra9)) {
          _item.extra9 = null;
        } else {
          _item.extra9 = _cursor.getString(_cursorIndexOfExtra9);
        }
        if (_cursor.isNull(_cursorIndexOfExtra10)) {
          _item.extra10 = null;
        } else {
          _item.extra10 = _cursor.getString(_cursorIndexOfExtra10);
        }
        _item.extra11 = _cursor.getLong(_cursorIndexOfExtra11);
        _item.extra12 = _cursor.getLong(_cursorIndexOfExtra12);
        _item.extra13 = _cursor.getInt(_cursorIndexOfExtra13);
        _item.extra14 = _cursor.getInt(_cursorIndexOfExtra14);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rewrites the record fields of every row whose property_record_id equals the last argument.
  // Although that argument is named billId, it is bound to property_record_id and not to bill_id.
  // Arguments map to placeholders 1 to 8 in signature order, e.g. type 2, subType 5, subName "x",
  // money 10.5, time 1000, isLastGroup 1, isBackup 0 set those seven columns on the matched rows.
  @Override
  public void updateRecord(final int type, final int subType, final String subName,
      final double money, final long time, final int isLastGroup, final int isBackup,
      final String billId) {
    // Checked before acquiring the shared statement, so a misuse fails before anything is bound.
    __db.assertNotSuspendingTransaction();
    // acquire hands back the cached compiled statement when no other call holds it, or a new one
    // otherwise; earlier bindings may still be present, so every placeholder is rebound below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRecord.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, type);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, subType);
    _argIndex = 3;
    // subName may be null and is then stored as SQL NULL in sub_type_name, which makes the row
    // unreachable by the sub-type deletes that match on that column.
    if (subName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, subName);
    }
    _argIndex = 4;
    _stmt.bindDouble(_argIndex, money);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, isLastGroup);
    _argIndex = 7;
    _stmt.bindLong(_argIndex, isBackup);
    _argIndex = 8;
    // A null key binds NULL, and property_record_id = NULL matches no row, so the update changes
    // nothing.
    if (billId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, billId);
    }
    // The update runs in its own transaction; if executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the holder in finally, after the transaction ends, so the next
      // caller can reuse it even after a failure.
      __preparedStmtOfUpdateRecord.release(_stmt);
    }
  }

  // Clears is_last_group on every row of the property and sets is_backup on them to the given
  // value. Afterwards the last-group readers (findGroupIdByPropertyId, findLastGroupByPropertyId,
  // findLastGroupByIds, findByPropertyIdBeforeDate, findMaxRecordDate) find nothing for this
  // property until some row has is_last_group = 1 again.
  @Override
  public void markNotLastGroup(final int isBackup, final String propertyId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastGroupByPropertyId.acquire();
    int _argIndex = 1;
    // Placeholder 1 is is_backup and placeholder 2 the property id, following the SET-then-WHERE
    // order of the SQL.
    _stmt.bindLong(_argIndex, isBackup);
    _argIndex = 2;
    if (propertyId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, propertyId);
    }
    // One statement in one transaction, so either every row of the property loses the last-group
    // flag or none does.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLastGroupByPropertyId.release(_stmt);
    }
  }

  // Returns a Completable that rewrites the name, remarks and bank card of the property's
  // opera_type 0 rows. Nothing runs at call time; the update runs on each subscription, on the
  // subscriber's thread, using the argument values captured here.
  @Override
  public Completable updateNameRemarkCard(final String propertyName, final String propertyRemarks,
      final String bankCard, final int isBackup, final String propertyId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired inside call, so each subscription takes it, binds it
        // and gives it back on its own.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePropertyInfo.acquire();
        int _argIndex = 1;
        // Each text value may be null and is then stored as NULL, so passing null clears that
        // column rather than leaving it as it was.
        if (propertyName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, propertyName);
        }
        _argIndex = 2;
        if (propertyRemarks == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, propertyRemarks);
        }
        _argIndex = 3;
        if (bankCard == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, bankCard);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, isBackup);
        _argIndex = 5;
        if (propertyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, propertyId);
        }
        // A failure rolls back, and the Completable then ends with that exception as its error.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Void callables must return null; the return sits inside try so the finally block still
          // ends the transaction and releases the statement.
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdatePropertyInfo.release(_stmt);
        }
      }
    });
  }

  // Soft-deletes the rows of one record by setting is_delete to 1 and is_backup to 0, then
  // commits. findDeleted and countNotBackedUp see the row afterwards; the live-row readers stop
  // returning it.
  @Override
  public void markDeletedByRecordId(final String recordId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRecordDeleted.acquire();
    int _argIndex = 1;
    // A null record id binds NULL and flags nothing.
    if (recordId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, recordId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkRecordDeleted.release(_stmt);
    }
  }

  // Soft-deletes every row of one book, resetting is_backup on each so countNotBackedUp includes
  // them.
  @Override
  public void markDeletedByBookId(final String bookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkBookDeleted.acquire();
    int _argIndex = 1;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    // A single UPDATE in one transaction, so a book's rows are flagged together or not at all.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkBookDeleted.release(_stmt);
    }
  }

  // Soft-deletes rows matching a book, a sub type name and a type. The int argument named subType
  // fills the type = ? placeholder, not sub_type, so callers must pass the value stored in the
  // type column.
  @Override
  public void markDeletedByBookSubTypeAndType(final String bookId, final String subName, final int subType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkBookSubTypeDeleted.acquire();
    int _argIndex = 1;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    // A null subName binds NULL and, since sub_type_name = NULL is never true, flags nothing even
    // when book and type match.
    if (subName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, subName);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, subType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkBookSubTypeDeleted.release(_stmt);
    }
  }

  // Soft-deletes every row of one property but leaves is_backup as it is, unlike the record and
  // book variants; a row already backed up stays out of countNotBackedUp.
  @Override
  public void markDeletedByPropertyId(final String propertyId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkPropertyDeleted.acquire();
    int _argIndex = 1;
    if (propertyId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, propertyId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkPropertyDeleted.release(_stmt);
    }
  }

  // Flags as backed up every row that is not deleted and still has is_backup 0, in one statement
  // with nothing to bind. After a commit, countActive returns 0 until some write resets a live
  // row's is_backup.
  @Override
  public void markAllBackedUp() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfBackupAll.acquire();
    // The transaction makes the change all-or-nothing across the affected rows.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfBackupAll.release(_stmt);
    }
  }

  // Runs the superclass saveRecord inside one transaction, so every write it makes through this
  // DAO joins that transaction and commits together, and an exception from it rolls them all back
  // before it reaches the caller.
  @Override
  public void saveRecord(final PropertyEntity entity, final int flag) {
    __db.beginTransaction();
    try {
      // Methods called from the superclass that begin their own transaction nest into this one; an
      // inner failure also marks this outer transaction as failed.
      super.saveRecord(entity, flag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Hard-deletes every row of the table in one transaction; unlike the mark methods, the removed
  // rows leave no trace for findDeleted or the counts.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Counts rows with is_backup = 0, deleted or not, so soft-deleted rows that reset is_backup are
  // included. For example, 3 live pending rows plus 2 rows flagged by markDeletedByRecordId give
  // 5.
  @Override
  public int countNotBackedUp() {
    final String _sql = "SELECT count(id) FROM property WHERE is_backup = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count() with no GROUP BY always yields exactly one row, so the else branch only covers an
      // empty cursor and returns 0.
      if (_cursor.moveToFirst()) {
        // Column 0 is the single count(id) value; count(id) leaves out rows whose id is NULL.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows that are both not backed up and not deleted, which is the same set
  // findNotDeletedNotBackup returns and markAllBackedUp flags. With the earlier example of 3 live
  // pending rows and 2 soft-deleted ones, this returns 3 while countNotBackedUp returns 5.
  @Override
  public int countActive() {
    final String _sql = "SELECT count(id) FROM property WHERE is_backup = 0 AND is_delete = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the superclass syncFromServer with both lists inside one transaction, so its reads and
  // writes through this DAO either all commit or all roll back if it throws.
  @Override
  public void syncFromServer(final List<ServerPropertyEntity> serverList,
      final List<ServerPropertyEntity> localAllProperty) {
    __db.beginTransaction();
    try {
      // Both lists are passed through unchanged; what the superclass does with them decides which
      // of this class's methods run inside the transaction.
      super.syncFromServer(serverList, localAllProperty);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Synchronously stores one entity with insert-or-replace semantics inside its own transaction;
  // an id of 0 becomes NULL through the SQL's nullif.
  @Override
  public void upsert(final PropertyEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds all 36 columns from the entity; a failing insert skips
      // setTransactionSuccessful, so endTransaction rolls it back.
      __insertionAdapterOfPropertyEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Hard-deletes all rows of one book; a null book id binds NULL and removes nothing.
  @Override
  public void deleteByBookId(final String bookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBookId.acquire();
    int _argIndex = 1;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByBookId.release(_stmt);
    }
  }

  // Hard-deletes rows matching book, sub type name and type; as in the mark variant, the int named
  // subType is bound to the type column.
  @Override
  public void deleteByBookSubTypeAndType(final String bookId, final String subName, final int subType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBookSubType.acquire();
    int _argIndex = 1;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    if (subName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, subName);
    }
    _argIndex = 3;
    // Third placeholder is the type column, per the SQL order book_id, sub_type_name, type.
    _stmt.bindLong(_argIndex, subType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByBookSubType.release(_stmt);
    }
  }

  // Hard-deletes all rows of one property, live or soft-deleted, in its own transaction.
  @Override
  public void deleteByPropertyId(final String propertyId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPropertyId.acquire();
    int _argIndex = 1;
    if (propertyId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, propertyId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPropertyId.release(_stmt);
    }
  }

  // Hard-deletes the rows of every listed property with one statement. Its SQL text depends on the
  // list length, so it is compiled fresh on each call with compileStatement instead of using a
  // shared holder; for ["p1","p2"] the text ends "in (?,?)". An empty list yields "in ()", which
  // deletes nothing.
  @Override
  public void deleteByPropertyIds(final List<String> propertyIds) {
    // Checked before the statement is compiled, so misuse fails before any SQL is built.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM property WHERE property_id in (");
    final int _inputSize = propertyIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids are bound from index 1 in list order; a null element binds NULL and matches no row.
    for (String _item : propertyIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The whole list is deleted in one statement and one transaction, so either every matching row
    // goes or none does.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Hard-deletes the rows of one record id in its own transaction; a null id removes nothing.
  @Override
  public void deleteByRecordId(final String recordId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRecordId.acquire();
    int _argIndex = 1;
    if (recordId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, recordId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByRecordId.release(_stmt);
    }
  }

  // Hard-deletes the rows of every listed record id with one statement built to the list's size;
  // ["r1"] gives "property_record_id in (?)" and an empty list deletes nothing.
  @Override
  public void deleteByRecordIds(final List<String> recordIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM property WHERE property_record_id in (");
    final int _inputSize = recordIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Each id takes the next placeholder index; duplicate ids only repeat a placeholder.
    for (String _item : recordIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Runs in its own transaction, so a failure leaves all listed records in place.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the row for one record id, or null when none matches. Only the first cursor row is
  // read; if several rows share the record id, the SQL has no ORDER BY to fix which one that is.
  @Override
  public PropertyEntity findByRecordId(final String recordId) {
    final String _sql = "SELECT * FROM property WHERE property_record_id = ?";
    // One argument: the record id, or NULL, which matches nothing and makes the method return
    // null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (recordId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, recordId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
      final int _cursorIndexOfPropertyRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_record_id");
      final int _cursorIndexOfPropertyGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_group_id");
      final int _cursorIndexOfPropertyName = CursorUtil.getColumnIndexOrThrow(_cursor, "property_name");
      final int _cursorIndexOfPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "property_type");
      final int _cursorIndexOfPropertySubType = CursorUtil.getColumnIndexOrThrow(_cursor, "property_sub_type");
      final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "opera_type");
      final int _cursorIndexOfPropertyRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "property_remarks");
      final int _cursorIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
      final int _cursorIndexOfAdjustMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust_money");
      final int _cursorIndexOfRemainMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "remain_money");
      final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfIsLastGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_group");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfBankCard = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_card");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
      final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
      final int _cursorIndexOfExtra11 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra11");
      final int _cursorIndexOfExtra12 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra12");
      final int _cursorIndexOfExtra13 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra13");
      final int _cursorIndexOfExtra14 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra14");
      // The result is declared final and assigned on both branches, so every path returns either a
      // filled entity or null.
      final PropertyEntity _result;
      // moveToFirst returns false on an empty result, which takes the else branch and returns
      // null.
      if (_cursor.moveToFirst()) {
        _result = new PropertyEntity();
        // Same field-by-field copy as the list readers, applied to the single first row only.
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfPropertyId)) {
          _result.propertyId = null;
        } else {
          _result.propertyId = _cursor.getString(_cursorIndexOfPropertyId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyRecordId)) {
          _result.propertyRecordId = null;
        } else {
          _result.propertyRecordId = _cursor.getString(_cursorIndexOfPropertyRecordId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyGroupId)) {
          _result.propertyGroupId = null;
        } else {
          _result.propertyGroupId = _cursor.getString(_cursorIndexOfPropertyGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyName)) {
          _result.propertyName = null;
        } else {
          _result.propertyName = _cursor.getString(_cursorIndexOfPropertyName);
        }
        _result.propertyType = _cursor.getInt(_cursorIndexOfPropertyType);
        _result.propertySubType = _cursor.getInt(_cursorIndexOfPropertySubType);
        _result.operationType = _cursor.getInt(_cursorIndexOfOperationType);
        if (_cursor.isNull(_cursorIndexOfPropertyRemarks)) {
          _result.propertyRemarks = null;
        } else {
          _result.propertyRemarks = _cursor.getString(_cursorIndexOfPropertyRemarks);
        }
        if (_cursor.isNull(_cursorIndexOfBillId)) {
          _result.billId = null;
        } else {
          _result.billId = _cursor.getString(_cursorIndexOfBillId);
        }
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _result.bookId = null;
        } else {
          _result.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _result.type = _cursor.getInt(_cursorIndexOfType);
        _result.subType = _cursor.getInt(_cursorIndexOfSubType);
        if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
          _result.subTypeName = null;
        } else {
          _result.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
        }
        _result.adjustMoney = _cursor.getDouble(_cursorIndexOfAdjustMoney);
        _result.remainMoney = _cursor.getDouble(_cursorIndexOfRemainMoney);
        _result.recordDate = _cursor.getLong(_cursorIndexOfRecordDate);
        _result.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _result.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        _result.isLastGroup = _cursor.getInt(_cursorIndexOfIsLastGroup);
        _result.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        if (_cursor.isNull(_cursorIndexOfBankCard)) {
          _result.bankCard = null;
        } else {
          _result.bankCard = _cursor.getString(_cursorIndexOfBankCard);
        }
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _result.extra1 = null;
        } else {
          _result.extra1 = _cursor.getString(_cursorIndexOfExtra1);
        }
        if (_cursor.isNull(_cursorIndexOfExtra2)) {
          _result.extra2 = null;
        } else {
          _result.extra2 = _cursor.getString(_cursorIndexOfExtra2);
        }
        if (_cursor.isNull(_cursorIndexOfExtra3)) {
          _result.extra3 = null;
        } else {
          _result.extra3 = _cursor.getString(_cursorIndexOfExtra3);
        }
        if (_cursor.isNull(_cursorIndexOfExtra4)) {
          _result.extra4 = null;
        } else {
          _result.extra4 = _cursor.getString(_cursorIndexOfExtra4);
        }
        if (_cursor.isNull(_cursorIndexOfExtra5)) {
          _result.extra5 = null;
        } else {
          _result.extra5 = _cursor.getString(_cursorIndexOfExtra5);
        }
        if (_cursor.isNull(_cursorIndexOfExtra6)) {
          _result.extra6 = null;
        } else {
          _result.extra6 = _cursor.getString(_cursorIndexOfExtra6);
        }
        if (_cursor.isNull(_cursorIndexOfExtra7)) {
          _result.extra7 = null;
        } else {
          _result.extra7 = _cursor.getString(_cursorIndexOfExtra7);
        }
        if (_cursor.isNull(_cursorIndexOfExtra8)) {
          _result.extra8 = null;
        } else {
          _result.extra8 = _cursor.getString(_cursorIndexOfExtra8);
        }
        if (_cursor.isNull(_cursorIndexOfExtra9)) {
          _result.extra9 = null;
        } else {
          _result.extra9 = _cursor.getString(_cursorIndexOfExtra9);
        }
        if (_cursor.isNull(_cursorIndexOfExtra10)) {
          _result.extra10 = null;
        } else {
          _result.extra10 = _cursor.getString(_cursorIndexOfExtra10);
        }
        _result.extra11 = _cursor.getLong(_cursorIndexOfExtra11);
        _result.extra12 = _cursor.getLong(_cursorIndexOfExtra12);
        _result.extra13 = _cursor.getInt(_cursorIndexOfExtra13);
        _result.extra14 = _cursor.getInt(_cursorIndexOfExtra14);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the not-deleted rows of one property, whatever their opera_type, last-group or backup
  // flags; a null id counts 0.
  @Override
  public int countByPropertyId(final String propertyId) {
    final String _sql = "SELECT count(id) FROM property WHERE property_id = ? AND is_delete = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (propertyId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, propertyId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The aggregate returns one row even when nothing matches, with a count of 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns property_group_id from the first row of the property that is last-group, not deleted
  // and opera_type 0. A null comes back both when no row matches and when the matching row's group
  // id is NULL, so callers cannot tell those two apart.
  @Override
  public String findGroupIdByPropertyId(final String propertyId) {
    final String _sql = "SELECT property_group_id FROM property WHERE property_id = ? AND is_last_group = 1 AND is_delete = 0 AND opera_type = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (propertyId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, propertyId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read and the SQL has no ORDER BY; if several rows qualify, which one
      // is read is not fixed.
      if (_cursor.moveToFirst()) {
        // Column 0 is the single selected column, property_group_id.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one last-group, opera_type 0 row of the property whose record_date is at or before
  // time, or null. The bound is inclusive: with rows dated 100 and 200, time 150 matches only the
  // first, while time 200 matches both, and LIMIT 1 with no ORDER BY then does not fix which one
  // comes back. Deleted rows are not filtered out.
  @Override
  public PropertyEntity findByPropertyIdBeforeDate(final String propertyId, final long time) {
    final String _sql = "SELECT * FROM property WHERE property_id = ? AND record_date <= ? AND is_last_group = 1 AND opera_type = 0 LIMIT 1";
    // Two arguments: the property id at index 1 and the time at index 2, matching their order in
    // the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (propertyId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, propertyId);
    }
    // time is compared directly with the stored record_date long, so both must use the same unit
    // and origin.
    _statement.bindLong(2, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
      final int _cursorIndexOfPropertyRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_record_id");
      final int _cursorIndexOfPropertyGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_group_id");
      final int _cursorIndexOfPropertyName = CursorUtil.getColumnIndexOrThrow(_cursor, "property_name");
      final int _cursorIndexOfPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "property_type");
      final int _cursorIndexOfPropertySubType = CursorUtil.getColumnIndexOrThrow(_cursor, "property_sub_type");
      final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "opera_type");
      final int _cursorIndexOfPropertyRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "property_remarks");
      final int _cursorIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
      final int _cursorIndexOfAdjustMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust_money");
      final int _cursorIndexOfRemainMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "remain_money");
      final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfIsLastGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_group");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfBankCard = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_card");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
      final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
      final int _cursorIndexOfExtra11 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra11");
      final int _cursorIndexOfExtra12 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra12");
      final int _cursorIndexOfExtra13 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra13");
      final int _cursorIndexOfExtra14 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra14");
      // At most one row can come back because of LIMIT 1; with none, the method returns null.
      final PropertyEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new PropertyEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfPropertyId)) {
          _result.propertyId = null;
        } else {
          _result.propertyId = _cursor.getString(_cursorIndexOfPropertyId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyRecordId)) {
          _result.propertyRecordId = null;
        } else {
          _result.propertyRecordId = _cursor.getString(_cursorIndexOfPropertyRecordId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyGroupId)) {
          _result.propertyGroupId = null;
        } else {
          _result.propertyGroupId = _cursor.getString(_cursorIndexOfPropertyGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyName)) {
          _result.propertyName = null;
        } else {
          _result.propertyName = _cursor.getString(_cursorIndexOfPropertyName);
        }
        _result.propertyType = _cursor.getInt(_cursorIndexOfPropertyType);
        _result.propertySubType = _cursor.getInt(_cursorIndexOfPropertySubType);
        _result.operationType = _cursor.getInt(_cursorIndexOfOperationType);
        if (_cursor.isNull(_cursorIndexOfPropertyRemarks)) {
          _result.propertyRemarks = null;
        } else {
          _result.propertyRemarks = _cursor.getString(_cursorIndexOfPropertyRemarks);
        }
        if (_cursor.isNull(_cursorIndexOfBillId)) {
          _result.billId = null;
        } else {
          _result.billId = _cursor.getString(_cursorIndexOfBillId);
        }
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _result.bookId = null;
        } else {
          _result.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _result.type = _cursor.getInt(_cursorIndexOfType);
        _result.subType = _cursor.getInt(_cursorIndexOfSubType);
        if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
          _result.subTypeName = null;
        } else {
          _result.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
        }
        _result.adjustMoney = _cursor.getDouble(_cursorIndexOfAdjustMoney);
        _result.remainMoney = _cursor.getDouble(_cursorIndexOfRemainMoney);
        _result.recordDate = _cursor.getLong(_cursorIndexOfRecordDate);
        _result.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _result.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        _result.isLastGroup = _cursor.getInt(_cursorIndexOfIsLastGroup);
        _result.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        if (_cursor.isNull(_cursorIndexOfBankCard)) {
          _result.bankCard = null;
        } else {
          _result.bankCard = _cursor.getString(_cursorIndexOfBankCard);
        }
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _result.extra1 = null;
        } else {
          _result.extra1 = _cursor.getString(_cursorIndexOfExtra1);
        }
        if (_cursor.isNull(_cursorIndexOfExtra2)) {
          _result.extra2 = null;
        } else {
          _result.extra2 = _cursor.getString(_cursorIndexOfExtra2);
        }
        if (_cursor.isNull(_cursorIndexOfExtra3)) {
          _result.extra3 = null;
        } else {
          _result.extra3 = _cursor.getString(_cursorIndexOfExtra3);
        }
        if (_cursor.isNull(_cursorIndexOfExtra4)) {
          _result.extra4 = null;
        } else {
          _result.extra4 = _cursor.getString(_cursorIndexOfExtra4);
        }
        if (_cursor.isNull(_cursorIndexOfExtra5)) {
          _result.extra5 = null;
        } else {
          _result.extra5 = _cursor.getString(_cursorIndexOfExtra5);
        }
        if (_cursor.isNull(_cursorIndexOfExtra6)) {
          _result.extra6 = null;
        } else {
          _result.extra6 = _cursor.getString(_cursorIndexOfExtra6);
        }
        if (_cursor.isNull(_cursorIndexOfExtra7)) {
          _result.extra7 = null;
        } else {
          _result.extra7 = _cursor.getString(_cursorIndexOfExtra7);
        }
        if (_cursor.isNull(_cursorIndexOfExtra8)) {
          _result.extra8 = null;
        } else {
          _result.extra8 = _cursor.getString(_cursorIndexOfExtra8);
        }
        if (_cursor.isNull(_cursorIndexOfExtra9)) {
          _result.extra9 = null;
        } else {
          _result.extra9 = _cursor.getString(_cursorIndexOfExtra9);
        }
        if (_cursor.isNull(_cursorIndexOfExtra10)) {
          _result.extra10 = null;
        } else {
          _result.extra10 = _cursor.getString(_cursorIndexOfExtra10);
        }
        _result.extra11 = _cursor.getLong(_cursorIndexOfExtra11);
        _result.extra12 = _cursor.getLong(_cursorIndexOfExtra12);
        _result.extra13 = _cursor.getInt(_cursorIndexOfExtra13);
        _result.extra14 = _cursor.getInt(_cursorIndexOfExtra14);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds the property that owns the given record and returns the largest record_date among that
  // property's last-group rows, deleted ones included. With last-group rows dated 100 and 250, it
  // returns 250.
  @Override
  public long findMaxRecordDate(final String recordId) {
    // The inner SELECT yields the property_id of the first row with the record id; if none exists
    // it yields NULL, and property_id = NULL matches nothing.
    final String _sql = "SELECT max(record_date) FROM property WHERE property_id = (SELECT property_id FROM property WHERE property_record_id = ?) AND is_last_group = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (recordId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, recordId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // max() always returns one row; when no row matches, its value is NULL, and an Android
      // cursor reads that as 0 here.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // An empty cursor also gives 0, so a result of 0 means either no matching rows or a stored
        // date of 0.
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same SQL and mapping as findByRecordId, returning the first row for the record id or
  // null.
  @Override
  public PropertyEntity findEntityByRecordId(final String recordId) {
    final String _sql = "SELECT * FROM property WHERE property_record_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (recordId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, recordId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
      final int _cursorIndexOfPropertyRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_record_id");
      final int _cursorIndexOfPropertyGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_group_id");
      final int _cursorIndexOfPropertyName = CursorUtil.getColumnIndexOrThrow(_cursor, "property_name");
      final int _cursorIndexOfPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "property_type");
      final int _cursorIndexOfPropertySubType = CursorUtil.getColumnIndexOrThrow(_cursor, "property_sub_type");
      final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "opera_type");
      final int _cursorIndexOfPropertyRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "property_remarks");
      final int _cursorIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
      final int _cursorIndexOfAdjustMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust_money");
      final int _cursorIndexOfRemainMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "remain_money");
      final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfIsLastGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_group");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfBankCard = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_card");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
      final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
      final int _cursorIndexOfExtra11 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra11");
      final int _cursorIndexOfExtra12 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra12");
      final int _cursorIndexOfExtra13 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra13");
      final int _cursorIndexOfExtra14 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra14");
      final PropertyEntity _result;
      // When the record id is absent, the else branch returns null instead of an empty entity.
      if (_cursor.moveToFirst()) {
        _result = new PropertyEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfPropertyId)) {
          _result.propertyId = null;
        } else {
          _result.propertyId = _cursor.getString(_cursorIndexOfPropertyId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyRecordId)) {
          _result.propertyRecordId = null;
        } else {
          _result.propertyRecordId = _cursor.getString(_cursorIndexOfPropertyRecordId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyGroupId)) {
          _result.propertyGroupId = null;
        } else {
          _result.propertyGroupId = _cursor.getString(_cursorIndexOfPropertyGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyName)) {
          _result.propertyName = null;
        } else {
          _result.propertyName = _cursor.getString(_cursorIndexOfPropertyName);
        }
        _result.propertyType = _cursor.getInt(_cursorIndexOfPropertyType);
        _result.propertySubType = _cursor.getInt(_cursorIndexOfPropertySubType);
        _result.operationType = _cursor.getInt(_cursorIndexOfOperationType);
        if (_cursor.isNull(_cursorIndexOfPropertyRemarks)) {
          _result.propertyRemarks = null;
        } else {
          _result.propertyRemarks = _cursor.getString(_cursorIndexOfPropertyRemarks);
        }
        if (_cursor.isNull(_cursorIndexOfBillId)) {
          _result.billId = null;
        } else {
          _result.billId = _cursor.getString(_cursorIndexOfBillId);
        }
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _result.bookId = null;
        } else {
          _result.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _result.type = _cursor.getInt(_cursorIndexOfType);
        _result.subType = _cursor.getInt(_cursorIndexOfSubType);
        if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
          _result.subTypeName = null;
        } else {
          _result.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
        }
        _result.adjustMoney = _cursor.getDouble(_cursorIndexOfAdjustMoney);
        _result.remainMoney = _cursor.getDouble(_cursorIndexOfRemainMoney);
        _result.recordDate = _cursor.getLong(_cursorIndexOfRecordDate);
        _result.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _result.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        _result.isLastGroup = _cursor.getInt(_cursorIndexOfIsLastGroup);
        _result.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        if (_cursor.isNull(_cursorIndexOfBankCard)) {
          _result.bankCard = null;
        } else {
          _result.bankCard = _cursor.getString(_cursorIndexOfBankCard);
        }
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _result.extra1 = null;
        } else {
          _result.extra1 = _cursor.getString(_cursorIndexOfExtra1);
        }
        if (_cursor.isNull(_cursorIndexOfExtra2)) {
          _result.extra2 = null;
        } else {
          _result.extra2 = _cursor.getString(_cursorIndexOfExtra2);
        }
        if (_cursor.isNull(_cursorIndexOfExtra3)) {
          _result.extra3 = null;
        } else {
          _result.extra3 = _cursor.getString(_cursorIndexOfExtra3);
        }
        if (_cursor.isNull(_cursorIndexOfExtra4)) {
          _result.extra4 = null;
        } else {
          _result.extra4 = _cursor.getString(_cursorIndexOfExtra4);
        }
        if (_cursor.isNull(_cursorIndexOfExtra5)) {
          _result.extra5 = null;
        } else {
          _result.extra5 = _cursor.getString(_cursorIndexOfExtra5);
        }
        if (_cursor.isNull(_cursorIndexOfExtra6)) {
          _result.extra6 = null;
        } else {
          _result.extra6 = _cursor.getString(_cursorIndexOfExtra6);
        }
        if (_cursor.isNull(_cursorIndexOfExtra7)) {
          _result.extra7 = null;
        } else {
          _result.extra7 = _cursor.getString(_cursorIndexOfExtra7);
        }
        if (_cursor.isNull(_cursorIndexOfExtra8)) {
          _result.extra8 = null;
        } else {
          _result.extra8 = _cursor.getString(_cursorIndexOfExtra8);
        }
        if (_cursor.isNull(_cursorIndexOfExtra9)) {
          _result.extra9 = null;
        } else {
          _result.extra9 = _cursor.getString(_cursorIndexOfExtra9);
        }
        if (_cursor.isNull(_cursorIndexOfExtra10)) {
          _result.extra10 = null;
        } else {
          _result.extra10 = _cursor.getString(_cursorIndexOfExtra10);
        }
        _result.extra11 = _cursor.getLong(_cursorIndexOfExtra11);
        _result.extra12 = _cursor.getLong(_cursorIndexOfExtra12);
        _result.extra13 = _cursor.getInt(_cursorIndexOfExtra13);
        _result.extra14 = _cursor.getInt(_cursorIndexOfExtra14);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one row belonging to the same property as the given record, restricted to rows whose
  // create_date is above 0, or null. The property is found through the inner SELECT; the result is
  // the first cursor row, and with no ORDER BY the SQL does not fix which qualifying row that is.
  // Deleted rows are not excluded.
  @Override
  public PropertyEntity findFirstCreatedByRecordId(final String recordId) {
    // If the record id is unknown the inner SELECT gives NULL, nothing matches and the method
    // returns null.
    final String _sql = "SELECT * FROM property WHERE property_id = (SELECT property_id FROM property WHERE property_record_id = ?) AND create_date > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (recordId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, recordId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
      final int _cursorIndexOfPropertyRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_record_id");
      final int _cursorIndexOfPropertyGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_group_id");
      final int _cursorIndexOfPropertyName = CursorUtil.getColumnIndexOrThrow(_cursor, "property_name");
      final int _cursorIndexOfPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "property_type");
      final int _cursorIndexOfPropertySubType = CursorUtil.getColumnIndexOrThrow(_cursor, "property_sub_type");
      final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "opera_type");
      final int _cursorIndexOfPropertyRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "property_remarks");
      final int _cursorIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
      final int _cursorIndexOfAdjustMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust_money");
      final int _cursorIndexOfRemainMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "remain_money");
      final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfIsLastGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_group");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfBankCard = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_card");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
      final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
      final int _cursorIndexOfExtra11 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra11");
      final int _cursorIndexOfExtra12 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra12");
      final int _cursorIndexOfExtra13 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra13");
      final int _cursorIndexOfExtra14 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra14");
      final PropertyEntity _result;
      // Only the first row is copied; any other qualifying rows are ignored.
      if (_cursor.moveToFirst()) {
        _result = new PropertyEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfPropertyId)) {
          _result.propertyId = null;
        } else {
          _result.propertyId = _cursor.getString(_cursorIndexOfPropertyId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyRecordId)) {
          _result.propertyRecordId = null;
        } else {
          _result.propertyRecordId = _cursor.getString(_cursorIndexOfPropertyRecordId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyGroupId)) {
          _result.propertyGroupId = null;
        } else {
          _result.propertyGroupId = _cursor.getString(_cursorIndexOfPropertyGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyName)) {
          _result.propertyName = null;
        } else {
          _result.propertyName = _cursor.getString(_cursorIndexOfPropertyName);
        }
        _result.propertyType = _cursor.getInt(_cursorIndexOfPropertyType);
        _result.propertySubType = _cursor.getInt(_cursorIndexOfPropertySubType);
        _result.operationType = _cursor.getInt(_cursorIndexOfOperationType);
        if (_cursor.isNull(_cursorIndexOfPropertyRemarks)) {
          _result.propertyRemarks = null;
        } else {
          _result.propertyRemarks = _cursor.getString(_cursorIndexOfPropertyRemarks);
        }
        if (_cursor.isNull(_cursorIndexOfBillId)) {
          _result.billId = null;
        } else {
          _result.billId = _cursor.getString(_cursorIndexOfBillId);
        }
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _result.bookId = null;
        } else {
          _result.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _result.type = _cursor.getInt(_cursorIndexOfType);
        _result.subType = _cursor.getInt(_cursorIndexOfSubType);
        if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
          _result.subTypeName = null;
        } else {
          _result.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
        }
        _result.adjustMoney = _cursor.getDouble(_cursorIndexOfAdjustMoney);
        _result.remainMoney = _cursor.getDouble(_cursorIndexOfRemainMoney);
        _result.recordDate = _cursor.getLong(_cursorIndexOfRecordDate);
        _result.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _result.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        _result.isLastGroup = _cursor.getInt(_cursorIndexOfIsLastGroup);
        _result.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        if (_cursor.isNull(_cursorIndexOfBankCard)) {
          _result.bankCard = null;
        } else {
          _result.bankCard = _cursor.getString(_cursorIndexOfBankCard);
        }
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _result.extra1 = null;
        } else {
          _result.extra1 = _cursor.getString(_cursorIndexOfExtra1);
        }
        if (_cursor.isNull(_cursorIndexOfExtra2)) {
          _result.extra2 = null;
        } else {
          _result.extra2 = _cursor.getString(_cursorIndexOfExtra2);
        }
        if (_cursor.isNull(_cursorIndexOfExtra3)) {
          _result.extra3 = null;
        } else {
          _result.extra3 = _cursor.getString(_cursorIndexOfExtra3);
        }
        if (_cursor.isNull(_cursorIndexOfExtra4)) {
          _result.extra4 = null;
        } else {
          _result.extra4 = _cursor.getString(_cursorIndexOfExtra4);
        }
        if (_cursor.isNull(_cursorIndexOfExtra5)) {
          _result.extra5 = null;
        } else {
          _result.extra5 = _cursor.getString(_cursorIndexOfExtra5);
        }
        if (_cursor.isNull(_cursorIndexOfExtra6)) {
          _result.extra6 = null;
        } else {
          _result.extra6 = _cursor.getString(_cursorIndexOfExtra6);
        }
        if (_cursor.isNull(_cursorIndexOfExtra7)) {
          _result.extra7 = null;
        } else {
          _result.extra7 = _cursor.getString(_cursorIndexOfExtra7);
        }
        if (_cursor.isNull(_cursorIndexOfExtra8)) {
          _result.extra8 = null;
        } else {
          _result.extra8 = _cursor.getString(_cursorIndexOfExtra8);
        }
        if (_cursor.isNull(_cursorIndexOfExtra9)) {
          _result.extra9 = null;
        } else {
          _result.extra9 = _cursor.getString(_cursorIndexOfExtra9);
        }
        if (_cursor.isNull(_cursorIndexOfExtra10)) {
          _result.extra10 = null;
        } else {
          _result.extra10 = _cursor.getString(_cursorIndexOfExtra10);
        }
        _result.extra11 = _cursor.getLong(_cursorIndexOfExtra11);
        _result.extra12 = _cursor.getLong(_cursorIndexOfExtra12);
        _result.extra13 = _cursor.getInt(_cursorIndexOfExtra13);
        _result.extra14 = _cursor.getInt(_cursorIndexOfExtra14);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Completable that stores one entity with insert-or-replace when subscribed; each
  // subscription writes it again, and any error reaches the subscriber after the rollback.
  @Override
  public Completable insertOrReplace(final PropertyEntity item) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction covers a single insert, so a failure leaves no partial row.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPropertyEntity.insert(item);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Returns a Completable that stores every entity in the list with insert-or-replace inside one
  // transaction when subscribed. One failing entity rolls back the whole list; an empty list
  // commits nothing.
  @Override
  public Completable insertOrReplaceAll(final List<PropertyEntity> items) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter runs its statement once per element in list order, so when two entities
          // clash on a key, the later one replaces the earlier.
          __insertionAdapterOfPropertyEntity.insert(items);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Synchronous form of insertOrReplaceAll: every entity is written with insert-or-replace in one
  // transaction before the method returns.
  @Override
  public void upsertAll(final List<PropertyEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements share this transaction, so an exception on any one leaves none of them
      // stored.
      __insertionAdapterOfPropertyEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Emits the property_id of every row that is not deleted and has a create_date above 0, and
  // emits again on each write to the table. There is no DISTINCT, so a property with three such
  // rows appears three times in one emission.
  @Override
  public Flowable<List<String>> findActivePropertyIds() {
    final String _sql = "SELECT property_id FROM property WHERE is_delete = 0 AND create_date > 0";
    // No arguments: the query is acquired once and kept for the Flowable's whole life.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"property"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the row count; each emission builds a new list.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Column 0 is property_id; a NULL there becomes a null list element rather than being
            // skipped.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Gives the pooled query back once the Callable can no longer run, i.e. when it is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the live rows with a create_date above 0, minus the two property_type values written
  // into the SQL, sorted by create_date descending, and emits again after every write to the
  // table.
  @Override
  public Flowable<List<PropertyEntity>> findActiveSorted() {
    final String _sql = "SELECT * FROM property WHERE is_delete = 0 AND create_date > 0 AND property_type != 600 AND property_type != 700 ORDER BY create_date DESC";
    // The filter values are fixed in the SQL, so the query takes no arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"property"}, new Callable<List<PropertyEntity>>() {
      @Override
      public List<PropertyEntity> call() throws Exception {
        // Runs on the Flowable's worker each time the property table changes, closing the cursor
        // after every run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
          final int _cursorIndexOfPropertyRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_record_id");
          final int _cursorIndexOfPropertyGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_group_id");
          final int _cursorIndexOfPropertyName = CursorUtil.getColumnIndexOrThrow(_cursor, "property_name");
          final int _cursorIndexOfPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "property_type");
          final int _cursorIndexOfPropertySubType = CursorUtil.getColumnIndexOrThrow(_cursor, "property_sub_type");
          final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "opera_type");
          final int _cursorIndexOfPropertyRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "property_remarks");
          final int _cursorIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
          final int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
          final int _cursorIndexOfAdjustMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust_money");
          final int _cursorIndexOfRemainMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "remain_money");
          final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
          final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
          final int _cursorIndexOfIsLastGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_group");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final int _cursorIndexOfBankCard = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_card");
          final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
          final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
          final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
          final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
          final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
          final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
          final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
          final int _cursorIndexOfExtra11 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra11");
          final int _cursorIndexOfExtra12 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra12");
          final int _cursorIndexOfExtra13 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra13");
          final int _cursorIndexOfExtra14 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra14");
          // Rows arrive already sorted by the SQL, and the list keeps that order.
          final List<PropertyEntity> _result = new ArrayList<PropertyEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PropertyEntity _item;
            _item = new PropertyEntity();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfPropertyId)) {
              _item.propertyId = null;
            } else {
              _item.propertyId = _cursor.getString(_cursorIndexOfPropertyId);
            }
            if (_cursor.isNull(_cursorIndexOfPropertyRecordId)) {
              _item.propertyRecordId = null;
            } else {
              _item.propertyRecordId = _cursor.getString(_cursorIndexOfPropertyRecordId);
            }
            if (_cursor.isNull(_cursorIndexOfPropertyGroupId)) {
              _item.propertyGroupId = null;
            } else {
              _item.propertyGroupId = _cursor.getString(_cursorIndexOfPropertyGroupId);
            }
            if (_cursor.isNull(_cursorIndexOfPropertyName)) {
              _item.propertyName = null;
            } else {
              _item.propertyName = _cursor.getString(_cursorIndexOfPropertyName);
            }
            _item.propertyType = _cursor.getInt(_cursorIndexOfPropertyType);
            _item.propertySubType = _cursor.getInt(_cursorIndexOfPropertySubType);
            _item.operationType = _cursor.getInt(_cursorIndexOfOperationType);
            if (_cursor.isNull(_cursorIndexOfPropertyRemarks)) {
              _item.propertyRemarks = null;
            } else {
              _item.propertyRemarks = _cursor.getString(_cursorIndexOfPropertyRemarks);
            }
            if (_cursor.isNull(_cursorIndexOfBillId)) {
              _item.billId = null;
            } else {
              _item.billId = _cursor.getString(_cursorIndexOfBillId);
            }
            if (_cursor.isNull(_cursorIndexOfBookId)) {
              _item.bookId = null;
            } else {
              _item.bookId = _cursor.getString(_cursorIndexOfBookId);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            _item.subType = _cursor.getInt(_cursorIndexOfSubType);
            if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
              _item.subTypeName = null;
            } else {
              _item.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
            }
            _item.adjustMoney = _cursor.getDouble(_cursorIndexOfAdjustMoney);
            _item.remainMoney = _cursor.getDouble(_cursorIndexOfRemainMoney);
            _item.recordDate = _cursor.getLong(_cursorIndexOfRecordDate);
            _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
            _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
            _item.isLastGroup = _cursor.getInt(_cursorIndexOfIsLastGroup);
            _item.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            if (_cursor.isNull(_cursorIndexOfBankCard)) {
              _item.bankCard = null;
            } else {
              _item.bankCard = _cursor.getString(_cursorIndexOfBankCard);
            }
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _item.extra1 = null;
            } else {
              _item.extra1 = _cursor.getString(_cursorIndexOfExtra1);
            }
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _item.extra2 = null;
            } else {
              _item.extra2 = _cursor.getString(_cursorIndexOfExtra2);
            }
            if (_cursor.isNull(_cursorIndexOfExtra3)) {
              _item.extra3 = null;
            } else {
              _item.extra3 = _cursor.getString(_cursorIndexOfExtra3);
            }
            if (_cursor.isNull(_cursorIndexOfExtra4)) {
              _item.extra4 = null;
            } else {
              _item.extra4 = _cursor.getString(_cursorIndexOfExtra4);
            }
            if (_cursor.isNull(_cursorIndexOfExtra5)) {
              _item.extra5 = null;
            } else {
              _item.extra5 = _cursor.getString(_cursorIndexOfExtra5);
            }
            if (_cursor.isNull(_cursorIndexOfExtra6)) {
              _item.extra6 = null;
            } else {
              _item.extra6 = _cursor.getString(_cursorIndexOfExtra6);
            }
            if (_cursor.isNull(_cursorIndexOfExtra7)) {
              _item.extra7 = null;
            } else {
              _item.extra7 = _cursor.getString(_cursorIndexOfExtra7);
            }
            if (_cursor.isNull(_cursorIndexOfExtra8)) {
              _item.extra8 = null;
            } else {
              _item.extra8 = _cursor.getString(_cursorIndexOfExtra8);
            }
            if (_cursor.isNull(_cursorIndexOfExtra9)) {
              _item.extra9 = null;
            } else {
              _item.extra9 = _cursor.getString(_cursorIndexOfExtra9);
            }
            if (_cursor.isNull(_cursorIndexOfExtra10)) {
              _item.extra10 = null;
            } else {
              _item.extra10 = _cursor.getString(_cursorIndexOfExtra10);
            }
            _item.extra11 = _cursor.getLong(_cursorIndexOfExtra11);
            _item.extra12 = _cursor.getLong(_cursorIndexOfExtra12);
            _item.extra13 = _cursor.getInt(_cursorIndexOfExtra13);
            _item.extra14 = _cursor.getInt(_cursorIndexOfExtra14);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The kept query object is given back only when this Callable is finalized, since every
      // re-run needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same observable query as findActiveSorted without the property_type filter: every live row
  // with create_date above 0, sorted by create_date descending and re-emitted on each table write.
  @Override
  public Flowable<List<PropertyEntity>> findActiveByCreateDate() {
    final String _sql = "SELECT * FROM property WHERE is_delete = 0 AND create_date > 0 ORDER BY create_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"property"}, new Callable<List<PropertyEntity>>() {
      @Override
      public List<PropertyEntity> call() throws Exception {
        // Each run opens a new cursor on the same pooled query and maps it into a fresh list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
          final int _cursorIndexOfPropertyRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_record_id");
          final int _cursorIndexOfPropertyGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_group_id");
          final int _cursorIndexOfPropertyName = CursorUtil.getColumnIndexOrThrow(_cursor, "property_name");
          final int _cursorIndexOfPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "property_type");
          final int _cursorIndexOfPropertySubType = CursorUtil.getColumnIndexOrThrow(_cursor, "property_sub_type");
          final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "opera_type");
          final int _cursorIndexOfPropertyRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "property_remarks");
          final int _cursorIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
          final int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
          final int _cursorIndexOfAdjustMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust_money");
          final int _cursorIndexOfRemainMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "remain_money");
          final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
          final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
          final int _cursorIndexOfIsLastGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_group");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final int _cursorIndexOfBankCard = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_card");
          final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
          final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
          final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
          final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
          final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
          final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
          final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
          final int _cursorIndexOfExtra11 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra11");
          final int _cursorIndexOfExtra12 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra12");
          final int _cursorIndexOfExtra13 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra13");
          final int _cursorIndexOfExtra14 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra14");
          // The list holds one entity per row in create_date descending order; rows with equal
          // create_date have no fixed relative order.
          final List<PropertyEntity> _result = new ArrayList<PropertyEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PropertyEntity _item;
            _item = new PropertyEntity();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfPropertyId)) {
              _item.propertyId = null;
            } else {
              _item.propertyId = _cursor.getString(_cursorIndexOfPropertyId);
            }
            if (_cursor.isNull(_cursorIndexOfPropertyRecordId)) {
              _item.propertyRecordId = null;
            } else {
              _item.propertyRecordId = _cursor.getString(_cursorIndexOfPropertyRecordId);
            }
            if (_cursor.isNull(_cursorIndexOfPropertyGroupId)) {
              _item.propertyGroupId = null;
            } else {
              _item.propertyGroupId = _cursor.getString(_cursorIndexOfPropertyGroupId);
            }
            if (_cursor.isNull(_cursorIndexOfPropertyName)) {
              _item.propertyName = null;
            } else {
              _item.propertyName = _cursor.getString(_cursorIndexOfPropertyName);
            }
            _item.propertyType = _cursor.getInt(_cursorIndexOfPropertyType);
            _item.propertySubType = _cursor.getInt(_cursorIndexOfPropertySubType);
            _item.operationType = _cursor.getInt(_cursorIndexOfOperationType);
            if (_cursor.isNull(_cursorIndexOfPropertyRemarks)) {
              _item.propertyRemarks = null;
            } else {
              _item.propertyRemarks = _cursor.getString(_cursorIndexOfPropertyRemarks);
            }
            if (_cursor.isNull(_cursorIndexOfBillId)) {
              _item.billId = null;
            } else {
              _item.billId = _cursor.getString(_cursorIndexOfBillId);
            }
            if (_cursor.isNull(_cursorIndexOfBookId)) {
              _item.bookId = null;
            } else {
              _item.bookId = _cursor.getString(_cursorIndexOfBookId);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            _item.subType = _cursor.getInt(_cursorIndexOfSubType);
            if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
              _item.subTypeName = null;
            } else {
              _item.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
            }
            _item.adjustMoney = _cursor.getDouble(_cursorIndexOfAdjustMoney);
            _item.remainMoney = _cursor.getDouble(_cursorIndexOfRemainMoney);
            _item.recordDate = _cursor.getLong(_cursorIndexOfRecordDate);
            _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
            _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
            _item.isLastGroup = _cursor.getInt(_cursorIndexOfIsLastGroup);
            _item.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            if (_cursor.isNull(_cursorIndexOfBankCard)) {
              _item.bankCard = null;
            } else {
              _item.bankCard = _cursor.getString(_cursorIndexOfBankCard);
            }
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _item.extra1 = null;
            } else {
              _item.extra1 = _cursor.getString(_cursorIndexOfExtra1);
            }
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _item.extra2 = null;
            } else {
              _item.extra2 = _cursor.getString(_cursorIndexOfExtra2);
            }
            if (_cursor.isNull(_cursorIndexOfExtra3)) {
              _item.extra3 = null;
            } else {
              _item.extra3 = _cursor.getString(_cursorIndexOfExtra3);
            }
            if (_cursor.isNull(_cursorIndexOfExtra4)) {
              _item.extra4 = null;
            } else {
              _item.extra4 = _cursor.getString(_cursorIndexOfExtra4);
            }
            if (_cursor.isNull(_cursorIndexOfExtra5)) {
              _item.extra5 = null;
            } else {
              _item.extra5 = _cursor.getString(_cursorIndexOfExtra5);
            }
            if (_cursor.isNull(_cursorIndexOfExtra6)) {
              _item.extra6 = null;
            } else {
              _item.extra6 = _cursor.getString(_cursorIndexOfExtra6);
            }
            if (_cursor.isNull(_cursorIndexOfExtra7)) {
              _item.extra7 = null;
            } else {
              _item.extra7 = _cursor.getString(_cursorIndexOfExtra7);
            }
            if (_cursor.isNull(_cursorIndexOfExtra8)) {
              _item.extra8 = null;
            } else {
              _item.extra8 = _cursor.getString(_cursorIndexOfExtra8);
            }
            if (_cursor.isNull(_cursorIndexOfExtra9)) {
              _item.extra9 = null;
            } else {
              _item.extra9 = _cursor.getString(_cursorIndexOfExtra9);
            }
            if (_cursor.isNull(_cursorIndexOfExtra10)) {
              _item.extra10 = null;
            } else {
              _item.extra10 = _cursor.getString(_cursorIndexOfExtra10);
            }
            _item.extra11 = _cursor.getLong(_cursorIndexOfExtra11);
            _item.extra12 = _cursor.getLong(_cursorIndexOfExtra12);
            _item.extra13 = _cursor.getInt(_cursorIndexOfExtra13);
            _item.extra14 = _cursor.getInt(_cursorIndexOfExtra14);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As with the other Flowables, the query's lifetime follows the Callable, not a single
      // subscription run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every last-group row of one property, with no filter on is_delete or opera_type and no
  // ORDER BY. After markNotLastGroup for the same id, this returns an empty list until some row is
  // marked last-group again.
  @Override
  public List<PropertyEntity> findLastGroupByPropertyId(final String propertyId) {
    final String _sql = "SELECT * FROM property WHERE property_id = ? and is_last_group = 1";
    // One argument; a null id binds NULL and yields an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (propertyId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, propertyId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
      final int _cursorIndexOfPropertyRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_record_id");
      final int _cursorIndexOfPropertyGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_group_id");
      final int _cursorIndexOfPropertyName = CursorUtil.getColumnIndexOrThrow(_cursor, "property_name");
      final int _cursorIndexOfPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "property_type");
      final int _cursorIndexOfPropertySubType = CursorUtil.getColumnIndexOrThrow(_cursor, "property_sub_type");
      final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "opera_type");
      final int _cursorIndexOfPropertyRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "property_remarks");
      final int _cursorIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
      final int _cursorIndexOfAdjustMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust_money");
      final int _cursorIndexOfRemainMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "remain_money");
      final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfIsLastGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_group");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfBankCard = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_card");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
      final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
      final int _cursorIndexOfExtra11 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra11");
      final int _cursorIndexOfExtra12 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra12");
      final int _cursorIndexOfExtra13 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra13");
      final int _cursorIndexOfExtra14 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra14");
      // An empty list means the property has no last-group rows or no rows at all.
      final List<PropertyEntity> _result = new ArrayList<PropertyEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PropertyEntity _item;
        _item = new PropertyEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfPropertyId)) {
          _item.propertyId = null;
        } else {
          _item.propertyId = _cursor.getString(_cursorIndexOfPropertyId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyRecordId)) {
          _item.propertyRecordId = null;
        } else {
          _item.propertyRecordId = _cursor.getString(_cursorIndexOfPropertyRecordId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyGroupId)) {
          _item.propertyGroupId = null;
        } else {
          _item.propertyGroupId = _cursor.getString(_cursorIndexOfPropertyGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyName)) {
          _item.propertyName = null;
        } else {
          _item.propertyName = _cursor.getString(_cursorIndexOfPropertyName);
        }
        _item.propertyType = _cursor.getInt(_cursorIndexOfPropertyType);
        _item.propertySubType = _cursor.getInt(_cursorIndexOfPropertySubType);
        _item.operationType = _cursor.getInt(_cursorIndexOfOperationType);
        if (_cursor.isNull(_cursorIndexOfPropertyRemarks)) {
          _item.propertyRemarks = null;
        } else {
          _item.propertyRemarks = _cursor.getString(_cursorIndexOfPropertyRemarks);
        }
        if (_cursor.isNull(_cursorIndexOfBillId)) {
          _item.billId = null;
        } else {
          _item.billId = _cursor.getString(_cursorIndexOfBillId);
        }
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.bookId = null;
        } else {
          _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.subType = _cursor.getInt(_cursorIndexOfSubType);
        if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
          _item.subTypeName = null;
        } else {
          _item.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
        }
        _item.adjustMoney = _cursor.getDouble(_cursorIndexOfAdjustMoney);
        _item.remainMoney = _cursor.getDouble(_cursorIndexOfRemainMoney);
        _item.recordDate = _cursor.getLong(_cursorIndexOfRecordDate);
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        _item.isLastGroup = _cursor.getInt(_cursorIndexOfIsLastGroup);
        _item.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        if (_cursor.isNull(_cursorIndexOfBankCard)) {
          _item.bankCard = null;
        } else {
          _item.bankCard = _cursor.getString(_cursorIndexOfBankCard);
        }
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _item.extra1 = null;
        } else {
          _item.extra1 = _cursor.getString(_cursorIndexOfExtra1);
        }
        if (_cursor.isNull(_cursorIndexOfExtra2)) {
          _item.extra2 = null;
        } else {
          _item.extra2 = _cursor.getString(_cursorIndexOfExtra2);
        }
        if (_cursor.isNull(_cursorIndexOfExtra3)) {
          _item.extra3 = null;
        } else {
          _item.extra3 = _cursor.getString(_cursorIndexOfExtra3);
        }
        if (_cursor.isNull(_cursorIndexOfExtra4)) {
          _item.extra4 = null;
        } else {
          _item.extra4 = _cursor.getString(_cursorIndexOfExtra4);
        }
        if (_cursor.isNull(_cursorIndexOfExtra5)) {
          _item.extra5 = null;
        } else {
          _item.extra5 = _cursor.getString(_cursorIndexOfExtra5);
        }
        if (_cursor.isNull(_cursorIndexOfExtra6)) {
          _item.extra6 = null;
        } else {
          _item.extra6 = _cursor.getString(_cursorIndexOfExtra6);
        }
        if (_cursor.isNull(_cursorIndexOfExtra7)) {
          _item.extra7 = null;
        } else {
          _item.extra7 = _cursor.getString(_cursorIndexOfExtra7);
        }
        if (_cursor.isNull(_cursorIndexOfExtra8)) {
          _item.extra8 = null;
        } else {
          _item.extra8 = _cursor.getString(_cursorIndexOfExtra8);
        }
        if (_cursor.isNull(_cursorIndexOfExtra9)) {
          _item.extra9 = null;
        } else {
          _item.extra9 = _cursor.getString(_cursorIndexOfExtra9);
        }
        if (_cursor.isNull(_cursorIndexOfExtra10)) {
          _item.extra10 = null;
        } else {
          _item.extra10 = _cursor.getString(_cursorIndexOfExtra10);
        }
        _item.extra11 = _cursor.getLong(_cursorIndexOfExtra11);
        _item.extra12 = _cursor.getLong(_cursorIndexOfExtra12);
        _item.extra13 = _cursor.getInt(_cursorIndexOfExtra13);
        _item.extra14 = _cursor.getInt(_cursorIndexOfExtra14);
        _result.add(_item);
      }
      // The cursor and the pooled query are released in finally after this return value is
      // computed.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
