package app.backup;

import androidx.room.Dao;
import androidx.room.Transaction;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import com.melvetro.sbookkeeping.database.entity.BookEntity;
import com.melvetro.sbookkeeping.entity.ServerBookEntity;
import java.util.List;

@Dao
public abstract class BookDao {
    public abstract void deleteAll();

    public abstract int countAll();

    public abstract int countNotBackedUp();

    public abstract int countPendingBackup();

    /**
     * Upserts the server's books (a known book keeps its local row id) and hard-deletes the books
     * of the second list. BookDaoImpl runs it as one transaction.
     */
    @Transaction
    public void syncServerBooks(List<ServerBookEntity> remoteBooks, List<ServerBookEntity> localBooks) {
        if (remoteBooks != null) {
            for (ServerBookEntity serverBook : remoteBooks) {
                BookEntity book = new BookEntity();
                book.isBackup = 1;
                book.cover = serverBook.sortBgimage;
                book.bookId = serverBook.sortId;
                book.name = serverBook.name;
                book.createDate = serverBook.ctime;
                book.classifyDataType = serverBook.sortRecycleName;
                BookEntity existing = findByBookId(serverBook.sortId);
                if (existing != null) {
                    book.id = existing.id;
                }
                insertBook(book);
            }
        }
        if (localBooks != null) {
            for (ServerBookEntity serverBook : localBooks) {
                deleteByBookId(serverBook.sortId);
            }
        }
    }

    public abstract void deleteByBookId(String bookId);

    public abstract BookEntity findByBookId(String bookId);

    public abstract BookEntity findBookByBookId(String bookId);

    public abstract Completable insertBookAsync(BookEntity book);

    public abstract Completable insertBooksAsync(List<BookEntity> books);

    public abstract void insertBook(BookEntity book);

    public abstract void insertBooks(List<BookEntity> books);

    public abstract Flowable<List<BookEntity>> observeUnprocessedBooks();

    public abstract List<BookEntity> getNeedDeleteBooks();

    public abstract List<BookEntity> getUnprocessedBooks();

    public abstract List<BookEntity> getNotBackedUpBooks();

    public abstract Completable updateBookInfo(String name, int cover, String bookId);

    public abstract void markAllBackedUp();

    public abstract void markNeedDelete(String bookId);
}
