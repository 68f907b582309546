package app.backup;

import com.melvetro.sbookkeeping.helper.UserHelper;

/**
 * The book in use: read through BookIdProvider, kept under the same key.
 */
public final class BookUtil {
    private BookUtil() {
    }

    public static String getCurrentBookId() {
        return BookIdProvider.getCurrentBookId();
    }

    /** VIP-only book features (adding a category) answer from the user's VIP state. */
    public static boolean isVip() {
        return UserHelper.isVip();
    }

    public static void saveBookId(String bookId) {
        PrefHelper.putString("current_used_book_id", bookId);
    }
}
