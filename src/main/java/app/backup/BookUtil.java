package app.backup;

/**
 * The book in use: read through BookIdProvider, kept under the same key.
 */
public final class BookUtil {
    private BookUtil() {
    }

    public static String getCurrentBookId() {
        return BookIdProvider.getCurrentBookId();
    }

    public static void saveBookId(String bookId) {
        PrefHelper.putString("current_used_book_id", bookId);
    }
}
