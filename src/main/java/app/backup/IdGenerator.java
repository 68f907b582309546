package app.backup;

import java.util.UUID;

/**
 * Makes the string ids of new rows (books, tags); each id is unique. bookId() and nextUuid() are
 * the ids of the default book and of the book in use.
 */
public final class IdGenerator {
    private IdGenerator() {
    }

    /** The default book: the one created at first start and after a reset, with its categories. */
    public static String bookId() {
        return BookIdProvider.getDefaultBookId();
    }

    /** The book in use, whose budgets the home header shows. */
    public static String nextUuid() {
        return BookIdProvider.getCurrentBookId();
    }

    public static String newBookId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String tagId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Id of any other new row (bills, property records, recycle-bin items). */
    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
