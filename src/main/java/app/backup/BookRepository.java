package app.backup;

import com.melvetro.sbookkeeping.database.entity.BookEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.List;

/**
 * Account-book reads and deletes for the screens, over DbManager.
 */
public class BookRepository {
    private static final BookRepository INSTANCE = new BookRepository();

    public static BookRepository getInstance() {
        return INSTANCE;
    }

    // On the main thread: its caller (BookMultiChooseDialog) fills views with the books.
    public Flowable<List<BookEntity>> getBooks() {
        return DbManager.getInstance().observeBooks().observeOn(AndroidSchedulers.mainThread());
    }

    // Removes the book's bills, period bills, budgets and asset records; the book row stays.
    public void clearBookData(String bookId) {
        DbManager.getInstance().deleteBookData(bookId);
    }

    public void deleteBook(String bookId) {
        DbManager.getInstance().deleteBookById(bookId);
    }
}
