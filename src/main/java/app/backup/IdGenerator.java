package app.backup;

import java.util.UUID;

/**
 * Makes the string ids of new rows (books, tags); each id is unique.
 */
public final class IdGenerator {
    private IdGenerator() {
    }

    public static String bookId() {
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
