package app.backup;

import java.util.UUID;

/**
 * Ids of books and new rows. The book in use is stored under "current_used_book_id"; before the
 * user picks one it is the default book ("日常账本", created at first start with the default id).
 */
public final class BookIdProvider {
    private static final String DEFAULT_BOOK_ID = "default_book";
    private static final String DEFAULT_PROPERTY_GROUP_ID = "default_property_group";

    private BookIdProvider() {
    }

    public static String getDefaultBookId() {
        return DEFAULT_BOOK_ID;
    }

    public static String defaultBookId() {
        return DEFAULT_BOOK_ID;
    }

    public static String getCurrentBookId() {
        return PrefHelper.getString("current_used_book_id", DEFAULT_BOOK_ID);
    }

    public static String currentBookId() {
        return getCurrentBookId();
    }

    public static String getBookId() {
        return getCurrentBookId();
    }

    /** A new unique id for a book, budget or period bill. */
    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String newId() {
        return generateId();
    }

    public static String createBookId() {
        return generateId();
    }

    /** Property group of a bill recorded while the book has no property. */
    public static String getDefaultPropertyGroupId() {
        return DEFAULT_PROPERTY_GROUP_ID;
    }
}
