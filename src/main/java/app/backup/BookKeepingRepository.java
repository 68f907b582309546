package app.backup;

import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.database.entity.BookEntity;
import com.melvetro.sbookkeeping.database.entity.NewBudgetEntity;
import com.melvetro.sbookkeeping.database.entity.PropertyEntity;
import com.melvetro.sbookkeeping.database.entity.SearchHistoryEntity;
import com.melvetro.sbookkeeping.interfaces.ISucFailCallback;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import java.util.List;

/**
 * The local store as the screens see it: each call goes to the DbManager method of the same
 * meaning.
 */
public class BookKeepingRepository {
    private static final BookKeepingRepository INSTANCE = new BookKeepingRepository();

    public static BookKeepingRepository getInstance() {
        return INSTANCE;
    }

    private static DbManager db() {
        return DbManager.getInstance();
    }

    // region Books
    public Completable saveBook(BookEntity bookEntity) {
        return db().saveBook(bookEntity);
    }

    public Completable updateBookName(String bookName, int cover, String bookId) {
        return db().updateBookName(bookName, cover, bookId);
    }

    public BookEntity getBookById(String bookId) {
        return db().getBookById(bookId);
    }

    public List<BookEntity> listBooksNotDeleted() {
        return db().listBooks();
    }

    public int countAllBooks() {
        return db().countBooks();
    }

    public void syncBookDeletion(String bookId, ISucFailCallback callback) {
        db().syncBookDeletion(bookId, callback);
    }

    public void createDefaultBook() {
        db().createDefaultBook();
    }
    // endregion

    // region Bills
    public Flowable<List<BillEntity>> observeBillsByRangeAll(String bookId, long start, long end) {
        return db().observeBillsInRange(bookId, start, end);
    }

    public Flowable<List<BillEntity>> observeBillsByType(String bookId, int year) {
        return db().observeBillsOfYear(bookId, year);
    }

    public Flowable<List<BillEntity>> observeBillsByPage(String bookId, int year, int month) {
        return db().observeBillsOfMonth(bookId, year, month);
    }

    // The year's bills, one copy per member (the Found tab groups them by member).
    public Flowable<List<BillEntity>> observeBillsByTypeAndDate(String bookId, int year) {
        return db().observeBillsWithMembers(bookId, year);
    }

    public Flowable<List<BillEntity>> observeBillsByMemberTime(String bookId, long since) {
        return db().observeBillsByDate(bookId, since);
    }

    public Flowable<List<BillEntity>> observeBillsByTime(long start, long end) {
        return db().observeAllBillsInRange(start, end);
    }

    // Bills whose category, type name, remarks, money or tags contain the keyword.
    public Flowable<List<BillEntity>> observeBillsByBook(String keyword) {
        DbManager.getInstance();
        return DbManager.getDatabase().billInstance().searchBills(keyword);
    }

    public List<BillEntity> getMonthBills(String bookId, int year, int month) {
        return db().listBillsOfMonth(bookId, year, month);
    }

    public int countAllBills() {
        return db().countAllBills();
    }
    // endregion

    // region Classifies, tags, members
    public void importClassifiesQuietly(String name) {
        db().importClassifiesQuietly(name);
    }

    public void deleteTag(String tagName) {
        db().deleteTag(tagName);
    }

    public void createSelfMember() {
        db().createSelfMember();
    }
    // endregion

    // region Budgets
    public void saveBudget(NewBudgetEntity budgetEntity) {
        db().saveBudget(budgetEntity);
    }

    public void deleteBudgets(String bookId, List<String> budgetIds) {
        db().deleteBudgets(bookId, budgetIds);
    }

    public NewBudgetEntity getYearBudgetTotal(String bookId, int year) {
        return db().getYearBudgetTotal(bookId, year);
    }

    public NewBudgetEntity getMonthBudgetTotal(String bookId, int year, int month) {
        return db().getMonthBudgetTotal(bookId, year, month);
    }

    public NewBudgetEntity getWeekBudgetTotal(String bookId, long start, long end) {
        return db().getWeekBudgetTotal(bookId, start, end);
    }
    // endregion

    // region Assets
    public Flowable<List<String>> observePropertyNames() {
        return db().observePropertyNames();
    }

    public List<PropertyEntity> listPropertiesByIds(List<String> ids) {
        return db().listPropertiesByIds(ids);
    }

    public PropertyEntity getPropertyByRecordId(String recordId) {
        return db().getPropertyByRecordId(recordId);
    }
    // endregion

    // region Recycle bin
    public Flowable<Integer> observeRecycleCount(int type) {
        return db().observeRecycleCount(type);
    }

    public Flowable<List<RecycleBinEntity>> observeRecycleItems(int type) {
        return db().observeRecycleItems(type);
    }

    // A renamed book: its entries in the recycle bin take the new name and cover.
    public void updateRecycleItems(String bookName, int cover, String bookId) {
        db().updateRecycleItems(bookId, cover, bookName);
    }
    // endregion

    // region Search history
    public Flowable<List<SearchHistoryEntity>> observeSearchHistory() {
        return db().observeSearchHistory();
    }

    public void saveSearchHistory(SearchHistoryEntity searchHistoryEntity) {
        db().saveSearchHistory(searchHistoryEntity);
    }

    public void updateSearchHistory(long createTime, String name) {
        db().updateSearchHistory(createTime, name);
    }

    public void deleteSearchHistory(String name) {
        db().deleteSearchHistory(name);
    }

    public void clearSearchHistory() {
        db().clearSearchHistory();
    }
    // endregion

    // region Whole store
    public boolean hasUnBackUpData() {
        return db().hasUnBackUpData();
    }

    public void clearAllTables() {
        db().clearAll();
    }
    // endregion
}
