/*
 * Defines a Room database of eleven entity tables: book, bill, budget, classify, periodBill, tag,
 * member, searchHistory, newBudget, property and recycle_bin. It opens them through a
 * RoomOpenHelper whose delegate creates, drops and validates the tables at schema version 8. On
 * open the delegate stores the connection in the shared mDatabase and starts the invalidation
 * tracker, which createInvalidationTracker configures with the same eleven table names. Eleven
 * accessors each build their DAO once, using this instance both as the lock and as the database
 * the DAO works on. The CREATE statements, the validation maps and the identity hash must change
 * together, or opening the file fails.
 */
package com.melvetro.sbookkeeping.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.melvetro.sbookkeeping.database.dao.BudgetDao;
import com.melvetro.sbookkeeping.database.dao.MemberDao;
import com.melvetro.sbookkeeping.database.dao.NewBudgetDao;
import com.melvetro.sbookkeeping.database.dao.PeriodBillDao;
import com.melvetro.sbookkeeping.database.dao.SearchHistoryDao;
import com.melvetro.sbookkeeping.database.dao.TagDao;

import app.backup.BaseRecycleBinDao;
import app.backup.BillDao;
import app.backup.BillDaoImpl;
import app.backup.BookDao;
import app.backup.BookDaoImpl;
import app.backup.BudgetDaoImpl;
import app.backup.ClassifyDao;
import app.backup.ClassifyDaoImpl;
import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import app.backup.MemberDaoImpl;
import androidx.room.migration.Migration;
import app.backup.NewBudgetDaoImpl;
import androidx.annotation.NonNull;
import app.backup.PeriodBillDaoImpl;
import app.backup.PropertyDao;
import app.backup.PropertyDaoImpl;
import app.backup.RecycleBinDao;
import androidx.room.RoomOpenHelper;
import app.backup.SearchHistoryDaoImpl;
import androidx.room.util.TableInfo;
import app.backup.TagDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Supplies the open helper, invalidation tracker, table clearing, migration and converter
 * metadata, and the DAO accessors that the BookKeepingDB parent declares.
 */
public final class BookKeepingDB_Impl extends BookKeepingDB {
    /**
     * Each DAO field starts null and is filled on first request by its accessor below. volatile
     * makes a reference written inside the synchronized block visible to threads reading it on the
     * unsynchronized fast path, so they cannot see a partly built DAO.
     */
    private volatile BookDao _bookDao;
    private volatile BillDao _billDao;
    private volatile BudgetDao _budgetDao;
    private volatile ClassifyDao _classifyDao;
    private volatile PeriodBillDao _periodBillDao;
    private volatile TagDao _tagDao;

    /**
     * Second group of lazily built DAOs. _recycleBinDao is declared as BaseRecycleBinDao, but
     * recycleBinInstance stores a RecycleBinDao in it.
     */
    private volatile MemberDao _memberDao;
    private volatile SearchHistoryDao _searchHistoryDao;
    private volatile NewBudgetDao _newBudgetDao;
    private volatile PropertyDao _propertyDao;
    private volatile BaseRecycleBinDao _recycleBinDao;

    /**
     * Called with the builder's DatabaseConfiguration. It wraps the schema delegate in a
     * RoomOpenHelper and returns a SupportSQLiteOpenHelper from the configured factory. Nothing
     * opens here: the delegate callbacks run only when a connection is first requested, for
     * example by getWritableDatabase in clearAllTables.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(8) declares schema version 8. The two strings passed after the delegate are the
        // identity hash, which must equal the value createAllTables writes to room_master_table,
        // and a second hash that RoomOpenHelper also accepts. When the file is opened,
        // RoomOpenHelper compares the stored hash with these. A mismatch without a version change
        // makes the open fail, so any schema change needs a new version and hash as well as
        // matching edits here.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
            // Runs when a new file is created, and again after dropAllTables on a destructive
            // migration. It builds every table and then stamps room_master_table. IF NOT EXISTS
            // stops a rerun from failing on a table that is already there. Each column's name,
            // type and NOT NULL flag must match the maps in onValidateSchema.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every table uses an AUTOINCREMENT INTEGER id as its only primary key. In book,
                // cover, create_date, currency, start_day_of_month, is_backup and
                // classify_data_type are NOT NULL, while the TEXT columns, including extra1 to
                // extra10, accept null. extra1 sits before classify_data_type, which is harmless
                // because validation matches columns by name, not by position.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `book` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` TEXT, `name` TEXT, `cover` INTEGER NOT NULL, `create_date` INTEGER NOT NULL, `currency` INTEGER NOT NULL, `start_day_of_month` INTEGER NOT NULL, `is_backup` INTEGER NOT NULL, `extra1` TEXT, `classify_data_type` INTEGER NOT NULL, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `extra5` TEXT, `extra6` TEXT, `extra7` TEXT, `extra8` TEXT, `extra9` TEXT, `extra10` TEXT)");
                // bill keeps happen_date and create_date as INTEGERs and also stores the date
                // split into year, month and day. money is REAL, a floating-point double, and
                // property_record_id sits between extra5 and extra6. book_id is nullable TEXT with
                // no foreign key, so SQLite does not tie a bill to an existing book row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `bill` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bill_id` TEXT, `happen_date` INTEGER NOT NULL, `create_date` INTEGER NOT NULL, `book_id` TEXT, `fund_account` INTEGER NOT NULL, `remarks` TEXT, `type` INTEGER NOT NULL, `typeName` TEXT, `sub_type` INTEGER NOT NULL, `sub_type_name` TEXT, `money` REAL NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `currency` INTEGER NOT NULL, `is_backup` INTEGER NOT NULL, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `extra5` TEXT, `property_record_id` TEXT, `extra6` TEXT, `extra7` TEXT, `extra8` TEXT, `extra9` TEXT, `extra10` TEXT)");
                // In budget, book_id is nullable TEXT and budge_type and sub_type are integers.
                // year, month and day are separate NOT NULL integers, so every insert binds a
                // value for each. There is no text identifier column besides book_id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `budget` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` TEXT, `budge_type` INTEGER NOT NULL, `sub_type` INTEGER NOT NULL, `money` REAL NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `is_backup` INTEGER NOT NULL, `create_date` INTEGER NOT NULL, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `extra5` TEXT, `extra6` TEXT, `extra7` TEXT, `extra8` TEXT, `extra9` TEXT, `extra10` TEXT)");
                // classify has no book_id column, only type, sub_type, sub_type_name and a NOT
                // NULL sort integer, so its rows are not split by book at the SQL level.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `classify` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `sub_type` INTEGER NOT NULL, `sub_type_name` TEXT, `sort` INTEGER NOT NULL, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `extra5` TEXT, `extra6` TEXT, `extra7` TEXT, `extra8` TEXT, `extra9` TEXT, `extra10` TEXT)");
                // periodBill stores start_date, repeat, repeat_end_date and last_bill_date as NOT
                // NULL INTEGERs. It shares the type, typeName, sub_type, sub_type_name, money and
                // book_id columns with bill, but its text identifier is period_id and it has no
                // fund_account or currency columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `periodBill` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `period_id` TEXT, `create_date` INTEGER NOT NULL, `remarks` TEXT, `type` INTEGER NOT NULL, `typeName` TEXT, `sub_type` INTEGER NOT NULL, `sub_type_name` TEXT, `money` REAL NOT NULL, `start_date` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `repeat_end_date` INTEGER NOT NULL, `book_id` TEXT, `last_bill_date` INTEGER NOT NULL, `is_backup` INTEGER NOT NULL, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `extra5` TEXT, `extra6` TEXT, `extra7` TEXT, `extra8` TEXT, `extra9` TEXT, `extra10` TEXT)");
                // tag reuses bill's type, typeName, sub_type and sub_type_name columns and adds a
                // NOT NULL sort integer. tag_id is a nullable text key separate from the numeric
                // id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag_id` TEXT, `tag_name` TEXT, `is_backup` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `type` INTEGER NOT NULL, `typeName` TEXT, `sub_type` INTEGER NOT NULL, `sub_type_name` TEXT, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `extra5` TEXT, `extra6` TEXT, `extra7` TEXT, `extra8` TEXT, `extra9` TEXT, `extra10` TEXT)");
                // member adds header_img as nullable TEXT. is_backup, sort and type are NOT NULL
                // integers.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `member` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `member_id` TEXT, `member_name` TEXT, `is_backup` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `type` INTEGER NOT NULL, `header_img` TEXT, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `extra5` TEXT, `extra6` TEXT, `extra7` TEXT, `extra8` TEXT, `extra9` TEXT, `extra10` TEXT)");
                // searchHistory is the smallest table. Besides id and its nullable text key, it
                // has a nullable name, a NOT NULL create_time INTEGER and ten nullable TEXT
                // extras.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `searchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_history_id` TEXT, `name` TEXT, `create_time` INTEGER NOT NULL, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `extra5` TEXT, `extra6` TEXT, `extra7` TEXT, `extra8` TEXT, `extra9` TEXT, `extra10` TEXT)");
                // In newBudget, unlike most tables here, extra6 to extra10 are INTEGER NOT NULL
                // rather than TEXT. The table adds is_delete, is_translate and position. The
                // camel-case names weekStart, weekEnd, subItemType, subItemName, classifyType,
                // memberType and memberHeadUrl must be spelled identically in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `newBudget` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `budget_id` TEXT, `book_id` TEXT, `date_type` INTEGER NOT NULL, `money` REAL NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `weekStart` INTEGER NOT NULL, `weekEnd` INTEGER NOT NULL, `subItemType` INTEGER NOT NULL, `subItemName` TEXT, `classifyType` INTEGER NOT NULL, `memberType` INTEGER NOT NULL, `memberHeadUrl` TEXT, `is_backup` INTEGER NOT NULL, `is_delete` INTEGER NOT NULL, `is_translate` INTEGER NOT NULL, `position` INTEGER NOT NULL, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `extra5` TEXT, `extra6` INTEGER NOT NULL, `extra7` INTEGER NOT NULL, `extra8` INTEGER NOT NULL, `extra9` INTEGER NOT NULL, `extra10` INTEGER NOT NULL)");
                // property has 36 columns: adjust_money and remain_money as REAL NOT NULL,
                // is_backup, is_last_group and is_delete flags, bank_card TEXT, extra1 to extra10
                // TEXT and extra11 to extra14 INTEGER NOT NULL. bill_id and property_record_id are
                // plain TEXT and declared as no key, so links to bill rows exist only through the
                // values written.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `property` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `property_id` TEXT, `property_record_id` TEXT, `property_group_id` TEXT, `property_name` TEXT, `property_type` INTEGER NOT NULL, `property_sub_type` INTEGER NOT NULL, `opera_type` INTEGER NOT NULL, `property_remarks` TEXT, `bill_id` TEXT, `book_id` TEXT, `type` INTEGER NOT NULL, `sub_type` INTEGER NOT NULL, `sub_type_name` TEXT, `adjust_money` REAL NOT NULL, `remain_money` REAL NOT NULL, `record_date` INTEGER NOT NULL, `create_date` INTEGER NOT NULL, `is_backup` INTEGER NOT NULL, `is_last_group` INTEGER NOT NULL, `is_delete` INTEGER NOT NULL, `bank_card` TEXT, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `extra5` TEXT, `extra6` TEXT, `extra7` TEXT, `extra8` TEXT, `extra9` TEXT, `extra10` TEXT, `extra11` INTEGER NOT NULL, `extra12` INTEGER NOT NULL, `extra13` INTEGER NOT NULL, `extra14` INTEGER NOT NULL)");
                // recycle_bin holds, in one wide row, columns named after book fields (book_name,
                // book_cover, classify_data_type), bill fields (bill_type, classify_type,
                // classify_name, bill_money, bill_tag, bill_member, bill_single_image) and
                // property ids, plus two create dates. extra6 to extra9 are INTEGER NOT NULL, and
                // there is no extra10, giving 32 columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `recycle_bin` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recycle_bin_id` TEXT, `recycle_bin_type` INTEGER NOT NULL, `book_name` TEXT, `book_cover` INTEGER NOT NULL, `classify_data_type` INTEGER NOT NULL, `book_id` TEXT, `remarks` TEXT, `bill_type` INTEGER NOT NULL, `classify_type` INTEGER NOT NULL, `classify_name` TEXT, `bill_money` REAL NOT NULL, `bill_tag` TEXT, `bill_member` TEXT, `bill_single_image` TEXT, `property_id` TEXT, `property_group_id` TEXT, `happen_date` INTEGER NOT NULL, `create_date` INTEGER NOT NULL, `create_date_two` INTEGER NOT NULL, `is_backup` INTEGER NOT NULL, `is_delete` INTEGER NOT NULL, `book_in_recycle` INTEGER NOT NULL, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `extra5` TEXT, `extra6` INTEGER NOT NULL, `extra7` INTEGER NOT NULL, `extra8` INTEGER NOT NULL, `extra9` INTEGER NOT NULL)");
                // room_master_table is Room's own table, not an entity. dropAllTables leaves it in
                // place, clearAllTables does not empty it, and the invalidation tracker does not
                // list it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the identity hash under a fixed row id. INSERT OR REPLACE overwrites that
                // same row, so repeated runs keep a single entry. The string must equal the first
                // hash handed to RoomOpenHelper with this delegate.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f9c7f52164b86c1ad6cca7d6a63c356')");
            }

            // Used when the builder allows destructive fallback instead of a migration. Every
            // entity table is dropped, all rows in them are lost, and then each registered
            // callback gets onDestructiveMigration. RoomOpenHelper then rebuilds the tables
            // through createAllTables.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // DROP TABLE IF EXISTS lets this run on a file where some of these tables are
                // absent, without throwing partway through the list.
                _db.execSQL("DROP TABLE IF EXISTS `book`");
                _db.execSQL("DROP TABLE IF EXISTS `bill`");
                _db.execSQL("DROP TABLE IF EXISTS `budget`");
                _db.execSQL("DROP TABLE IF EXISTS `classify`");
                _db.execSQL("DROP TABLE IF EXISTS `periodBill`");
                _db.execSQL("DROP TABLE IF EXISTS `tag`");
                _db.execSQL("DROP TABLE IF EXISTS `member`");
                _db.execSQL("DROP TABLE IF EXISTS `searchHistory`");
                _db.execSQL("DROP TABLE IF EXISTS `newBudget`");
                _db.execSQL("DROP TABLE IF EXISTS `property`");
                _db.execSQL("DROP TABLE IF EXISTS `recycle_bin`");
                // The null check covers a database built with no callbacks. Otherwise the index
                // loop reads the size once and notifies callbacks in list order, after all tables
                // are gone.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs once for a brand-new file, after createAllTables, so callback code reached here
            // can seed rows knowing every table exists.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Same null-guarded, in-order callback loop as in dropAllTables, relaying the
                // create event unchanged.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Called each time a connection is opened, after any create or migrate steps have
            // finished.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before internalInitInvalidationTracker, which sets up
                // change tracking on this connection. Callbacks run last, so they see a database
                // whose tracking is already live.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                // Callbacks get onOpen in list order. A callback that throws here stops the
                // remaining ones and fails the open.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs after migrations and does nothing. createAllTables declares no FTS tables, so
            // there are no content-sync triggers to restore.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Runs before any migration step on an upgrade.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any Room FTS content-sync triggers from the file before migrations alter
                // its tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Builds the expected TableInfo for each table, reads the real one with TableInfo.read
            // and compares them in the order book, bill, budget, classify, periodBill, tag,
            // member, searchHistory, newBudget, property, recycle_bin. The first mismatch returns
            // a failed result with Expected and Found dumps, so later tables go unchecked. Success
            // is returned only when all eleven match.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each TableInfo.Column takes a name, declared type, NOT NULL flag, primary-key
                // position, default value and origin. For example, the id entry reads INTEGER, not
                // null, first primary-key column, no default. The null defaults match CREATE
                // statements that have no DEFAULT clause. The capacity 19 equals book's column
                // count.
                final HashMap<String, TableInfo.Column> _columnsBook = new HashMap<String, TableInfo.Column>(19);
                // Position 1 marks id as the sole primary-key column. Every other column passes 0,
                // meaning it is not part of the key.
                _columnsBook.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // notNull true must match the NOT NULL in the CREATE statement. A file where cover
                // had been created nullable would not equal this entry, and validation would fail.
                _columnsBook.put("cover", new TableInfo.Column("cover", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("currency", new TableInfo.Column("currency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("start_day_of_month", new TableInfo.Column("start_day_of_month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("is_backup", new TableInfo.Column("is_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // extra1 is put before classify_data_type just as it is declared. The map is
                // compared by key, so this order does not affect the result.
                _columnsBook.put("extra1", new TableInfo.Column("extra1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("classify_data_type", new TableInfo.Column("classify_data_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("extra2", new TableInfo.Column("extra2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("extra3", new TableInfo.Column("extra3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("extra4", new TableInfo.Column("extra4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("extra5", new TableInfo.Column("extra5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("extra6", new TableInfo.Column("extra6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("extra7", new TableInfo.Column("extra7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("extra8", new TableInfo.Column("extra8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("extra9", new TableInfo.Column("extra9", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBook.put("extra10", new TableInfo.Column("extra10", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Both sets are empty because the schema declares no foreign keys or indices. An
                // index added to the file by other means would appear in the TableInfo read back
                // and make it differ.
                final HashSet<TableInfo.ForeignKey> _foreignKeysBook = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBook = new HashSet<TableInfo.Index>(0);
                // The TableInfo name must be the exact SQL table name, because TableInfo.read
                // looks up the live table by the name it is given.
                final TableInfo _infoBook = new TableInfo("book", _columnsBook, _foreignKeysBook, _indicesBook);
                final TableInfo _existingBook = TableInfo.read(_db, "book");
                // TableInfo.equals compares the name, the column maps, and the foreign-key and
                // index sets. Any extra, missing or differently typed column counts as a mismatch.
                if (!_infoBook.equals(_existingBook)) {
                    // The message joins the table name and entity class, then the Expected and
                    // Found dumps on separate lines. RoomOpenHelper reports it when it rejects the
                    // schema.
                    return new RoomOpenHelper.ValidationResult(false, "book(com.melvetro.sbookkeeping.database.entity.BookEntity).\n"
                            + " Expected:\n" + _infoBook + "\n"
                            + " Found:\n" + _existingBook);
                }
                // Capacity 28 matches bill's column count. property_record_id is listed between
                // extra5 and extra6 in both places, though only its attributes, not its place, are
                // compared.
                final HashMap<String, TableInfo.Column> _columnsBill = new HashMap<String, TableInfo.Column>(28);
                _columnsBill.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBill.put("bill_id", new TableInfo.Column("bill_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBill.put("happen_date", new TableInfo.Column("happen_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBill.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBill.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBill.put("fund_account", new TableInfo.Column("fund_account", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBill.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBill.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBill.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBill.put("sub_type", new TableInfo.Column("sub_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBill.put("sub_type_name", new TableInfo.Column("sub_type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // REAL with notNull true, matching `money` REAL NOT NULL. Declaring it INTEGER
                // here or there alone would give a different type and fail the check.
                _columnsBill.put("money", new TableInfo.Column("money", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBill.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBill.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBill.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBill.put("currency", new TableInfo.Column("currency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBill.put("is_backup", new TableInfo.Column("is_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBill.put("extra1", new TableInfo.Column("extra1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBill.put("extra2", new TableInfo.Column("extra2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBill.put("extra3", new TableInfo.Column("extra3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBill.put("extra4", new TableInfo.Column("extra4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBill.put("extra5", new TableInfo.Column("extra5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBill.put("property_record_id", new TableInfo.Column("property_record_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBill.put("extra6", new TableInfo.Column("extra6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBill.put("extra7", new TableInfo.Column("extra7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBill.put("extra8", new TableInfo.Column("extra8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBill.put("extra9", new TableInfo.Column("extra9", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBill.put("extra10", new TableInfo.Column("extra10", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBill = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBill = new HashSet<TableInfo.Index>(0);
                // Built the same way as book's TableInfo. Only the name, column map and entity
                // named in the failure message change from block to block.
                final TableInfo _infoBill = new TableInfo("bill", _columnsBill, _foreignKeysBill, _indicesBill);
                final TableInfo _existingBill = TableInfo.read(_db, "bill");
                if (!_infoBill.equals(_existingBill)) {
                    // Returning here stops validation at bill, so a fault in a later table is
                    // reported only after this one passes.
                    return new RoomOpenHelper.ValidationResult(false, "bill(com.melvetro.sbookkeeping.database.entity.BillEntity).\n"
                            + " Expected:\n" + _infoBill + "\n"
                            + " Found:\n" + _existingBill);
                }
                // budget's 20 columns include budge_type, spelled as the CREATE statement spells
                // it. Renaming it in only one of the two places fails this check.
                final HashMap<String, TableInfo.Column> _columnsBudget = new HashMap<String, TableInfo.Column>(20);
                _columnsBudget.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBudget.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBudget.put("budge_type", new TableInfo.Column("budge_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBudget.put("sub_type", new TableInfo.Column("sub_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // money is REAL NOT NULL here as in bill, so both tables store amounts with the
                // same type.
                _columnsBudget.put("money", new TableInfo.Column("money", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBudget.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBudget.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBudget.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBudget.put("is_backup", new TableInfo.Column("is_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBudget.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBudget.put("extra1", new TableInfo.Column("extra1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBudget.put("extra2", new TableInfo.Column("extra2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBudget.put("extra3", new TableInfo.Column("extra3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBudget.put("extra4", new TableInfo.Column("extra4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBudget.put("extra5", new TableInfo.Column("extra5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBudget.put("extra6", new TableInfo.Column("extra6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBudget.put("extra7", new TableInfo.Column("extra7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBudget.put("extra8", new TableInfo.Column("extra8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBudget.put("extra9", new TableInfo.Column("extra9", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBudget.put("extra10", new TableInfo.Column("extra10", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBudget = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBudget = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBudget = new TableInfo("budget", _columnsBudget, _foreignKeysBudget, _indicesBudget);
                // Reads budget from the live file. Rows are not inspected: only column
                // definitions, foreign keys and indices take part in the comparison.
                final TableInfo _existingBudget = TableInfo.read(_db, "budget");
                if (!_infoBudget.equals(_existingBudget)) {
                    return new RoomOpenHelper.ValidationResult(false, "budget(com.melvetro.sbookkeeping.database.entity.BudgetEntity).\n"
                            + " Expected:\n" + _infoBudget + "\n"
                            + " Found:\n" + _existingBudget);
                }
                // classify has 15 columns: id, type, sub_type, sub_type_name, sort and ten
                // nullable TEXT extras.
                final HashMap<String, TableInfo.Column> _columnsClassify = new HashMap<String, TableInfo.Column>(15);
                _columnsClassify.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsClassify.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsClassify.put("sub_type", new TableInfo.Column("sub_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsClassify.put("sub_type_name", new TableInfo.Column("sub_type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // sort is NOT NULL here and in the CREATE statement, so inserts always store an
                // order value.
                _columnsClassify.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsClassify.put("extra1", new TableInfo.Column("extra1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsClassify.put("extra2", new TableInfo.Column("extra2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsClassify.put("extra3", new TableInfo.Column("extra3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsClassify.put("extra4", new TableInfo.Column("extra4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsClassify.put("extra5", new TableInfo.Column("extra5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsClassify.put("extra6", new TableInfo.Column("extra6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsClassify.put("extra7", new TableInfo.Column("extra7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsClassify.put("extra8", new TableInfo.Column("extra8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsClassify.put("extra9", new TableInfo.Column("extra9", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsClassify.put("extra10", new TableInfo.Column("extra10", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysClassify = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesClassify = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoClassify = new TableInfo("classify", _columnsClassify, _foreignKeysClassify, _indicesClassify);
                final TableInfo _existingClassify = TableInfo.read(_db, "classify");
                if (!_infoClassify.equals(_existingClassify)) {
                    // The message names ClassifyEntity as the class whose fields define this
                    // table.
                    return new RoomOpenHelper.ValidationResult(false, "classify(com.melvetro.sbookkeeping.database.entity.ClassifyEntity).\n"
                            + " Expected:\n" + _infoClassify + "\n"
                            + " Found:\n" + _existingClassify);
                }
                // Capacity 25 matches periodBill's 15 named columns plus extra1 to extra10.
                final HashMap<String, TableInfo.Column> _columnsPeriodBill = new HashMap<String, TableInfo.Column>(25);
                _columnsPeriodBill.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPeriodBill.put("period_id", new TableInfo.Column("period_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPeriodBill.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPeriodBill.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPeriodBill.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPeriodBill.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPeriodBill.put("sub_type", new TableInfo.Column("sub_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPeriodBill.put("sub_type_name", new TableInfo.Column("sub_type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPeriodBill.put("money", new TableInfo.Column("money", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPeriodBill.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The repeat column is an INTEGER NOT NULL, as declared in the CREATE statement.
                _columnsPeriodBill.put("repeat", new TableInfo.Column("repeat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPeriodBill.put("repeat_end_date", new TableInfo.Column("repeat_end_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPeriodBill.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPeriodBill.put("last_bill_date", new TableInfo.Column("last_bill_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPeriodBill.put("is_backup", new TableInfo.Column("is_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPeriodBill.put("extra1", new TableInfo.Column("extra1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPeriodBill.put("extra2", new TableInfo.Column("extra2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPeriodBill.put("extra3", new TableInfo.Column("extra3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPeriodBill.put("extra4", new TableInfo.Column("extra4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPeriodBill.put("extra5", new TableInfo.Column("extra5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPeriodBill.put("extra6", new TableInfo.Column("extra6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPeriodBill.put("extra7", new TableInfo.Column("extra7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPeriodBill.put("extra8", new TableInfo.Column("extra8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPeriodBill.put("extra9", new TableInfo.Column("extra9", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPeriodBill.put("extra10", new TableInfo.Column("extra10", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPeriodBill = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPeriodBill = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPeriodBill = new TableInfo("periodBill", _columnsPeriodBill, _foreignKeysPeriodBill, _indicesPeriodBill);
                // The lookup uses the camel-case table name periodBill exactly as created.
                final TableInfo _existingPeriodBill = TableInfo.read(_db, "periodBill");
                if (!_infoPeriodBill.equals(_existingPeriodBill)) {
                    // The message names the entity class exactly as written there, so search for
                    // that spelling when tracing the table to its entity.
                    return new RoomOpenHelper.ValidationResult(false, "periodBill(com.melvetro.sbookkeeping.database.entity.PeriodBIllEntity).\n"
                            + " Expected:\n" + _infoPeriodBill + "\n"
                            + " Found:\n" + _existingPeriodBill);
                }
                // tag has 19 columns: nine named ones plus extra1 to extra10.
                final HashMap<String, TableInfo.Column> _columnsTag = new HashMap<String, TableInfo.Column>(19);
                _columnsTag.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTag.put("tag_id", new TableInfo.Column("tag_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTag.put("tag_name", new TableInfo.Column("tag_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTag.put("is_backup", new TableInfo.Column("is_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTag.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // type and sub_type are NOT NULL integers while typeName and sub_type_name stay
                // nullable TEXT, as in bill.
                _columnsTag.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTag.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTag.put("sub_type", new TableInfo.Column("sub_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTag.put("sub_type_name", new TableInfo.Column("sub_type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTag.put("extra1", new TableInfo.Column("extra1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTag.put("extra2", new TableInfo.Column("extra2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTag.put("extra3", new TableInfo.Column("extra3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTag.put("extra4", new TableInfo.Column("extra4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTag.put("extra5", new TableInfo.Column("extra5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTag.put("extra6", new TableInfo.Column("extra6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTag.put("extra7", new TableInfo.Column("extra7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTag.put("extra8", new TableInfo.Column("extra8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTag.put("extra9", new TableInfo.Column("extra9", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTag.put("extra10", new TableInfo.Column("extra10", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTag = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTag = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTag = new TableInfo("tag", _columnsTag, _foreignKeysTag, _indicesTag);
                final TableInfo _existingTag = TableInfo.read(_db, "tag");
                if (!_infoTag.equals(_existingTag)) {
                    return new RoomOpenHelper.ValidationResult(false, "tag(com.melvetro.sbookkeeping.database.entity.TagEntity).\n"
                            + " Expected:\n" + _infoTag + "\n"
                            + " Found:\n" + _existingTag);
                }
                // member has 17 columns: seven named ones plus ten TEXT extras.
                final HashMap<String, TableInfo.Column> _columnsMember = new HashMap<String, TableInfo.Column>(17);
                _columnsMember.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMember.put("member_id", new TableInfo.Column("member_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMember.put("member_name", new TableInfo.Column("member_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMember.put("is_backup", new TableInfo.Column("is_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMember.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMember.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // header_img is the only column member adds beyond tag-like fields, and it is
                // nullable TEXT.
                _columnsMember.put("header_img", new TableInfo.Column("header_img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMember.put("extra1", new TableInfo.Column("extra1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMember.put("extra2", new TableInfo.Column("extra2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMember.put("extra3", new TableInfo.Column("extra3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMember.put("extra4", new TableInfo.Column("extra4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMember.put("extra5", new TableInfo.Column("extra5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMember.put("extra6", new TableInfo.Column("extra6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMember.put("extra7", new TableInfo.Column("extra7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMember.put("extra8", new TableInfo.Column("extra8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMember.put("extra9", new TableInfo.Column("extra9", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMember.put("extra10", new TableInfo.Column("extra10", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMember = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMember = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMember = new TableInfo("member", _columnsMember, _foreignKeysMember, _indicesMember);
                final TableInfo _existingMember = TableInfo.read(_db, "member");
                if (!_infoMember.equals(_existingMember)) {
                    return new RoomOpenHelper.ValidationResult(false, "member(com.melvetro.sbookkeeping.database.entity.MemberEntity).\n"
                            + " Expected:\n" + _infoMember + "\n"
                            + " Found:\n" + _existingMember);
                }
                // searchHistory has 14 columns: four named ones plus ten TEXT extras.
                final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(14);
                _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("search_history_id", new TableInfo.Column("search_history_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // create_time is INTEGER NOT NULL, unlike the create_date name the other tables
                // use, and must be spelled this way to match.
                _columnsSearchHistory.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("extra1", new TableInfo.Column("extra1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("extra2", new TableInfo.Column("extra2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("extra3", new TableInfo.Column("extra3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("extra4", new TableInfo.Column("extra4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("extra5", new TableInfo.Column("extra5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("extra6", new TableInfo.Column("extra6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("extra7", new TableInfo.Column("extra7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("extra8", new TableInfo.Column("extra8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("extra9", new TableInfo.Column("extra9", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("extra10", new TableInfo.Column("extra10", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSearchHistory = new TableInfo("searchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
                final TableInfo _existingSearchHistory = TableInfo.read(_db, "searchHistory");
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "searchHistory(com.melvetro.sbookkeeping.database.entity.SearchHistoryEntity).\n"
                            + " Expected:\n" + _infoSearchHistory + "\n"
                            + " Found:\n" + _existingSearchHistory);
                }
                // newBudget has 29 columns: 19 named ones plus extra1 to extra10.
                final HashMap<String, TableInfo.Column> _columnsNewBudget = new HashMap<String, TableInfo.Column>(29);
                _columnsNewBudget.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewBudget.put("budget_id", new TableInfo.Column("budget_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewBudget.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewBudget.put("date_type", new TableInfo.Column("date_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewBudget.put("money", new TableInfo.Column("money", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewBudget.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewBudget.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewBudget.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // weekStart and weekEnd keep their camel-case names. Map keys are exact strings,
                // so a snake_case spelling would count as a missing column plus an unexpected one.
                _columnsNewBudget.put("weekStart", new TableInfo.Column("weekStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewBudget.put("weekEnd", new TableInfo.Column("weekEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewBudget.put("subItemType", new TableInfo.Column("subItemType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewBudget.put("subItemName", new TableInfo.Column("subItemName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewBudget.put("classifyType", new TableInfo.Column("classifyType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewBudget.put("memberType", new TableInfo.Column("memberType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewBudget.put("memberHeadUrl", new TableInfo.Column("memberHeadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewBudget.put("is_backup", new TableInfo.Column("is_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // is_delete and is_translate are NOT NULL INTEGER flags. is_delete also appears in
                // property and recycle_bin.
                _columnsNewBudget.put("is_delete", new TableInfo.Column("is_delete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewBudget.put("is_translate", new TableInfo.Column("is_translate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewBudget.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewBudget.put("extra1", new TableInfo.Column("extra1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewBudget.put("extra2", new TableInfo.Column("extra2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewBudget.put("extra3", new TableInfo.Column("extra3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewBudget.put("extra4", new TableInfo.Column("extra4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewBudget.put("extra5", new TableInfo.Column("extra5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // From extra6 on the type switches to INTEGER with notNull true, matching the
                // CREATE statement. Changing either side alone fails validation.
                _columnsNewBudget.put("extra6", new TableInfo.Column("extra6", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewBudget.put("extra7", new TableInfo.Column("extra7", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewBudget.put("extra8", new TableInfo.Column("extra8", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewBudget.put("extra9", new TableInfo.Column("extra9", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewBudget.put("extra10", new TableInfo.Column("extra10", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNewBudget = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNewBudget = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNewBudget = new TableInfo("newBudget", _columnsNewBudget, _foreignKeysNewBudget, _indicesNewBudget);
                final TableInfo _existingNewBudget = TableInfo.read(_db, "newBudget");
                // A mismatch here, after nine tables have passed, still fails the whole open: a
                // partial match counts for nothing.
                if (!_infoNewBudget.equals(_existingNewBudget)) {
                    return new RoomOpenHelper.ValidationResult(false, "newBudget(com.melvetro.sbookkeeping.database.entity.NewBudgetEntity).\n"
                            + " Expected:\n" + _infoNewBudget + "\n"
                            + " Found:\n" + _existingNewBudget);
                }
                // Capacity 36 matches property's 22 named columns plus extra1 to extra14.
                final HashMap<String, TableInfo.Column> _columnsProperty = new HashMap<String, TableInfo.Column>(36);
                _columnsProperty.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("property_id", new TableInfo.Column("property_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("property_record_id", new TableInfo.Column("property_record_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("property_group_id", new TableInfo.Column("property_group_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("property_name", new TableInfo.Column("property_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("property_type", new TableInfo.Column("property_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("property_sub_type", new TableInfo.Column("property_sub_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("opera_type", new TableInfo.Column("opera_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("property_remarks", new TableInfo.Column("property_remarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("bill_id", new TableInfo.Column("bill_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("sub_type", new TableInfo.Column("sub_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("sub_type_name", new TableInfo.Column("sub_type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // adjust_money and remain_money are both REAL NOT NULL, so each property row
                // always stores two amounts.
                _columnsProperty.put("adjust_money", new TableInfo.Column("adjust_money", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("remain_money", new TableInfo.Column("remain_money", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("record_date", new TableInfo.Column("record_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("is_backup", new TableInfo.Column("is_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("is_last_group", new TableInfo.Column("is_last_group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("is_delete", new TableInfo.Column("is_delete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("bank_card", new TableInfo.Column("bank_card", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("extra1", new TableInfo.Column("extra1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("extra2", new TableInfo.Column("extra2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("extra3", new TableInfo.Column("extra3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("extra4", new TableInfo.Column("extra4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("extra5", new TableInfo.Column("extra5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("extra6", new TableInfo.Column("extra6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("extra7", new TableInfo.Column("extra7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("extra8", new TableInfo.Column("extra8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("extra9", new TableInfo.Column("extra9", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("extra10", new TableInfo.Column("extra10", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // extra11 to extra14 are INTEGER NOT NULL while extra1 to extra10 are nullable
                // TEXT. Each group must keep its own type.
                _columnsProperty.put("extra11", new TableInfo.Column("extra11", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("extra12", new TableInfo.Column("extra12", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("extra13", new TableInfo.Column("extra13", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProperty.put("extra14", new TableInfo.Column("extra14", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProperty = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProperty = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProperty = new TableInfo("property", _columnsProperty, _foreignKeysProperty, _indicesProperty);
                final TableInfo _existingProperty = TableInfo.read(_db, "property");
                if (!_infoProperty.equals(_existingProperty)) {
                    return new RoomOpenHelper.ValidationResult(false, "property(com.melvetro.sbookkeeping.database.entity.PropertyEntity).\n"
                            + " Expected:\n" + _infoProperty + "\n"
                            + " Found:\n" + _existingProperty);
                }
                // Capacity 32 matches recycle_bin's 23 named columns plus extra1 to extra9.
                final HashMap<String, TableInfo.Column> _columnsRecycleBin = new HashMap<String, TableInfo.Column>(32);
                _columnsRecycleBin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("recycle_bin_id", new TableInfo.Column("recycle_bin_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("recycle_bin_type", new TableInfo.Column("recycle_bin_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("book_name", new TableInfo.Column("book_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("book_cover", new TableInfo.Column("book_cover", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("classify_data_type", new TableInfo.Column("classify_data_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("bill_type", new TableInfo.Column("bill_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("classify_type", new TableInfo.Column("classify_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("classify_name", new TableInfo.Column("classify_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // bill_money is REAL NOT NULL, the same storage as bill.money.
                _columnsRecycleBin.put("bill_money", new TableInfo.Column("bill_money", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("bill_tag", new TableInfo.Column("bill_tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("bill_member", new TableInfo.Column("bill_member", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("bill_single_image", new TableInfo.Column("bill_single_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("property_id", new TableInfo.Column("property_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("property_group_id", new TableInfo.Column("property_group_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("happen_date", new TableInfo.Column("happen_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // create_date_two is a second NOT NULL INTEGER date beside create_date. Both need
                // values on insert.
                _columnsRecycleBin.put("create_date_two", new TableInfo.Column("create_date_two", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("is_backup", new TableInfo.Column("is_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("is_delete", new TableInfo.Column("is_delete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // book_in_recycle is a NOT NULL INTEGER flag.
                _columnsRecycleBin.put("book_in_recycle", new TableInfo.Column("book_in_recycle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("extra1", new TableInfo.Column("extra1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("extra2", new TableInfo.Column("extra2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("extra3", new TableInfo.Column("extra3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("extra4", new TableInfo.Column("extra4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("extra5", new TableInfo.Column("extra5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // As in newBudget, the extras from extra6 are INTEGER NOT NULL. This table stops
                // at extra9.
                _columnsRecycleBin.put("extra6", new TableInfo.Column("extra6", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("extra7", new TableInfo.Column("extra7", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("extra8", new TableInfo.Column("extra8", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecycleBin.put("extra9", new TableInfo.Column("extra9", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecycleBin = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecycleBin = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecycleBin = new TableInfo("recycle_bin", _columnsRecycleBin, _foreignKeysRecycleBin, _indicesRecycleBin);
                final TableInfo _existingRecycleBin = TableInfo.read(_db, "recycle_bin");
                if (!_infoRecycleBin.equals(_existingRecycleBin)) {
                    // recycle_bin is the last table checked, so its mismatch is reported only when
                    // every earlier table matched.
                    return new RoomOpenHelper.ValidationResult(false, "recycle_bin(com.melvetro.sbookkeeping.database.entity.RecycleBinEntity).\n"
                            + " Expected:\n" + _infoRecycleBin + "\n"
                            + " Found:\n" + _existingRecycleBin);
                }
                // Reached only after all eleven tables match. The null message is allowed for a
                // successful result.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3f9c7f52164b86c1ad6cca7d6a63c356", "43a43f6533c9bd4bcf6caf8ea318cbc7");
        // The helper configuration carries the app context, the file name from the builder and the
        // RoomOpenHelper callback. A null name, as in-memory Room databases use, opens no file.
        final SupportSQLiteOpenHelper.Configuration _sqLiteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the builder: the framework SQLite helper unless another was
        // supplied. The returned helper is whatever that factory builds around this callback.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqLiteConfig);
        return _helper;
    }

    /**
     * Tells Room which tables observers may watch for changes. An observer on a table name not
     * listed here is rejected when it is added.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Empty because no FTS table maps onto a content table in this schema.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Empty because the schema defines no database views that depend on these tables.
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The eleven names are the exact SQL table names, in CREATE order. A new table must be
        // added here to be observable.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "book","bill","budget","classify","periodBill","tag","member","searchHistory","newBudget","property","recycle_bin");
    }

    /**
     * Deletes every row from each entity table in one transaction, leaving the schema and
     * room_master_table in place, then checkpoints and, when possible, compacts the file.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries,
        // because the deletes and VACUUM block.
        super.assertNotMainThread();
        // Getting a writable connection opens the database if needed, running the create or
        // migrate callbacks first.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Going through RoomDatabase lets it sync the invalidation tracker before writing. If
            // the caller is already in a transaction, this nests, and the deletes commit only with
            // the outer one.
            super.beginTransaction();
            // No foreign keys are declared, so the delete order carries no constraint. DELETE does
            // not reset AUTOINCREMENT counters, so ids inserted after clearing continue past the
            // old maximum.
            _db.execSQL("DELETE FROM `book`");
            _db.execSQL("DELETE FROM `bill`");
            _db.execSQL("DELETE FROM `budget`");
            _db.execSQL("DELETE FROM `classify`");
            _db.execSQL("DELETE FROM `periodBill`");
            _db.execSQL("DELETE FROM `tag`");
            _db.execSQL("DELETE FROM `member`");
            _db.execSQL("DELETE FROM `searchHistory`");
            _db.execSQL("DELETE FROM `newBudget`");
            _db.execSQL("DELETE FROM `property`");
            _db.execSQL("DELETE FROM `recycle_bin`");
            // Success is marked only after the last DELETE. Any failing statement skips this line,
            // and endTransaction rolls back every table.
            super.setTransactionSuccessful();
        } finally {
            // endTransaction through RoomDatabase also lets the invalidation tracker refresh once
            // no transaction remains, so observers learn of the cleared tables.
            super.endTransaction();
            // A FULL WAL checkpoint copies committed pages back into the main file. The cursor is
            // closed at once because only the side effect is needed. Sitting in finally, this runs
            // even after a failed delete.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open, for example when the caller wrapped clearAllTables in its
            // own. Otherwise it rebuilds and shrinks the file.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * No auto-migrations are declared, so the spec map is not read and the result is always empty.
     * Any upgrade path to version 8 must come from the builder.
     */
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    /**
     * Empty because no auto-migration needs a spec class.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    /**
     * Maps each DAO interface to the type-converter classes its implementation lists through a
     * static call. Room checks this map against the converters given to the builder when the
     * database is set up.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The key is the DAO interface, not its implementation, for each of the eleven entries.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(BookDao.class, BookDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(BillDao.class, BillDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(BudgetDao.class, BudgetDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ClassifyDao.class, ClassifyDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PeriodBillDao.class, PeriodBillDaoImpl.getRequiredConverters());
        // TagDao's list comes from TagDaoImpl.emptyClassList and PropertyDao's from
        // PropertyDaoImpl.getRequiredClasses. Whatever lists those calls return are stored and
        // checked the same way as the others.
        _typeConvertersMap.put(TagDao.class, TagDaoImpl.emptyClassList());
        _typeConvertersMap.put(MemberDao.class, MemberDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(NewBudgetDao.class, NewBudgetDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PropertyDao.class, PropertyDaoImpl.getRequiredClasses());
        // The key is BaseRecycleBinDao, the type recycleBinInstance returns. The list comes from
        // RecycleBinDao, the class it instantiates.
        _typeConvertersMap.put(BaseRecycleBinDao.class, RecycleBinDao.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Lazy init with a double check. The unsynchronized read serves every call after the first.
     * The check is repeated inside synchronized(this) because two threads can both see null: the
     * second to take the lock finds the first one's BookDaoImpl and returns it, so at most one is
     * built per database.
     */
    @Override
    public BookDao bookInstance() {
        if (_bookDao != null) {
            return _bookDao;
        } else {
            synchronized(this) {
                // Second check under the lock. Without it, two racing callers would each build a
                // DAO, and the later write would replace the earlier one.
                if(_bookDao == null) {
                    _bookDao = new BookDaoImpl(this);
                }
                // Returning from inside the lock gives the caller either the instance just built
                // or the one another thread finished first.
                return _bookDao;
            }
        }
    }

    /**
     * Same pattern as bookInstance for BillDaoImpl. All accessors lock the database object itself,
     * which only causes contention while a DAO is first being built.
     */
    @Override
    public BillDao billInstance() {
        if (_billDao != null) {
            return _billDao;
        } else {
            synchronized(this) {
                if(_billDao == null) {
                    _billDao = new BillDaoImpl(this);
                }
                return _billDao;
            }
        }
    }

    /**
     * Builds BudgetDaoImpl once and hands it out as the BudgetDao interface from the database.dao
     * package.
     */
    @Override
    public BudgetDao budgetInstance() {
        if (_budgetDao != null) {
            return _budgetDao;
        } else {
            synchronized(this) {
                if(_budgetDao == null) {
                    _budgetDao = new BudgetDaoImpl(this);
                }
                return _budgetDao;
            }
        }
    }

    /**
     * Builds ClassifyDaoImpl once. Later calls return the cached reference without locking.
     */
    @Override
    public ClassifyDao classifyInstance() {
        if (_classifyDao != null) {
            return _classifyDao;
        } else {
            synchronized(this) {
                if(_classifyDao == null) {
                    _classifyDao = new ClassifyDaoImpl(this);
                }
                return _classifyDao;
            }
        }
    }

    /**
     * Builds PeriodBillDaoImpl once. Like the others, the instance lives as long as this database
     * object.
     */
    @Override
    public PeriodBillDao periodBillInstance() {
        if (_periodBillDao != null) {
            return _periodBillDao;
        } else {
            synchronized(this) {
                if(_periodBillDao == null) {
                    _periodBillDao = new PeriodBillDaoImpl(this);
                }
                return _periodBillDao;
            }
        }
    }

    /**
     * Builds TagDaoImpl once. Its converter list in getRequiredTypeConverters comes from a
     * different static method than most DAOs use.
     */
    @Override
    public TagDao tagInstance() {
        if (_tagDao != null) {
            return _tagDao;
        } else {
            synchronized(this) {
                if(_tagDao == null) {
                    _tagDao = new TagDaoImpl(this);
                }
                return _tagDao;
            }
        }
    }

    /**
     * Builds MemberDaoImpl once, using the same volatile field and lock scheme as the other
     * accessors.
     */
    @Override
    public MemberDao memberInstance() {
        if (_memberDao != null) {
            return _memberDao;
        } else {
            synchronized(this) {
                if(_memberDao == null) {
                    _memberDao = new MemberDaoImpl(this);
                }
                return _memberDao;
            }
        }
    }

    /**
     * Builds SearchHistoryDaoImpl once. The null check inside the lock is what guarantees a single
     * instance under concurrent first calls.
     */
    @Override
    public SearchHistoryDao searchHistoryInstance() {
        if (_searchHistoryDao != null) {
            return _searchHistoryDao;
        } else {
            synchronized(this) {
                if(_searchHistoryDao == null) {
                    _searchHistoryDao = new SearchHistoryDaoImpl(this);
                }
                return _searchHistoryDao;
            }
        }
    }

    /**
     * Builds NewBudgetDaoImpl once and returns it as NewBudgetDao.
     */
    @Override
    public NewBudgetDao newBudgetInstance() {
        if (_newBudgetDao != null) {
            return _newBudgetDao;
        } else {
            synchronized(this) {
                if(_newBudgetDao == null) {
                    _newBudgetDao = new NewBudgetDaoImpl(this);
                }
                return _newBudgetDao;
            }
        }
    }

    /**
     * Builds PropertyDaoImpl once and returns it as PropertyDao.
     */
    @Override
    public PropertyDao propertyInstance() {
        if (_propertyDao != null) {
            return _propertyDao;
        } else {
            synchronized(this) {
                if(_propertyDao == null) {
                    _propertyDao = new PropertyDaoImpl(this);
                }
                return _propertyDao;
            }
        }
    }

    /**
     * Stores a RecycleBinDao in a field typed BaseRecycleBinDao, so callers only see the base
     * type. It is built once per database like the rest.
     */
    @Override
    public BaseRecycleBinDao recycleBinInstance() {
        if (_recycleBinDao != null) {
            return _recycleBinDao;
        } else {
            synchronized(this) {
                if(_recycleBinDao == null) {
                    _recycleBinDao = new RecycleBinDao(this);
                }
                return _recycleBinDao;
            }
        }
    }
}
