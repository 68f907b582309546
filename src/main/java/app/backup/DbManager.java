/*
 * Wraps the app's Room database in one process-wide object and passes most calls straight through
 * to a table's DAO, often adding RxJava schedulers so queries run on the IO pool and results reach
 * the main thread. getInstance opens the database once with a chain of schema migrations;
 * getDatabase and the static helpers read the static field it fills, so getInstance must have run
 * before either is used. Deletions of books, classifies, bills, budgets, tags, members, period
 * bills and properties branch on login state: logged-out users get an immediate local delete,
 * logged-in users get rows flagged by DAO mark calls, a CloudApi request, and the hard delete only
 * in its onSuccess. In shared mode the share log is fetched first and the delete runs in that
 * request's success callback. A few helpers reshape bill lists for charts and calendars by copying
 * bills per tag or per member, or grouping a month's bills into per-day schemes.
 */
package app.backup;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.database.BookKeepingDB;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.database.entity.BookEntity;
import com.melvetro.sbookkeeping.database.entity.BudgetEntity;
import com.melvetro.sbookkeeping.database.entity.ClassifyEntity;
import com.melvetro.sbookkeeping.database.entity.MemberEntity;
import com.melvetro.sbookkeeping.database.entity.NewBudgetEntity;
import com.melvetro.sbookkeeping.database.entity.PeriodBIllEntity;
import com.melvetro.sbookkeeping.database.entity.PropertyEntity;
import com.melvetro.sbookkeeping.database.entity.SearchHistoryEntity;
import com.melvetro.sbookkeeping.entity.ServerBillEntity;
import com.melvetro.sbookkeeping.entity.ServerBookEntity;
import com.melvetro.sbookkeeping.entity.ServerPropertyEntity;
import com.melvetro.sbookkeeping.event.BillChangeEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.interfaces.IServerDelCallback;
import com.melvetro.sbookkeeping.interfaces.ISucFailCallback;
import com.haibin.calendarview.Calendar;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton holder for the database. The static ...Of helpers take an explicit instance so that
 * anonymous callbacks inside this class, and BillRemovalCallback and ServerBillDeleteCallback
 * outside it, can reach the private deleteBill, deleteClassify, deleteBookCascade, attachTagNames
 * and attachMemberNames.
 */
public class DbManager {
    /**
     * Room uses this as the database file name, so changing it makes the builder open a different,
     * empty file and leaves the existing data where it was.
     */
    private static final String DATABASE_NAME = "bookkeeping.db";
    /**
     * Set once by getInstance under the class lock; every later call returns this same object.
     */
    private static DbManager instance;
    /**
     * Static but only assigned inside the private constructor, so it stays null until getInstance
     * has run once. DAO calls in this class, and in callbacks that run long after a method
     * returns, all go through this field.
     */
    private static BookKeepingDB database;

    /**
     * Room runs the migrations in a chain from the stored schema version up to the current one, so
     * a database at version 3 runs only 3To4 onward. This step adds the budget table. IF NOT
     * EXISTS keeps it from failing when the table is already present.
     */
    private static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Room checks the opened schema against the entity definitions after migrating, so the
            // column names, types and NOT NULL flags here have to match the budget entity exactly
            // or opening the database fails.
            String budget_table = "CREATE TABLE IF NOT EXISTS `budget` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` TEXT, `budge_type` INTEGER NOT NULL, `sub_type` INTEGER NOT NULL, `money` REAL NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `is_backup` INTEGER NOT NULL, `create_date` INTEGER NOT NULL, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `extra5` TEXT, `extra6` TEXT, `extra7` TEXT, `extra8` TEXT, `extra9` TEXT, `extra10` TEXT)";
            database.execSQL(budget_table);
        }
    };

    /**
     * Version 2 to 3 adds the classify table that the classify DAO methods below read and write.
     */
    private static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Like the other CREATE statements, the ten extra columns are plain nullable TEXT; the
            // classify code below stores the default marker in extra3 and the owning book id in
            // extra4.
            String classify_table = "CREATE TABLE IF NOT EXISTS `classify` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `sub_type` INTEGER NOT NULL, `sub_type_name` TEXT, `sort` INTEGER NOT NULL, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `extra5` TEXT, `extra6` TEXT, `extra7` TEXT, `extra8` TEXT, `extra9` TEXT, `extra10` TEXT)";
            database.execSQL(classify_table);
        }
    };

    /**
     * Version 3 to 4 adds the table for recurring bills, which the period bill methods and the
     * book and classify cascades below delete from.
     */
    private static final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String period_bill_table = "CREATE TABLE IF NOT EXISTS `periodBill` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `period_id` TEXT, `create_date` INTEGER NOT NULL, `remarks` TEXT, `type` INTEGER NOT NULL, `typeName` TEXT, `sub_type` INTEGER NOT NULL, `sub_type_name` TEXT, `money` REAL NOT NULL, `start_date` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `repeat_end_date` INTEGER NOT NULL, `book_id` TEXT, `last_bill_date` INTEGER NOT NULL, `is_backup` INTEGER NOT NULL, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `extra5` TEXT, `extra6` TEXT, `extra7` TEXT, `extra8` TEXT, `extra9` TEXT, `extra10` TEXT)";
            database.execSQL(period_bill_table);
        }
    };

    /**
     * Version 4 to 5 adds two tables in one step, tag and member; both execSQL calls must succeed
     * for Room to record version 5.
     */
    private static final Migration migration4To5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String tag_table = "CREATE TABLE IF NOT EXISTS `tag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag_id` TEXT, `tag_name` TEXT, `is_backup` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `type` INTEGER NOT NULL, `typeName` TEXT, `sub_type` INTEGER NOT NULL, `sub_type_name` TEXT, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `extra5` TEXT, `extra6` TEXT, `extra7` TEXT, `extra8` TEXT, `extra9` TEXT, `extra10` TEXT)";
            database.execSQL(tag_table);

            // The member table carries a type column; createSelfMember below writes type 0, which
            // attachMemberNames treats specially.
            String member_table = "CREATE TABLE IF NOT EXISTS `member` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `member_id` TEXT, `member_name` TEXT, `is_backup` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `type` INTEGER NOT NULL, `header_img` TEXT, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `extra5` TEXT, `extra6` TEXT, `extra7` TEXT, `extra8` TEXT, `extra9` TEXT, `extra10` TEXT)";
            database.execSQL(member_table);
        }
    };

    /**
     * Version 5 to 6 adds the search history table, the only table that clearAll leaves untouched.
     */
    private static final Migration migration5To6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String search_history_table = "CREATE TABLE IF NOT EXISTS `searchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_history_id` TEXT, `name` TEXT, `create_time` INTEGER NOT NULL, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `extra5` TEXT, `extra6` TEXT, `extra7` TEXT, `extra8` TEXT, `extra9` TEXT, `extra10` TEXT)";
            database.execSQL(search_history_table);
        }
    };

    /**
     * Version 6 to 7 adds the newBudget table used by every budget method below.
     */
    private static final Migration migration6To7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Unlike the other tables, this one declares extra6 to extra10 as INTEGER NOT NULL, so
            // the matching entity fields must be non-null numeric types for Room's schema check to
            // pass.
            String new_budget_table = "CREATE TABLE IF NOT EXISTS `newBudget` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `budget_id` TEXT, `book_id` TEXT, `date_type` INTEGER NOT NULL, `money` REAL NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `weekStart` INTEGER NOT NULL, `weekEnd` INTEGER NOT NULL, `subItemType` INTEGER NOT NULL, `subItemName` TEXT, `classifyType` INTEGER NOT NULL, `memberType` INTEGER NOT NULL, `memberHeadUrl` TEXT, `is_backup` INTEGER NOT NULL, `is_delete` INTEGER NOT NULL, `is_translate` INTEGER NOT NULL, `position` INTEGER NOT NULL, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `extra5` TEXT, `extra6` INTEGER NOT NULL, `extra7` INTEGER NOT NULL, `extra8` INTEGER NOT NULL, `extra9` INTEGER NOT NULL, `extra10` INTEGER NOT NULL)";
            database.execSQL(new_budget_table);
        }
    };

    /**
     * Version 7 to 8 adds the property and recycle bin tables and widens the existing bill and
     * book tables, all inside one migration.
     */
    private static final Migration migration7To8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String property_table = "CREATE TABLE IF NOT EXISTS `property` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `property_id` TEXT, `property_record_id` TEXT, `property_group_id` TEXT, `property_name` TEXT, `property_type` INTEGER NOT NULL, `property_sub_type` INTEGER NOT NULL, `opera_type` INTEGER NOT NULL, `property_remarks` TEXT, `bill_id` TEXT, `book_id` TEXT, `type` INTEGER NOT NULL, `sub_type` INTEGER NOT NULL, `sub_type_name` TEXT, `adjust_money` REAL NOT NULL, `remain_money` REAL NOT NULL, `record_date` INTEGER NOT NULL, `create_date` INTEGER NOT NULL, `is_backup` INTEGER NOT NULL, `is_last_group` INTEGER NOT NULL, `is_delete` INTEGER NOT NULL, `bank_card` TEXT, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `extra5` TEXT, `extra6` TEXT, `extra7` TEXT, `extra8` TEXT, `extra9` TEXT, `extra10` TEXT, `extra11` INTEGER NOT NULL, `extra12` INTEGER NOT NULL, `extra13` INTEGER NOT NULL, `extra14` INTEGER NOT NULL)";
            database.execSQL(property_table);
            // The recycle bin table is created here together with property, so the recycle bin
            // methods depend on version 8 being reached.
            String recycle_bin_table = "CREATE TABLE IF NOT EXISTS `recycle_bin` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recycle_bin_id` TEXT, `recycle_bin_type` INTEGER NOT NULL, `book_name` TEXT, `book_cover` INTEGER NOT NULL, `classify_data_type` INTEGER NOT NULL, `book_id` TEXT, `remarks` TEXT, `bill_type` INTEGER NOT NULL, `classify_type` INTEGER NOT NULL, `classify_name` TEXT, `bill_money` REAL NOT NULL, `bill_tag` TEXT, `bill_member` TEXT, `bill_single_image` TEXT, `property_id` TEXT, `property_group_id` TEXT, `happen_date` INTEGER NOT NULL, `create_date` INTEGER NOT NULL, `create_date_two` INTEGER NOT NULL, `is_backup` INTEGER NOT NULL, `is_delete` INTEGER NOT NULL, `book_in_recycle` INTEGER NOT NULL, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `extra5` TEXT, `extra6` INTEGER NOT NULL, `extra7` INTEGER NOT NULL, `extra8` INTEGER NOT NULL, `extra9` INTEGER NOT NULL)";
            database.execSQL(recycle_bin_table);
            // Adds the nullable column behind BillEntity.propertyRecordId, which deleteBill,
            // deleteBillAndProperty and BillRemovalCallback test with TextUtils.isEmpty before
            // touching property rows.
            String alter_bill_table = "ALTER TABLE bill ADD COLUMN property_record_id TEXT";
            database.execSQL(alter_bill_table);
            // SQLite only allows adding a NOT NULL column when a non-null default is given, so
            // existing book rows receive 0 here.
            String alter_book_table = "ALTER TABLE book ADD COLUMN classify_data_type INTEGER NOT NULL DEFAULT 0";
            database.execSQL(alter_book_table);
        }
    };


    /**
     * Runs once, from getInstance. Because no destructive fallback is configured, a stored version
     * with no migration path to the current one makes Room fail when it opens the file instead of
     * wiping data.
     */
    private DbManager() {
        // allowMainThreadQueries lets the synchronous DAO calls in this class, such as listBooks
        // or insertBill, run on the UI thread without Room throwing.
        database = Room.databaseBuilder(BookKeepingApp.appContext, BookKeepingDB.class, DATABASE_NAME)
                .addMigrations(migration1To2, migration2To3, migration3To4, migration4To5, migration5To6,
                        migration6To7, migration7To8)
                .allowMainThreadQueries()
                .build();
    }

    /**
     * Double-checked creation: the first call constructs the object, which also builds and stores
     * the Room database in the static field.
     */
    public static DbManager getInstance() {
        // The unsynchronized check lets every call after the first return without taking the class
        // lock.
        if (instance == null) {
            synchronized (DbManager.class) {
                // Re-checked under the lock so that two threads that both saw null do not each
                // build a Room database.
                if (instance == null) {
                    instance = new DbManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until getInstance has been called once, since only the constructor assigns the
     * field.
     */
    public static BookKeepingDB getDatabase() {
        return database;
    }

    /**
     * These static forwarders exist so callers holding a DbManager can reach the matching private
     * method; each does nothing but call it on the given instance.
     */
    public static void deleteBookOf(DbManager dbManager, String bookId) {
        dbManager.deleteBookCascade(bookId);
    }

    public static List<BillEntity> attachTagNamesOf(DbManager dbManager, List<BillEntity> billEntities) {
        return dbManager.attachTagNames(billEntities);
    }

    public static List<BillEntity> attachMemberNamesOf(DbManager dbManager, List<BillEntity> billEntities) {
        return dbManager.attachMemberNames(billEntities);
    }

    /**
     * Used by BillRemovalCallback and ServerBillDeleteCallback to run the private two-phase
     * deleteBill on a bill.
     */
    public static void deleteBillOf(DbManager dbManager, BillEntity billEntity) {
        dbManager.deleteBill(billEntity);
    }

    public static void deleteClassifyOf(DbManager dbManager, String bookId, String classifyName, int classifyType) {
        dbManager.deleteClassify(bookId, classifyName, classifyType);
    }

    // Clears every table except the search history.
    public void clearAll() {
        // The clears run one after another outside any transaction, and bills go first.
        clearBills();
        clearBooks();
        clearBudgets();
        clearClassifies();
        clearMembers();
        clearPeriodBills();
        clearTags();
        clearNewBudgets();
        clearProperties();
        clearRecycleBin();
    }

    // region Book operations
    public Flowable<List<BookEntity>> observeBooks() {
        // Both subscribe and observe happen on the IO pool, so subscribers receive book lists off
        // the main thread and must switch threads themselves before touching views.
        return database.bookInstance().observeUnprocessedBooks().subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    /**
     * Hands name, type and bookId to the DAO's updateBookInfo in that DAO's own parameter order;
     * nothing is written until the returned Completable is subscribed.
     */
    public Completable updateBookName(String bookName, int type, String bookId) {
        return database.bookInstance().updateBookInfo(bookName, type, bookId).observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Completable saveBook(BookEntity bookEntity) {
        // The insert runs only once the caller subscribes; it then runs on the IO pool and
        // completion is delivered on the main thread.
        return database.bookInstance().insertBookAsync(bookEntity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Completable saveBooks(List<BookEntity> bookEntityList) {
        // No observeOn here, so completion or error reaches the subscriber on the IO thread.
        return database.bookInstance().insertBooksAsync(bookEntityList).subscribeOn(Schedulers.io());
    }

    public void insertBook(BookEntity bookEntity) {
        // Synchronous write on the calling thread, possible on the main thread because of
        // allowMainThreadQueries.
        database.bookInstance().insertBook(bookEntity);
    }

    public void insertBooks(List<BookEntity> bookEntityList) {
        database.bookInstance().insertBooks(bookEntityList);
    }

    /**
     * May return null when no book row has this id.
     */
    public BookEntity getBookById(String bookId) {
        return database.bookInstance().findByBookId(bookId);
    }

    public List<BookEntity> listBooks() {
        // Synchronous counterpart of observeBooks; both use the DAO's unprocessed-books query.
        return database.bookInstance().getUnprocessedBooks();
    }

    public List<BookEntity> listBooksNeedDelete() {
        return database.bookInstance().getNeedDeleteBooks();
    }

    public List<BookEntity> listBooksUnBackUp() {
        return database.bookInstance().getNotBackedUpBooks();
    }

    public int countBooks() {
        return database.bookInstance().countAll();
    }

    public int countBooksUnBackUp() {
        // countBooksUnBackUp and countBooksToBackUp call different DAO queries; hasUnBackUpData
        // relies on the UnBackUp variant.
        return database.bookInstance().countNotBackedUp();
    }

    public int countBooksToBackUp() {
        return database.bookInstance().countPendingBackup();
    }

    public void mergeServerBooks(List<ServerBookEntity> serverBookEntityList, List<ServerBookEntity> localBookEntityList) {
        // Passes the server list first and the local list second, which is the reverse of
        // mergeServerBills' parameter order; keep callers aligned with each method.
        database.bookInstance().syncServerBooks(serverBookEntityList, localBookEntityList);
    }

    public void deleteBookById(String bookId) {
        database.bookInstance().deleteByBookId(bookId);
    }

    public void markBooksSynced() {
        // Calls the DAO's markAllBackedUp, so it applies to the whole book table rather than to a
        // chosen list, unlike markBillsSynced.
        database.bookInstance().markAllBackedUp();
    }

    public void clearBooks() {
        database.bookInstance().deleteAll();
    }

    // Marks the book and its data as deleted locally, then removes them once the server confirms.
    private void deleteBookCascade(String bookId) {
        // The local mark calls run first and synchronously, so queries that skip flagged rows stop
        // showing this book and its bills, recurring bills, budgets and properties before the
        // network request is even sent.
        database.bookInstance().markNeedDelete(bookId);
        database.billInstance().markBookDeleted(bookId);
        database.periodBillInstance().updatePeriodNeedDeleteInBook(bookId);
        database.newBudgetInstance().updateBudgetNeedDeleteInBook(bookId);
        database.propertyInstance().markDeletedByBookId(bookId);
        // The server delete is sent with the current user id; classify rows of the book are not
        // touched by either phase of this cascade.
        CloudApi.Companion.deleteBook2(UserHelper.getUserId(), bookId, new IServerDelCallback() {
            @Override
            public void onSuccess() {
                // Hard deletes the same five kinds of data that were flagged above, using the
                // static getDatabase because this callback can run after the call that created it
                // has returned.
                getDatabase().bookInstance().deleteByBookId(bookId);
                getDatabase().billInstance().deleteByBook(bookId);
                getDatabase().periodBillInstance().deletePeriodBillBookId(bookId);
                getDatabase().newBudgetInstance().deleteBudgetWithBookId(bookId);
                getDatabase().propertyInstance().deleteByBookId(bookId);
            }

            // Does nothing, so after a failed request the rows stay in their flagged state and are
            // left for whatever later reads the need-delete lists.
            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Deletes a book by one of three routes and reports through callback: in shared mode after the
     * share log request, otherwise on the thread pool. The callback's onStartReq is only forwarded
     * in shared mode, and onFail only arises from the share log request.
     */
    public void syncBookDeletion(String bookId, ISucFailCallback callback) {
        // Shared mode requires both a login and the share flag; a logged-in user outside sharing
        // takes the else branch.
        if (UserHelper.isLoggedIn() && UserHelper.isWhetherInShare()) {
            CloudApi.Companion.getShareLog(new ISucFailCallback() {
                @Override
                public void onStartReq() {
                    callback.onStartReq();
                }

                @Override
                public void onSuccess(boolean isNetWork) {
                    // The two-phase cascade runs only after the share log request succeeds, and
                    // the network flag it reported is passed on to the caller.
                    deleteBookOf(DbManager.this, bookId);
                    callback.onSuccess(isNetWork);
                }

                @Override
                public void onFail() {
                    callback.onFail();
                }
            });
        } else {
            // Both non-shared routes run on a pool thread, so callback.onSuccess is called from
            // that thread, not the main thread.
            ThreadPools.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Logged out: nothing needs to reach the server, so all book data is hard
                    // deleted at once. Logged in without sharing: the two-phase cascade runs
                    // instead.
                    if (!UserHelper.isLoggedIn()){
                        getDatabase().bookInstance().deleteByBookId(bookId);
                        getDatabase().billInstance().deleteByBook(bookId);
                        getDatabase().periodBillInstance().deletePeriodBillBookId(bookId);
                        getDatabase().newBudgetInstance().deleteBudgetWithBookId(bookId);
                        getDatabase().propertyInstance().deleteByBookId(bookId);
                    }else{
                        deleteBookOf(DbManager.this, bookId);
                    }
                    // Always reports false for isNetwork on this path, whichever branch ran.
                    callback.onSuccess(false);
                }
            });
        }
    }

    /**
     * Removes a book's bills, recurring bills, budgets and properties immediately and without a
     * server request, but keeps the book row and its classifies.
     */
    public void deleteBookData(String bookId) {
        database.billInstance().deleteByBook(bookId);
        database.periodBillInstance().deletePeriodBillBookId(bookId);
        database.newBudgetInstance().deleteBudgetWithBookId(bookId);
        database.propertyInstance().deleteByBookId(bookId);
    }

    /**
     * The default book gets the default book id, cover 0 and a fixed name. It is inserted
     * synchronously with no backup flag set here.
     */
    public void createDefaultBook() {
        // A one-element list is used because only the list form, insertBooks, is called here.
        List<BookEntity> list = new ArrayList<>();
        BookEntity book = new BookEntity();
        book.bookId = IdGenerator.bookId();
        book.createDate = System.currentTimeMillis();
        book.cover = 0;
        // A literal Unicode-escaped display name; it is stored as-is, so changing it renames the
        // default book only for books created after the change.
        book.name = "\u65e5\u5e38\u8d26\u672c";
        list.add(book);
        // Goes through getInstance rather than this, which is the same singleton object.
        DbManager.getInstance().insertBooks(list);
    }
    // endregion

    // region Classify operations
    public Flowable<List<ClassifyEntity>> observeClassifies(String bookId, int type) {
        // Returned without schedulers, so the caller decides where the query runs and where
        // results are observed.
        return database.classifyInstance().observeByType(bookId, type);
    }

    public List<ClassifyEntity> listClassifies(String bookId, int type) {
        return database.classifyInstance().findByType(bookId, type);
    }

    public List<ClassifyEntity> listClassifyList() {
        return database.classifyInstance().loadAll();
    }

    public List<ClassifyEntity> listClassifiesNeedDelete() {
        return database.classifyInstance().findPendingDelete();
    }

    public List<ClassifyEntity> listClassifiesUnBackUp() {
        // Despite its name, this returns the DAO's findValid query, the same family as
        // countClassifiesToBackUp's countValid.
        return database.classifyInstance().findValid();
    }

    public void saveClassify(ClassifyEntity classifyEntity) {
        database.classifyInstance().insertClassify(classifyEntity);
    }

    public void saveClassifies(List<ClassifyEntity> classifyEntityList) {
        // saveClassifies calls the DAO's insertClassifies while insertClassifies below calls
        // replaceClassifies; the two are separate DAO methods and need not conflict in the same
        // way.
        database.classifyInstance().insertClassifies(classifyEntityList);
    }

    public void insertClassifies(List<ClassifyEntity> classifyEntityList) {
        database.classifyInstance().replaceClassifies(classifyEntityList);
    }

    public void updateClassify(ClassifyEntity entity, ISucFailCallback callback) {
        // Saves the classify through BillRestoreUtil.saveClassify first and then deletes it by
        // book, name and type, using the same three routes as syncBookDeletion. The result reaches
        // callback from one of the nested callbacks, never from this method directly.
        BillRestoreUtil.saveClassify(entity, new ISucFailCallback() {
            @Override
            public void onStartReq() {

            }

            @Override
            public void onSuccess(boolean isNetWork) {
                // The classify is identified by the book id in extra4, the name in subTypeName and
                // the type, the same fields the import methods fill; an entity missing extra4
                // matches rows by a null book id.
                String bookId = entity.extra4;
                String classifyName = entity.subTypeName;
                int classifyType = entity.type;
                // Not logged in, or logged in without sharing, leads to local work on the pool;
                // only a logged-in user in shared mode fetches the share log first.
                if (!UserHelper.isLoggedIn() || !UserHelper.isWhetherInShare()) {
                    ThreadPools.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Logged out: classify, budgets, bills, recurring bills and properties
                            // of that name are hard deleted at once. Logged in: the private
                            // two-phase deleteClassify runs, which also posts a BillChangeEvent.
                            if (!UserHelper.isLoggedIn()) {
                                getDatabase().classifyInstance().deleteBySubType(bookId,classifyName,classifyType);
                                getDatabase().newBudgetInstance().deleteClassifyBudget(bookId,classifyName);
                                getDatabase().billInstance().deleteBySubType(bookId,classifyName,classifyType);
                                getDatabase().periodBillInstance().deletePeriodBillWithName(bookId,classifyName,classifyType);
                                getDatabase().propertyInstance().deleteByBookSubTypeAndType(bookId,classifyName,classifyType);
                            }else{
                                deleteClassifyOf(DbManager.this,bookId, classifyName, classifyType);
                            }
                            // Called on the pool thread with isNetwork false, and the caller never
                            // receives onStartReq on this route.
                            callback.onSuccess(false);
                        }
                    });

                }else{
                    // In shared mode the delete waits for the share log request and then runs the
                    // two-phase delete in its onSuccess.
                    CloudApi.Companion.getShareLog(new ISucFailCallback() {
                        @Override
                        public void onStartReq() {
                            callback.onStartReq();
                        }

                        @Override
                        public void onSuccess(boolean isNetWork) {
                            deleteClassifyOf(DbManager.this,bookId, classifyName, classifyType);
                            callback.onSuccess(isNetWork);
                        }

                        @Override
                        public void onFail() {
                            callback.onFail();
                        }
                    });
                }
            }

            // Failure of the initial save ends the chain: nothing is deleted and only onFail
            // reaches the caller.
            @Override
            public void onFail() {
                callback.onFail();
            }
        });
    }

    // Marks the classify and its data as deleted locally, then removes them once the server confirms.
    private void deleteClassify(String bookId, String classifyName, int classifyType) {
        // The five mark calls use the same book, name and type keys as the hard deletes in
        // onSuccess below, so flagged rows and later deleted rows are the same set.
        database.classifyInstance().markForDelete(bookId, classifyName, classifyType);
        database.newBudgetInstance().updateClassifyBudgetNeedDelete(bookId, classifyName);
        database.billInstance().markSubTypeDeleted(bookId, classifyName, classifyType);
        database.periodBillInstance().updatePeriodNeedDelete(bookId, classifyName, classifyType);
        database.propertyInstance().markDeletedByBookSubTypeAndType(bookId, classifyName, classifyType);
        // Posted after the local marks and before the network call, so subscribers refresh bill
        // views right away; the event carries no bill.
        EventBus.getDefault().post(new BillChangeEvent(null));
        // The server request takes name and type before bookId, a different order from this
        // method's own parameters.
        CloudApi.Companion.deleteClassify2(UserHelper.getUserId(), classifyName, classifyType, bookId, new IServerDelCallback() {
            @Override
            public void onSuccess() {
                getDatabase().classifyInstance().deleteBySubType(bookId, classifyName, classifyType);
                getDatabase().newBudgetInstance().deleteClassifyBudget(bookId, classifyName);
                getDatabase().billInstance().deleteBySubType(bookId, classifyName, classifyType);
                getDatabase().periodBillInstance().deletePeriodBillWithName(bookId, classifyName, classifyType);
                getDatabase().propertyInstance().deleteByBookSubTypeAndType(bookId, classifyName, classifyType);
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Exceptions are swallowed and printed, so a missing or malformed file leaves nothing
     * inserted. Each row gets the default book's id in extra4.
     */
    public void importClassifiesQuietly(String name) {
        // Reads a JSON array of classify objects by name through TextReader and saves them as
        // default classifies for the default book.
        try {
            String json = TextReader.readText(name);
            JSONArray array = new JSONArray(json);
            int count = array.length();
            List<ClassifyEntity> list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                JSONObject obj = array.getJSONObject(i);
                ClassifyEntity classifyEntity = new ClassifyEntity();
                // optInt and optString return 0 and an empty string for missing keys, so an object
                // lacking subType, name or type still becomes a row with those defaults.
                classifyEntity.subType = obj.optInt("subType");
                classifyEntity.subTypeName = obj.optString("name");
                classifyEntity.type = obj.optInt("type");
                // Sort counts down from the array length, so the first entry sorts highest: for
                // three entries, sorts are 3, 2 and 1.
                classifyEntity.sort = count - i;
                classifyEntity.extra3 = AppConfig.Classify.DEFAULT_CLASSIFY;
                classifyEntity.extra4 = IdGenerator.bookId();
                list.add(classifyEntity);
            }
            // Saved only after the whole array parsed; an exception on any element skips the save,
            // so no rows from this file are inserted.
            DbManager.getInstance().saveClassifies(list);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parsing as importClassifiesQuietly but for a given book, and it lets read and JSON
     * errors reach the caller, so a failure inserts nothing and the caller must handle it.
     */
    public void importClassifies(String bookId,String name) throws Exception{
        String json = TextReader.readText(name);
        JSONArray array = new JSONArray(json);
        int count = array.length();
        List<ClassifyEntity> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            JSONObject obj = array.getJSONObject(i);
            ClassifyEntity classifyEntity = new ClassifyEntity();
            classifyEntity.subType = obj.optInt("subType");
            classifyEntity.subTypeName = obj.optString("name");
            classifyEntity.type = obj.optInt("type");
            classifyEntity.sort = count - i;
            classifyEntity.extra3 = AppConfig.Classify.DEFAULT_CLASSIFY;
            classifyEntity.extra4 = bookId;
            list.add(classifyEntity);
        }

        DbManager.getInstance().saveClassifies(list);
    }

    /**
     * Builds the same default classify rows as importClassifies but does not save them, leaving
     * the insert to the caller.
     */
    public List<ClassifyEntity> parseClassifies(String bookId, String name){
        try{
            String json = TextReader.readText(name);
            JSONArray array = new JSONArray(json);
            int count = array.length();
            List<ClassifyEntity> list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                JSONObject obj = array.getJSONObject(i);
                ClassifyEntity classifyEntity = new ClassifyEntity();
                classifyEntity.subType = obj.optInt("subType");
                classifyEntity.subTypeName = obj.optString("name");
                classifyEntity.type = obj.optInt("type");
                classifyEntity.sort = count - i;
                classifyEntity.extra3 = AppConfig.Classify.DEFAULT_CLASSIFY;
                classifyEntity.extra4 = bookId;
                list.add(classifyEntity);
            }

            return list;
        }catch (Exception e){
            // Any read or parse failure yields an empty list instead of an exception, so callers
            // cannot tell a bad file from an empty array.
            return new ArrayList<>();
        }
    }

    public ClassifyEntity getClassify(String bookId, String name, int type) {
        return database.classifyInstance().findBySubType(bookId, name, type);
    }

    public void deleteClassifyByName(String bookId, String name, int type) {
        database.classifyInstance().deleteBySubType(bookId, name, type);
    }

    public void deleteClassifyData(String bookId, String classifyName, int classifyType) {
        database.newBudgetInstance().deleteClassifyBudget(bookId, classifyName);
        database.billInstance().deleteBySubType(bookId, classifyName, classifyType);
        database.periodBillInstance().deletePeriodBillWithName(bookId, classifyName, classifyType);
        database.propertyInstance().deleteByBookSubTypeAndType(bookId, classifyName, classifyType);
    }

    public int countClassifyByName(String name, int type) {
        // Returns the DAO's maxSortOrder for this name and type, a maximum sort value rather than
        // a row count.
        return database.classifyInstance().maxSortOrder(name, type);
    }

    public int countClassifiesUnBackUp() {
        return database.classifyInstance().countActive();
    }

    public int countClassifiesToBackUp() {
        return database.classifyInstance().countValid();
    }

    public void markClassifiesSynced() {
        database.classifyInstance().markSynced();
    }

    public void clearClassifies() {
        database.classifyInstance().deleteAll();
    }
    // endregion

    // region Bill operations
    public Flowable<List<BillEntity>> observeBills(String bookId, int year) {
        // Each emission of the year's bills is expanded by attachTagNamesOf on the IO pool, so the
        // stream carries one element per bill tag, not one per bill.
        return database.billInstance().observeYearBills(bookId, year).map(new Function<List<BillEntity>, List<BillEntity>>() {
            @Override
            public List<BillEntity> apply(List<BillEntity> billEntities) throws Exception {
                return attachTagNamesOf(DbManager.this, billEntities);
            }
        }).subscribeOn(Schedulers.io());
    }

    public Flowable<List<BillEntity>> observeBillsOfMonthWithTags(String bookId, int year, int month) {
        return database.billInstance().observeMonthBills(bookId, year, month).map(new Function<List<BillEntity>, List<BillEntity>>() {
            @Override
            public List<BillEntity> apply(List<BillEntity> billEntities) throws Exception {
                return attachTagNamesOf(DbManager.this, billEntities);
            }
        }).subscribeOn(Schedulers.io());
    }

    public Flowable<List<BillEntity>> observeBillsByRange(String bookId, long start, long end) {
        return database.billInstance().observeDateBills(bookId, start, end).map(new Function<List<BillEntity>, List<BillEntity>>() {
            @Override
            public List<BillEntity> apply(List<BillEntity> billEntities) throws Exception {
                return attachTagNamesOf(DbManager.this, billEntities);
            }
        }).subscribeOn(Schedulers.io());
    }

    // Tag names are stored wrapped as "*#name#*"; the no-tag label selects bills without tags.
    public Flowable<List<BillEntity>> observeBillsByTag(String bookId, int year, int month, int type, String tagName) {
        // The no-tag label selects the month's bills of this type without any tag. Any other name
        // is matched in its stored wrapped form, so a tag named food is searched as *#food#*. The
        // year and date-range variants below follow the same rule.
        if ("\u65e0\u6807\u7b7e".equals(tagName)) {
            return database.billInstance().observeByMonthType(bookId, year, month, type).subscribeOn(Schedulers.io());
        } else {
            // Passing the raw tag name without the wrapping would match against the wrong stored
            // form.
            return database.billInstance().observeTagByMonthType(bookId, year, month, type, "*#" + tagName + "#*").subscribeOn(Schedulers.io());
        }
    }

    public Flowable<List<BillEntity>> observeBillsByTagOfYear(String bookId, int year, int type, String tagName) {
        if ("\u65e0\u6807\u7b7e".equals(tagName)) {
            return database.billInstance().observeByYearType(bookId, year, type).subscribeOn(Schedulers.io());
        } else {
            return database.billInstance().observeTagByYearType(bookId, year, type, "*#" + tagName + "#*").subscribeOn(Schedulers.io());
        }
    }

    public Flowable<List<BillEntity>> observeBillsByTagRange(String bookId, long start, long end, int type, String tagName) {
        if ("\u65e0\u6807\u7b7e".equals(tagName)) {
            return database.billInstance().observeByDateRangeType(bookId, start, end, type).subscribeOn(Schedulers.io());
        } else {
            return database.billInstance().observeTagByDateType(bookId, start, end, type, "*#" + tagName + "#*").subscribeOn(Schedulers.io());
        }
    }

    public Flowable<List<BillEntity>> observeBillsByNameInRange(String bookId, long start, long end, int type, String name) {
        return database.billInstance().observeDateSubType(bookId, start, end, type, name).subscribeOn(Schedulers.io());
    }

    public Flowable<List<BillEntity>> observeBillsByNameOfMonth(String bookId, int year, int month, int type, String name) {
        return database.billInstance().observeMonthSubType(bookId, year, month, type, name).subscribeOn(Schedulers.io());
    }

    public Flowable<List<BillEntity>> observeBillsByNameOfYear(String bookId, int year, int type, String name) {
        return database.billInstance().observeYearSubType(bookId, year, type, name).subscribeOn(Schedulers.io());
    }

    public Flowable<List<BillEntity>> observeBillsByMember(String bookId, int year, int month, int type, String memberName) {
        // The same name string that createSelfMember stores for the self member switches to the
        // Optional search queries; every other member name uses the plain search query. Both
        // receive the wrapped *#name#* form. The year and range variants repeat this split.
        if ("\u81ea\u5df1".equals(memberName)) {
            return database.billInstance().observeOptionalSearchByMonthType(bookId, year, month, type, "*#" + memberName + "#*").subscribeOn(Schedulers.io());
        } else {
            return database.billInstance().observeSearchByMonthType(bookId, year, month, type, "*#" + memberName + "#*").subscribeOn(Schedulers.io());
        }
    }

    public Flowable<List<BillEntity>> observeBillsByMemberOfYear(String bookId, int year, int type, String memberName) {
        if ("\u81ea\u5df1".equals(memberName)) {
            return database.billInstance().observeOptionalSearchByYearType(bookId, year, type, "*#" + memberName + "#*").subscribeOn(Schedulers.io());
        } else {
            return database.billInstance().observeSearchByYearType(bookId, year, type, "*#" + memberName + "#*").subscribeOn(Schedulers.io());
        }
    }

    public Flowable<List<BillEntity>> observeBillsByMemberRange(String bookId, long start, long end, int type, String memberName) {
        if ("\u81ea\u5df1".equals(memberName)) {
            return database.billInstance().observeOptionalSearchByDateType(bookId, start, end, type, "*#" + memberName + "#*").subscribeOn(Schedulers.io());
        } else {
            return database.billInstance().observeSearchByDateType(bookId, start, end, type, "*#" + memberName + "#*").subscribeOn(Schedulers.io());
        }
    }

    public Flowable<List<BillEntity>> observeBillsByDate(String bookId, long date) {
        // Unlike most bill streams here, this one delivers on the main thread, so subscribers may
        // update views directly.
        return database.billInstance().observeSinceDate(bookId, date).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<List<BillEntity>> observeBillsOfDay(String bookId, int year, int month, int day) {
        return database.billInstance().observeDayBills(bookId, year, month, day).subscribeOn(Schedulers.io());
    }

    public Flowable<List<BillEntity>> observeBillsOfMonth(String bookId, int year, int month) {
        return database.billInstance().observeMonthAll(bookId, year, month).subscribeOn(Schedulers.io());
    }

    public Flowable<List<BillEntity>> observeBillsInRange(String bookId, long start, long end) {
        return database.billInstance().observeDateRangeAll(bookId, start, end).subscribeOn(Schedulers.io());
    }

    public Flowable<List<BillEntity>> observeBillsByBook(String bookId) {
        return database.billInstance().observeBookBills(bookId).subscribeOn(Schedulers.io());
    }

    public Flowable<List<BillEntity>> observeBillsByPeriodType(String bookId, int year, int month, int day, int type) {
        return database.billInstance().observeDayTypeBills(bookId, year, month, day, type).subscribeOn(Schedulers.io());
    }

    public Flowable<List<BillEntity>> observeBillsWithMembers(String bookId, int year) {
        return database.billInstance().observeByYear(bookId, year).map(new Function<List<BillEntity>, List<BillEntity>>() {
            @Override
            public List<BillEntity> apply(List<BillEntity> billEntities) throws Exception {
                return attachMemberNamesOf(DbManager.this, billEntities);
            }
        }).subscribeOn(Schedulers.io());
    }

    public Flowable<List<BillEntity>> observeBillsWithMembersOfMonth(String bookId, int year, int month) {
        return database.billInstance().observeByMonth(bookId, year, month).map(new Function<List<BillEntity>, List<BillEntity>>() {
            @Override
            public List<BillEntity> apply(List<BillEntity> billEntities) throws Exception {
                return attachMemberNamesOf(DbManager.this, billEntities);
            }
        }).subscribeOn(Schedulers.io());
    }

    public Flowable<List<BillEntity>> observeBillsWithMembersInRange(String bookId, long start, long end) {
        return database.billInstance().observeByDateRange(bookId, start, end).map(new Function<List<BillEntity>, List<BillEntity>>() {
            @Override
            public List<BillEntity> apply(List<BillEntity> billEntities) throws Exception {
                return attachMemberNamesOf(DbManager.this, billEntities);
            }
        }).subscribeOn(Schedulers.io());
    }

    public Flowable<List<BillEntity>> observeBillsByBookAndType(String bookId, int year) {
        // Same DAO query as observeBillsOfYear below; the only difference is that results are
        // delivered on the main thread here and on the IO pool there.
        return database.billInstance().observeYearAll(bookId, year).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<List<BillEntity>> observeBillsOfYear(String bookId, int year) {
        return database.billInstance().observeYearAll(bookId, year).subscribeOn(Schedulers.io());
    }

    public Flowable<List<BillEntity>> observeAllBillsInRange(long start, long end) {
        // Spans all books and sets no schedulers, leaving thread choice to the caller.
        return database.billInstance().listDateRangeActive(start, end);
    }

    public Flowable<BillEntity> observeBillById(String billId) {
        return database.billInstance().observeById(billId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    // Groups the month's bills by day and builds a calendar scheme of "income,-expense" for each day.
    public Flowable<Pair<Map<String, List<BillEntity>>, Map<String, Calendar>>> observeCalendarBills(int year, int month, List<String> bookIds) {
        // Emits a pair: bills grouped per day, and one calendar entry per day carrying that day's
        // income and expense. It is recomputed on the IO pool for every emission of the month
        // query and delivered on the main thread.
        return database.billInstance().observeBooksMonth(year, month, bookIds)
                .map(new Function<List<BillEntity>, Pair<Map<String, List<BillEntity>>, Map<String, Calendar>>>() {
            @Override
            public Pair<Map<String, List<BillEntity>>, Map<String, Calendar>> apply(List<BillEntity> billEntities)
                    throws Exception {
                // A null or empty result gives a pair of two empty maps, so subscribers never
                // receive null maps.
                if (billEntities != null && !billEntities.isEmpty()) {
                    Map<String, List<BillEntity>> dayBills = new HashMap<>();
                    for (BillEntity entity : billEntities) {
                        // The key joins year, month and day with dots, so three bills on the same
                        // day share one list and produce one calendar entry.
                        String dayKey = entity.year + "." + entity.month + "." + entity.day;
                        // Adds to the existing day list when the key is already present; otherwise
                        // a new list is started for that day.
                        if (dayBills.containsKey(dayKey)) {
                            dayBills.get(dayKey).add(entity);
                            continue;
                        }
                        List<BillEntity> bills = new ArrayList<>();
                        bills.add(entity);
                        dayBills.put(dayKey, bills);
                    }
                    // Built in a second pass over the grouped days, so each day's totals cover all
                    // of its bills.
                    Map<String, Calendar> calendars = new HashMap<>();
                    for (Map.Entry<String, List<BillEntity>> entry : dayBills.entrySet()) {
                        String key = entry.getKey();
                        List<BillEntity> value = entry.getValue();
                        // split takes a regular expression, so the dot has to be escaped; an
                        // unescaped dot would match every character and leave no parts.
                        String[] parts = key.split("\\.");
                        Calendar calendar = new Calendar();
                        calendar.setYear(Integer.parseInt(parts[0]));
                        calendar.setMonth(Integer.parseInt(parts[1]));
                        calendar.setDay(Integer.parseInt(parts[2]));
                        // Type 0 sums as the expense, every other type as the income. The scheme
                        // is "income,-expense", for example "120.00,-45.50". The calendar view
                        // reads this string back, so keep the order and comma.
                        double expense = 0;
                        // Example: one type 0 bill of 10 and one of 5 with nothing else that day
                        // gives expense 15 and income 0.
                        double income = 0;
                        for (BillEntity bill : value) {
                            if (bill.type == 0) {
                                expense += bill.money;
                            } else {
                                income += bill.money;
                            }
                        }
                        calendar.setScheme(FormatUtils.formatMoney(income) + ",-" + FormatUtils.formatMoney(expense));
                        // Keyed by the Calendar's own toString rather than by the dot key, so
                        // callers look up schemes with a Calendar built for the day, not with the
                        // strings in the first map.
                        calendars.put(calendar.toString(), calendar);
                    }
                    return new Pair<>(dayBills, calendars);
                }
                // Fresh maps rather than shared constants, so subscribers may fill them without
                // affecting later emissions.
                return new Pair<>(new HashMap<>(), new HashMap<>());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public List<BillEntity> listBillsByBook(String bookId) {
        return database.billInstance().listByBook(bookId);
    }

    public List<BillEntity> listBillsNeedDelete() {
        return database.billInstance().listPendingDelete();
    }

    public List<BillEntity> listBillsOfYear(String bookId, int year) {
        return database.billInstance().listByYear(bookId, year);
    }

    public List<BillEntity> listBillsOfMonth(String bookId, int year, int month) {
        return database.billInstance().listByMonth(bookId, year, month);
    }

    public List<BillEntity> listBillsByBookPage(String bookId, int year, int type) {
        return database.billInstance().listYearTypeBills(bookId, year, type);
    }

    public List<BillEntity> listBillsByPeriod(String bookId, long start, long end) {
        return database.billInstance().listByDateRange(bookId, start, end);
    }

    public List<BillEntity> listBillsOfDay(String bookId, int year, int month, int day) {
        return database.billInstance().listDayBills(bookId, year, month, day);
    }

    public List<BillEntity> listBillsByNameOfMonth(String bookId, int year, int month, int type, String name) {
        return database.billInstance().listMonthSubType(bookId, year, month, type, name);
    }

    public List<BillEntity> listBillsByNameOfYear(String bookId, int year, int type, String name) {
        return database.billInstance().listYearSubType(bookId, year, type, name);
    }

    public List<BillEntity> listBillsByTag(String tagName) {
        // Wraps the name as *#name#* like the tag streams, but applies no book, year or type
        // filter.
        return database.billInstance().listByTag("*#" + tagName + "#*");
    }

    public List<BillEntity> listBillsByTypeRange(String bookId, int year, int month, int day, int type) {
        return database.billInstance().listByDay(bookId, year, month, day, type);
    }

    public List<BillEntity> listBillsByDate(String bookId, int year, int month, int type) {
        return database.billInstance().listByMonthType(bookId, year, month, type);
    }

    public List<BillEntity> listBillsByTagAndType(String bookId, int type, String name) {
        // The DAO takes name, type and bookId in that order, the reverse of this method's own
        // parameters.
        return database.billInstance().listBySubType(name, type, bookId);
    }

    public List<BillEntity> listBillsUnBackUp() {
        return database.billInstance().listNotBackedUp();
    }

    public void insertBill(BillEntity billEntity) {
        database.billInstance().insertBill(billEntity);
    }

    public void insertBills(List<BillEntity> billEntityList) {
        database.billInstance().insertBills(billEntityList);
    }

    public void clearBookBills(String bookId) {
        // clearBookBills and removeBillsByBook run the same DAO call; neither touches property
        // rows linked to the bills.
        database.billInstance().deleteByBook(bookId);
    }

    public void removeBillsByBook(String bookId) {
        database.billInstance().deleteByBook(bookId);
    }

    // Marks the bill and its property record as deleted locally, then removes them once the server confirms.
    private void deleteBill(BillEntity billEntity) {
        // Flags the bill first so views that skip flagged bills hide it immediately; its property
        // record is flagged too only when the bill has a non-empty propertyRecordId.
        database.billInstance().markDeleted(billEntity.billId);
        if (!TextUtils.isEmpty(billEntity.propertyRecordId)) {
            database.propertyInstance().markDeletedByRecordId(billEntity.propertyRecordId);
        }
        // Sends the property record id along with the bill id, so the server side can drop both in
        // one request.
        CloudApi.Companion.deleteBill2(UserHelper.getUserId(), billEntity.billId, billEntity.propertyRecordId, new IServerDelCallback() {
            @Override
            public void onSuccess() {
                // Runs after the server confirms and repeats the empty check, so a bill without a
                // property record never triggers a property delete.
                getDatabase().billInstance().deleteBill(billEntity.billId);
                if (!TextUtils.isEmpty(billEntity.propertyRecordId)) {
                    getDatabase().propertyInstance().deleteByRecordId(billEntity.propertyRecordId);
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    // Drops the bill's photo (extra5); the bill itself stays.
    public void clearBillImage(String billId) {
        database.billInstance().clearExtra5(billId);
    }

    // How many bills a recurring bill has generated (their extra1 holds its period id).
    public int countPeriodBillRecords(String periodId) {
        return database.billInstance().countPeriodBills(periodId);
    }

    public void deleteBillAndProperty(BillEntity billEntity) {
        // Immediate hard delete of the bill and, if linked, its property record, with no server
        // request; BillRemovalCallback's logged-out path performs the same two deletes directly.
        database.billInstance().deleteBill(billEntity.billId);
        if (!TextUtils.isEmpty(billEntity.propertyRecordId)) {
            database.propertyInstance().deleteByRecordId(billEntity.propertyRecordId);
        }
    }

    public void saveBillWithCallback(BillEntity billEntity, ISucFailCallback callback) {
        // After BillRestoreUtil.saveBill reports success, BillRemovalCallback deletes this same
        // bill: in shared mode, when the bill has a property record id, only after the share log
        // request; otherwise locally or through the two-phase deleteBill. The caller's callback
        // then receives the result.
        BillRestoreUtil.saveBill(billEntity, new BillRemovalCallback(this, callback, billEntity));
    }

    // Expands each bill into one copy per member stored in extra3; bills without members go to the self member.
    private List<BillEntity> attachMemberNames(List<BillEntity> billEntities) {
        // Bills with a member JSON contribute one copy per member, bills without it contribute
        // themselves once. A member list that parses as empty, or fails to parse to a list,
        // contributes no element, so such bills disappear from the result.
        List<BillEntity> list = new ArrayList<>();
        for (BillEntity entity : billEntities) {
            String memberJson = entity.extra3;
            if (!TextUtils.isEmpty(memberJson)) {
                // extra3 holds the bill's members as a JSON list of MemberEntity objects.
                List<MemberEntity> members = JsonUtils.parseList(memberJson, MemberEntity.class);
                if (members != null) {
                    for (MemberEntity member : members) {
                        // Each copy is made by a JSON round trip, so setting singleMemberName and
                        // member on one copy does not change the original bill or the other
                        // copies; a copy that fails to parse is skipped.
                        BillEntity copy = JsonUtils.parse(JsonUtils.toJson(entity), BillEntity.class);
                        if (copy != null) {
                            // A type 0 member shows its shareName when the user is logged in or
                            // logging in and the shareName is non-empty; every other case falls
                            // back to memberName.
                            if ((UserHelper.isLoggedIn() || UserHelper.loggingIn) && member.type == 0 && !TextUtils.isEmpty(member.shareName)) {
                                copy.singleMemberName = CycleTextUtils.format(member.shareName);
                            } else {
                                copy.singleMemberName = CycleTextUtils.format(member.memberName);
                            }
                            copy.member = member;
                            list.add(copy);
                        }
                    }
                }
            } else {
                // Bills without members are changed in place rather than copied, and receive the
                // same name string that createSelfMember stores plus a default member object.
                entity.singleMemberName = "\u81ea\u5df1";
                entity.member = ChartColors.createDefaultMember();
                list.add(entity);
            }
        }
        return list;
    }

    // Expands each bill into one copy per tag stored in extra2; returns an empty list when no bill has a tag.
    private List<BillEntity> attachTagNames(List<BillEntity> billEntities) {
        // Example: bill A tagged x and y and untagged bill B give A with x, A with y and B with
        // the no-tag label. If only B were passed, no copy would be made and the result would be
        // empty.
        List<BillEntity> list = new ArrayList<>();
        boolean hasTags = false;
        for (BillEntity entity : billEntities) {
            String tagJson = entity.extra2;
            if (!TextUtils.isEmpty(tagJson)) {
                // extra2 holds the bill's tag names as a JSON list of strings.
                List<String> tagNames = JsonUtils.parseList(tagJson, String.class);
                if (tagNames != null) {
                    for (String tagName : tagNames) {
                        // Copied through JSON so each tag's copy owns its own singleTagName; a
                        // copy that fails to parse is dropped and does not count as a tag.
                        BillEntity copy = JsonUtils.parse(JsonUtils.toJson(entity), BillEntity.class);
                        if (copy != null) {
                            // Set only when a tagged copy is actually added, so bills whose tag
                            // list is empty do not count.
                            hasTags = true;
                            copy.singleTagName = CycleTextUtils.format(tagName);
                            list.add(copy);
                        }
                    }
                }
            } else {
                // Untagged bills are labelled in place with the same no-tag label that
                // observeBillsByTag treats as the untagged filter.
                entity.singleTagName = "\u65e0\u6807\u7b7e";
                list.add(entity);
            }
        }
        // The untagged entries already collected are discarded when no tagged copy was made, so
        // subscribers of the tag streams see an empty list in that case.
        return hasTags ? list : new ArrayList<>();
    }

    public int countAllBills() {
        return database.billInstance().countAll();
    }

    public Flowable<Integer> observeBillCount() {
        return database.billInstance().observeCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public int countBillsByBook(String bookId) {
        return database.billInstance().countByBook(bookId);
    }

    public int countBillsUnBackUp() {
        return database.billInstance().countNotBackedUp();
    }

    public int countBillsToBackUp() {
        return database.billInstance().countUnbackedActive();
    }

    public void mergeServerBills(List<ServerBillEntity> localBills, List<ServerBillEntity> serverBills) {
        // Local bills come first here, while mergeServerBooks takes the server list first.
        database.billInstance().syncServerBills(localBills, serverBills);
    }

    // Flags as backed up the uploaded bills that are still as they were sent; one added or edited
    // while the upload ran stays pending for the next backup.
    public void markBillsSynced(List<BillEntity> uploaded) {
        // The read of pending bills and the write of the flags happen in one transaction, so no
        // other write can land between choosing bills and marking them.
        database.runInTransaction(new Runnable() {
            @Override
            public void run() {
                // Bills are compared by their whole JSON form, so a bill counts as unchanged only
                // if every serialized field matches what was uploaded.
                Set<String> sent = new HashSet<>();
                for (BillEntity bill : uploaded) {
                    sent.add(JsonUtils.toJson(bill));
                }
                List<BillEntity> synced = new ArrayList<>();
                for (BillEntity bill : database.billInstance().listNotBackedUp()) {
                    // Example: A and B were uploaded, then B's money was edited during the upload.
                    // B's JSON no longer matches, so only A is flagged and B stays pending for the
                    // next backup.
                    if (sent.contains(JsonUtils.toJson(bill))) {
                        // The flag is set on the freshly read row, so any field changed since the
                        // upload cannot be overwritten by the uploaded copy.
                        bill.isBackup = 1;
                        synced.add(bill);
                    }
                }
                // Only the matched rows are written back, through the DAO's bill insert call; an
                // empty match list writes nothing.
                database.billInstance().insertBills(synced);
            }
        });
    }

    public void clearBills() {
        database.billInstance().deleteAll();
    }
    // endregion

    // region Statistics operations
    public double sumBillsByName(String bookId, String name, int year) {
        return database.billInstance().sumNameYear(bookId, name, year);
    }

    public double sumBillsByNameOfMonth(String bookId, String name, int year, int month) {
        return database.billInstance().sumNameMonth(bookId, name, year, month);
    }

    public double sumBillsByNameRange(String bookId, String name, long start, long end) {
        return database.billInstance().sumNameDate(bookId, name, start, end);
    }

    public double sumBillsOfYear(String bookId, int year) {
        // Calls the DAO's sumYearExpense query; sumBillsByMonth and sumBillsByBookRange likewise
        // use the expense sums for month and date range.
        return database.billInstance().sumYearExpense(bookId, year);
    }

    public double sumBillsByMonth(String bookId, int year, int month) {
        return database.billInstance().sumMonthExpense(bookId, year, month);
    }

    public double sumBillsByBookRange(String bookId, long start, long end) {
        return database.billInstance().sumDateExpense(bookId, start, end);
    }

    public double sumBillsByTypeName(String bookId, String name, int year) {
        return database.billInstance().sumTagYear(bookId, name, year);
    }

    public double sumBillsByTypeNameOfMonth(String bookId, String name, int year, int month) {
        return database.billInstance().sumTagMonth(bookId, name, year, month);
    }

    public double sumBillsByTypeNameRange(String bookId, String name, long start, long end) {
        return database.billInstance().sumTagDate(bookId, name, start, end);
    }

    public double sumBillsByKey(String bookId, String name, int year) {
        // The ByKey sums call the DAO's expense-by-name queries, while the ByTypeName sums above
        // call the tag sums; each returns the DAO's double result unchanged.
        return database.billInstance().sumExpenseByName(bookId, name, year);
    }

    public double sumBillsByKeyOfMonth(String bookId, String name, int year, int month) {
        return database.billInstance().sumExpenseByNameMonth(bookId, name, year, month);
    }

    public double sumBillsByKeyRange(String bookId, String name, long start, long end) {
        return database.billInstance().sumExpenseByNameDate(bookId, name, start, end);
    }
    // endregion

    // region Budget operations
    public List<BudgetEntity> listAllBudgets() {
        // Reads the older budget table created in the first migration; the remaining budget
        // methods use the newBudget table.
        return database.budgetInstance().listAllBudgetNotDelete();
    }

    public void clearBudgets() {
        database.budgetInstance().clearTable();
    }

    public Flowable<List<NewBudgetEntity>> observeWeekBudgets(String bookId, long start, long end) {
        // Week totals are selected by a start and end timestamp rather than by year and month, and
        // are delivered on the main thread.
        return database.newBudgetInstance().getWeekTotalFlow(bookId, start, end).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<List<NewBudgetEntity>> observeWeekBudgetList(String bookId, int position, long start, long end) {
        return database.newBudgetInstance().listWeekBudget(bookId, position, start, end);
    }

    public Flowable<List<NewBudgetEntity>> observeMonthBudgets(String bookId, int year, int month) {
        return database.newBudgetInstance().getMonthTotalFlow(bookId, year, month).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<List<NewBudgetEntity>> listMonthBudgets(String bookId, int position, int year, int month) {
        return database.newBudgetInstance().listMonthBudget(bookId, position, year, month);
    }

    public Flowable<List<NewBudgetEntity>> observeYearBudgets(String bookId, int year) {
        return database.newBudgetInstance().getYearTotalFlow(bookId, year).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<List<NewBudgetEntity>> observeYearBudgetList(String bookId, int position, int year) {
        return database.newBudgetInstance().listYearBudget(bookId, position, year);
    }

    public List<NewBudgetEntity> listBudgetsNeedDelete() {
        return database.newBudgetInstance().listBudgetNeedDelete();
    }

    public List<NewBudgetEntity> listBudgetsUnBackUp() {
        return database.newBudgetInstance().listBudgetUnBackUp();
    }

    public NewBudgetEntity getYearBudgetTotal(String bookId, int year) {
        return database.newBudgetInstance().getYearTotal(bookId, year);
    }

    public NewBudgetEntity getMonthBudgetTotal(String bookId, int year, int month) {
        return database.newBudgetInstance().getMonthTotal(bookId, year, month);
    }

    public NewBudgetEntity getWeekBudgetTotal(String bookId, long start, long end) {
        return database.newBudgetInstance().getWeekTotal(bookId, start, end);
    }

    public int countBudgetsUnBackUp() {
        return database.newBudgetInstance().countUnBackUp();
    }

    public int countBudgetsToBackUp() {
        return database.newBudgetInstance().countUnBackUpNotDelete();
    }

    public void saveBudget(NewBudgetEntity budgetEntity) {
        // Fire and forget: the insert is started on the IO pool and this method returns at once,
        // so a read straight after it may not see the new row yet.
        database.newBudgetInstance().insert(budgetEntity).subscribeOn(Schedulers.io()).subscribe();
    }

    public void saveBudgets(List<NewBudgetEntity> budgetEntityList) {
        database.newBudgetInstance().insert(budgetEntityList).subscribeOn(Schedulers.io()).subscribe();
    }

    public void saveBudgetsNoFlow(List<NewBudgetEntity> budgetEntityList) {
        // The NoFlow variants write synchronously on the calling thread, for callers that need the
        // rows present when the call returns.
        database.newBudgetInstance().insertNoFlow(budgetEntityList);
    }

    public void deleteBudgets(String bookId, List<String> budgetIds) {
        // Logged out: the budgets are removed at once. Logged in: they are only flagged for
        // deletion and no server request is sent here, unlike deleteBudgetWithSync.
        if (!UserHelper.isLoggedIn()) {
            database.newBudgetInstance().deleteBudget(bookId, budgetIds).subscribeOn(Schedulers.io()).subscribe();
        } else {
            database.newBudgetInstance().updateBudgetNeedDelete(bookId, budgetIds).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    public void deleteBudgetById(String bookId, String budgetId) {
        database.newBudgetInstance().deleteBudgetWithBudgetId(bookId, budgetId);
    }

    public void clearNewBudgets() {
        database.newBudgetInstance().clearTable();
    }

    public void clearTranslateData() {
        database.newBudgetInstance().clearTranslateData();
    }

    public void markBudgetsSynced() {
        database.newBudgetInstance().updateBudgetSyncSuc();
    }

    /**
     * Single-budget delete using the two-phase pattern when logged in: flag now, hard delete once
     * the server confirms, and leave the flag in place if the request fails.
     */
    public void deleteBudgetWithSync(String bookId, String budgetId) {
        if (!UserHelper.isLoggedIn()) {
            database.newBudgetInstance().deleteBudgetWithBudgetId(bookId, budgetId);
        } else {
            database.newBudgetInstance().updateBudgetNeedDeleteWithBudgetId(bookId, budgetId);
            CloudApi.Companion.deleteBudget2(UserHelper.getUserId(), bookId, budgetId, new IServerDelCallback() {
                @Override
                public void onSuccess() {
                    getDatabase().newBudgetInstance().deleteBudgetWithBudgetId(bookId, budgetId);
                }

                @Override
                public void onFail() {

                }
            });
        }
    }
    // endregion

    // region Tag operations
    public Flowable<List<TagEntity>> observeTags() {
        // Tag list stream delivered on the main thread; the member and recycle bin streams are set
        // up the same way.
        return database.tagInstance().listTag().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public List<TagEntity> listTagsUnBackUp() {
        return database.tagInstance().listTagUnBackUp();
    }

    public List<TagEntity> listTagsNeedDelete() {
        return database.tagInstance().listTagNeedDelete();
    }

    public TagEntity getTagById(String tagId) {
        return database.tagInstance().getTag(tagId);
    }

    public int countTagsUnBackUp() {
        return database.tagInstance().countUnBackUp();
    }

    public int countTagsToBackUp() {
        return database.tagInstance().countUnBackUpNotDelete();
    }

    public int getMaxTagSort() {
        // Returns the DAO's maxSort, the highest sort value in use, which callers can use to place
        // a new tag.
        return database.tagInstance().maxSort();
    }

    public void saveTag(TagEntity tagEntity) {
        // Fire and forget like saveBudget; saveTags below is what createDefaultTags relies on.
        database.tagInstance().insert(tagEntity).subscribeOn(Schedulers.io()).subscribe();
    }

    public void saveTags(List<TagEntity> tagEntityList) {
        database.tagInstance().insert(tagEntityList).subscribeOn(Schedulers.io()).subscribe();
    }

    public void saveTagsNoFlow(List<TagEntity> tagEntityList) {
        database.tagInstance().insertNoFlow(tagEntityList);
    }

    /**
     * Logged out: removes the tag asynchronously. Logged in: flags it synchronously and hard
     * deletes it only after the server confirms; a failed request leaves the flag in place.
     */
    public void deleteTag(String tagId) {
        if (!UserHelper.isLoggedIn()) {
            database.tagInstance().delete(tagId).subscribeOn(Schedulers.io()).subscribe();
        } else {
            database.tagInstance().updateTagNeedDelete(tagId);
            CloudApi.Companion.deleteTag2(UserHelper.getUserId(), tagId, new IServerDelCallback() {
                @Override
                public void onSuccess() {
                    // Subscribed without subscribeOn, so the delete runs on whatever thread
                    // delivers this onSuccess.
                    getDatabase().tagInstance().delete(tagId).subscribe();
                }

                @Override
                public void onFail() {

                }
            });
        }
    }

    public void deleteTagSilently(String tagId) {
        // Synchronous local removal with no server request, for callers that manage sync
        // themselves.
        database.tagInstance().deleteNoFLow(tagId);
    }

    public void markTagsSynced() {
        database.tagInstance().updateTagSyncSuc();
    }

    public void markTagDeleted(String tagId) {
        database.tagInstance().updateTagNeedDelete(tagId);
    }

    public void clearTags() {
        database.tagInstance().clearTable();
    }

    /**
     * Creates two starter tags with fresh ids from IdGenerator and stores them through the
     * asynchronous saveTags, so they may not be readable until the insert has run.
     */
    public void createDefaultTags() {
        List<TagEntity> list = new ArrayList<>();
        TagEntity tagEntity = new TagEntity();
        tagEntity.tagId = IdGenerator.tagId();
        tagEntity.tagName = "\u975e\u5fc5\u8981\u652f\u51fa";
        // The two tags get sorts 2 and 1, which fixes their order relative to each other.
        tagEntity.sort = 2;
        list.add(tagEntity);
        TagEntity tagEntity2 = new TagEntity();
        tagEntity2.tagId = IdGenerator.tagId();
        tagEntity2.tagName = "\u5fc5\u8981\u652f\u51fa";
        tagEntity2.sort = 1;
        list.add(tagEntity2);
        DbManager.getInstance().saveTags(list);
    }
    // endregion

    // region Period bill operations
    public PeriodBIllEntity getPeriodBillById(String periodBillId) {
        return database.periodBillInstance().getPeriodBill(periodBillId);
    }

    public List<PeriodBIllEntity> listPeriodBills() {
        return database.periodBillInstance().listPeriodBill();
    }

    public List<PeriodBIllEntity> listPeriodBillsUnBackUp() {
        return database.periodBillInstance().listPeriodBillUnBackUp();
    }

    public List<PeriodBIllEntity> listPeriodBillsNeedDelete() {
        return database.periodBillInstance().listPeriodNeedDelete();
    }

    public long getLastPeriodBillDate(String periodBillId) {
        // Returns the stored last bill date for one recurring bill, kept up to date through
        // updatePeriodBillDate.
        return database.periodBillInstance().getLastBillDate(periodBillId);
    }

    public int countPeriodBillsUnBackUp() {
        return database.periodBillInstance().countUnBackUp();
    }

    public int countPeriodBillsToBackUp() {
        return database.periodBillInstance().countUnBackUpNotDelete();
    }

    public void savePeriodBill(PeriodBIllEntity periodBIllEntity) {
        database.periodBillInstance().insert(periodBIllEntity);
    }

    public void savePeriodBills(List<PeriodBIllEntity> periodBIllEntityList) {
        database.periodBillInstance().insert(periodBIllEntityList);
    }

    public void updatePeriodBillDate(String periodBillId, long date) {
        database.periodBillInstance().updatePeriodBill(periodBillId, date);
    }

    public void markPeriodBillsSynced() {
        database.periodBillInstance().updatePeriodSyncSuc();
    }

    public void clearPeriodBills() {
        database.periodBillInstance().clearTable();
    }

    public void deletePeriodBill(String periodBillId) {
        database.periodBillInstance().deletePeriodBill(periodBillId);
    }

    /**
     * Only periodId is used locally; billId, billType, billName and day are sent to the server
     * with the delete request and play no part in the local branches.
     */
    public void deletePeriodBillWithSync(String periodId, String billId, int billType, String billName, int day) {
        if (!UserHelper.isLoggedIn()) {
            // Logged out: the recurring bill is removed at once. Logged in: it is flagged, and
            // removed only after the server confirms.
            database.periodBillInstance().deletePeriodBill(periodId);
        } else {
            database.periodBillInstance().updatePeriodNeedDelete(periodId);
            CloudApi.Companion.deletePeriod2(UserHelper.getUserId(), periodId, billId, billType, billName, day, new IServerDelCallback() {
                @Override
                public void onSuccess() {
                    getDatabase().periodBillInstance().deletePeriodBill(periodId);
                }

                @Override
                public void onFail() {

                }
            });
        }
    }
    // endregion

    // region Search history operations
    public Flowable<List<SearchHistoryEntity>> observeSearchHistory() {
        // Search history stream delivered on the main thread.
        return database.searchHistoryInstance().listHistory().observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public void deleteSearchHistory(String name) {
        // Deletes entries by their name text, while updateSearchHistory addresses one row by its
        // numeric id.
        database.searchHistoryInstance().delete(name);
    }

    public void updateSearchHistory(long id, String name) {
        database.searchHistoryInstance().update(id, name);
    }

    public void clearSearchHistory() {
        database.searchHistoryInstance().clearTable();
    }

    public void saveSearchHistory(SearchHistoryEntity searchHistoryEntity) {
        database.searchHistoryInstance().insert(searchHistoryEntity);
    }
    // endregion

    // region Member operations
    public Flowable<List<MemberEntity>> observeMembers() {
        return database.memberInstance().listMember().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public List<MemberEntity> listMembersUnBackUp() {
        return database.memberInstance().listMemberUnBackUp();
    }

    public List<MemberEntity> listMembersNeedDelete() {
        return database.memberInstance().listMemberNeedDelete();
    }

    public MemberEntity getMemberById(String memberId) {
        return database.memberInstance().getMember(memberId);
    }

    public int countMembersUnBackUp() {
        return database.memberInstance().countUnBackUp();
    }

    public int countMembersToBackUp() {
        return database.memberInstance().countUnBackUpNotDelete();
    }

    public int getMaxMemberSort() {
        return database.memberInstance().maxSort();
    }

    public void saveMember(MemberEntity memberEntity) {
        database.memberInstance().insert(memberEntity).subscribeOn(Schedulers.io()).subscribe();
    }

    public void saveMembers(List<MemberEntity> memberList) {
        database.memberInstance().insert(memberList).subscribeOn(Schedulers.io()).subscribe();
    }

    public void saveMembersNoFlow(List<MemberEntity> memberList) {
        database.memberInstance().insertNoFlow(memberList);
    }

    public void markMembersSynced() {
        database.memberInstance().updateMemberSyncSuc();
    }

    /**
     * Logged out: asynchronous delete. Logged in: synchronous flag, then an asynchronous delete on
     * the IO pool once the server confirms; if the request fails the member stays flagged.
     */
    public void deleteMember(String memberId) {
        if (!UserHelper.isLoggedIn()) {
            database.memberInstance().delete(memberId).subscribeOn(Schedulers.io()).subscribe();
        } else {
            database.memberInstance().updateMemberNeedDelete(memberId);
            CloudApi.Companion.deleteMember2(UserHelper.getUserId(), memberId, new IServerDelCallback() {
                @Override
                public void onSuccess() {
                    getDatabase().memberInstance().delete(memberId).subscribeOn(Schedulers.io()).subscribe();
                }

                @Override
                public void onFail() {

                }
            });
        }
    }

    public void deleteMemberNoFlow(String memberId) {
        database.memberInstance().deleteNoFlow(memberId);
    }

    public void clearMembers() {
        database.memberInstance().clearTable();
    }

    /**
     * Creates the member that attachMemberNames falls back to for bills without members, through
     * the asynchronous saveMembers.
     */
    public void createSelfMember() {
        List<MemberEntity> list = new ArrayList<>();
        MemberEntity member = new MemberEntity();
        // A fixed id rather than a generated one, so every install refers to the self member by
        // the same id.
        member.memberId = "member_id_self";
        member.memberName = "\u81ea\u5df1";
        member.sort = 2;
        // Type 0 is the member type for which attachMemberNames shows shareName when the user is
        // logged in.
        member.type = 0;
        list.add(member);
        DbManager.getInstance().saveMembers(list);
    }
    // endregion

    // region Recycle bin operations
    public Flowable<List<RecycleBinEntity>> observeRecycleItems(int type) {
        // Stream of recycle bin entries of one type, delivered on the main thread;
        // observeRecycleCount below counts the same type.
        return database.recycleBinInstance().observeByType(type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<Integer> observeRecycleCount(int type) {
        return database.recycleBinInstance().observeCountByType(type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public List<RecycleBinEntity> listRecycleItems(String bookId) {
        return database.recycleBinInstance().findByBookId(bookId);
    }

    public List<RecycleBinEntity> listRecycleItemsByType(String bookId, int type, String name) {
        return database.recycleBinInstance().findClassifyBills(name, type, bookId);
    }

    public List<RecycleBinEntity> listRecycleItemsNeedDelete() {
        return database.recycleBinInstance().findDeleted();
    }

    public List<RecycleBinEntity> listRecycleItemsUnBackUp() {
        return database.recycleBinInstance().findNotBackedUp();
    }

    public int countRecycleItemsUnBackUp() {
        return database.recycleBinInstance().countNotBackedUp();
    }

    public int countRecycleItemsToBackUp() {
        return database.recycleBinInstance().countNotBackedUpNotDeleted();
    }

    public void saveRecycleItem(RecycleBinEntity recycleBinEntity) {
        database.recycleBinInstance().insertOne(recycleBinEntity).subscribeOn(Schedulers.io()).subscribe();
    }

    public void saveRecycleItems(List<RecycleBinEntity> recycleBinEntityList) {
        database.recycleBinInstance().insertEntities(recycleBinEntityList);
    }

    public void restoreRecycleItem(String itemId, String name) {
        // Calls the DAO's reassignBook with the item id and a name; the recycle row is updated in
        // place rather than removed.
        database.recycleBinInstance().reassignBook(itemId, name);
    }

    public void updateRecycleItems(String bookId, int type, String name) {
        database.recycleBinInstance().updateBookInfo(name, type, bookId).subscribeOn(Schedulers.io()).subscribe();
    }

    public void updateRecycleList(List<RecycleBinEntity> recycleBinEntityList) {
        database.recycleBinInstance().updateAll(recycleBinEntityList);
    }

    public void updateRecycleItemsByIds(List<String> itemIds) {
        // Despite the name, calls the DAO's softDeleteByBookIds, so the ids are used as book ids.
        database.recycleBinInstance().softDeleteByBookIds(itemIds);
    }

    public void markRecycleItemsNeedDelete(List<RecycleBinEntity> recycleBinEntityList) {
        // Calls the DAO's removeAll on the given entities.
        database.recycleBinInstance().removeAll(recycleBinEntityList);
    }

    public void markRecycleBookNeedDelete(String bookId) {
        database.recycleBinInstance().moveBookToRecycle(bookId);
    }

    public void markRecycleItemNeedDelete(long itemId) {
        // Soft delete through the DAO's softDeleteBefore with the numeric id, run asynchronously
        // on the IO pool.
        database.recycleBinInstance().softDeleteBefore(itemId).subscribeOn(Schedulers.io()).subscribe();
    }

    public void markRecycleItemsBackedUp(List<String> itemIds) {
        database.recycleBinInstance().markBackedUpByIds(itemIds);
    }

    public void markRecycleItemsNeedDeleteByIds(List<String> itemIds) {
        database.recycleBinInstance().softDeleteByRecycleIds(itemIds);
    }

    public void markRecycleItemsSynced() {
        database.recycleBinInstance().markAllBackedUp();
    }

    public void deleteRecycleBinAt(long itemId) {
        // Asynchronous counterpart that calls deleteBefore with the numeric id.
        database.recycleBinInstance().deleteBefore(itemId).subscribeOn(Schedulers.io()).subscribe();
    }

    public void deleteRecycleItemsByIds(List<String> itemIds) {
        database.recycleBinInstance().deleteAllByBookIds(itemIds);
    }

    public void deleteRecycleItemsByBookIds(List<String> bookIds) {
        database.recycleBinInstance().deleteByBookIds(bookIds);
    }

    public void deleteRecycleItem(String itemId) {
        database.recycleBinInstance().deleteByRecycleId(itemId);
    }

    public void deleteRecycleItemList(List<RecycleBinEntity> recycleBinEntityList) {
        // deleteRecycleItemList, purgeRecycleItems and removeRecycleItems all run this same DAO
        // call on the given entities.
        database.recycleBinInstance().deleteEntities(recycleBinEntityList);
    }

    public void purgeRecycleItems(List<RecycleBinEntity> recycleBinEntityList) {
        database.recycleBinInstance().deleteEntities(recycleBinEntityList);
    }

    public void removeRecycleItems(List<RecycleBinEntity> recycleBinEntityList) {
        database.recycleBinInstance().deleteEntities(recycleBinEntityList);
    }

    public void clearRecycleBin() {
        database.recycleBinInstance().deleteAll();
    }
    // endregion

    // region Property operations
    public Flowable<List<PropertyEntity>> observeProperties() {
        return database.propertyInstance().findActiveSorted().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<List<String>> observePropertyNames() {
        // Emits a list of strings from the DAO's findActivePropertyIds query, delivered on the IO
        // thread with no observeOn.
        return database.propertyInstance().findActivePropertyIds().subscribeOn(Schedulers.io());
    }

    public Flowable<List<PropertyEntity>> observePropertyList() {
        return database.propertyInstance().findActiveByCreateDate().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<List<PropertyEntity>> observePropertiesByBook(String bookId) {
        return database.propertyInstance().observeByPropertyId(bookId).subscribeOn(Schedulers.io());
    }

    public PropertyEntity getPropertyById(String propertyId) {
        // Looks the value up as a record id through findFirstCreatedByRecordId, despite the
        // parameter name.
        return database.propertyInstance().findFirstCreatedByRecordId(propertyId);
    }

    public PropertyEntity getPropertyByRecordId(String recordId) {
        return database.propertyInstance().findByRecordId(recordId);
    }

    public PropertyEntity getPropertyByDate(String propertyId, long date) {
        // Passes a property id and a date to the DAO's findByPropertyIdBeforeDate query; may
        // return null when no row matches.
        return database.propertyInstance().findByPropertyIdBeforeDate(propertyId, date);
    }

    public long getPropertyRecordDate(String propertyId) {
        return database.propertyInstance().findMaxRecordDate(propertyId);
    }

    public List<PropertyEntity> listPropertiesByBook(String bookId) {
        return database.propertyInstance().findByPropertyIdOperaZero(bookId);
    }

    public List<PropertyEntity> listPropertiesByGroup(String groupId) {
        return database.propertyInstance().findLastGroupByPropertyId(groupId);
    }

    public List<PropertyEntity> listPropertiesByIds(List<String> ids) {
        return database.propertyInstance().findLastGroupByIds(ids);
    }

    public List<PropertyEntity> listPropertiesNeedDelete() {
        return database.propertyInstance().findDeleted();
    }

    public List<PropertyEntity> listPropertiesUnBackUp() {
        return database.propertyInstance().findNotDeletedNotBackup();
    }

    public boolean isPropertyNameEqual(String propertyId, String itemName) {
        // An empty or null name returns false without querying, so only a non-empty name can ever
        // match.
        if (TextUtils.isEmpty(itemName)) return false;
        // Compares the name with the value returned by findGroupIdByPropertyId; equals on the
        // non-null argument also gives false when the query returns null.
        return itemName.equals(database.propertyInstance().findGroupIdByPropertyId(propertyId));
    }

    public boolean hasProperty(String propertyId) {
        // True as soon as at least one row carries this property id.
        return database.propertyInstance().countByPropertyId(propertyId) > 0;
    }

    public int countPropertiesUnBackUp() {
        return database.propertyInstance().countNotBackedUp();
    }

    public int countPropertiesToBackUp() {
        return database.propertyInstance().countActive();
    }

    public void updatePropertyRecord(int type, int category, String remarks, double amount, long recordTime, int isLast, int isDelete, String billId) {
        // Passes all eight values straight to the DAO; billId comes last and selects the rows to
        // update.
        database.propertyInstance().updateRecord(type, category, remarks, amount, recordTime, isLast, isDelete, billId);
    }

    public void updatePropertyInfo(String propertyId, String bookId, String billId, int type, String name) {
        database.propertyInstance().updateNameRemarkCard(propertyId, bookId, billId, type, name).subscribeOn(Schedulers.io()).subscribe();
    }

    public void insertProperty(PropertyEntity propertyEntity, int type) {
        // Delegates to the DAO's saveRecord with the extra type value.
        database.propertyInstance().saveRecord(propertyEntity, type);
    }

    public void saveProperties(List<PropertyEntity> propertyEntityList) {
        database.propertyInstance().insertOrReplaceAll(propertyEntityList).subscribeOn(Schedulers.io()).subscribe();
    }

    public void savePropertiesNoFlow(List<PropertyEntity> propertyEntityList) {
        database.propertyInstance().upsertAll(propertyEntityList);
    }

    public void updateProperty(PropertyEntity propertyEntity) {
        // A null entity returns without touching the database.
        if (propertyEntity == null) return;
        database.propertyInstance().upsert(propertyEntity);
    }

    public void mergeServerProperties(List<ServerPropertyEntity> serverPropertyEntityList, List<ServerPropertyEntity> localPropertyEntityList) {
        // Server list first and local list second, matching mergeServerBooks.
        database.propertyInstance().syncFromServer(serverPropertyEntityList, localPropertyEntityList);
    }

    public void markPropertiesSynced() {
        database.propertyInstance().markAllBackedUp();
    }

    public void clearProperties() {
        database.propertyInstance().deleteAll();
    }

    public void deletePropertiesByBook(String bookId) {
        database.propertyInstance().deleteByBookId(bookId);
    }

    public void deletePropertyById(String propertyId) {
        database.propertyInstance().deleteByPropertyId(propertyId);
    }

    public void deletePropertiesByIds(List<String> propertyIds) {
        database.propertyInstance().deleteByPropertyIds(propertyIds);
    }

    /**
     * Logged out: rows of the property are removed at once. Logged in: they are flagged, the
     * server request is sent, and the hard delete happens only after it succeeds.
     */
    public void deletePropertyWithSync(String propertyId) {
        if (!UserHelper.isLoggedIn()) {
            database.propertyInstance().deleteByPropertyId(propertyId);
        } else {
            database.propertyInstance().markDeletedByPropertyId(propertyId);
            CloudApi.Companion.deleteProperty2(UserHelper.getUserId(), propertyId, "", new IServerDelCallback() {
                @Override
                public void onSuccess() {
                    getDatabase().propertyInstance().deleteByPropertyId(propertyId);
                }

                @Override
                public void onFail() {

                }
            });
        }
    }

    public void deletePropertyByRecordId(String recordId) {
        // deletePropertyByRecordId and removePropertyRecord run the same DAO call.
        database.propertyInstance().deleteByRecordId(recordId);
    }

    public void removePropertyRecord(String recordId) {
        database.propertyInstance().deleteByRecordId(recordId);
    }
    // endregion

    // True when any table still holds records that were not backed up.
    public boolean hasUnBackUpData() {
        // Short-circuits: counting stops at the first table that reports a pending row, checking
        // bills first and the recycle bin last, so the cost depends on where pending rows are
        // found.
        return countBillsUnBackUp() > 0
                || countBooksUnBackUp() > 0
                || countClassifiesUnBackUp() > 0
                || countMembersUnBackUp() > 0
                || countPeriodBillsUnBackUp() > 0
                || countTagsUnBackUp() > 0
                || countBudgetsUnBackUp() > 0
                || countPropertiesUnBackUp() > 0
                || countRecycleItemsUnBackUp() > 0;
    }
}
