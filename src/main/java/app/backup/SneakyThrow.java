package app.backup;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SneakyThrow {
    private SneakyThrow() {
    }

    /**
     * throws anything without runtime cast check.
     *
     * this function just helper you to throw checked-exception without add it to the method exception.
     */
    public static void rethrow(@NonNull Exception exception) {
        // noinspection unchecked
        SneakyThrow.sneakyThrow(exception);
    }

    /**
     * an un-checked cast
     */
    private static <E extends Throwable> void sneakyThrow(@NonNull Throwable exception) throws E {
        // The cast is erased and never checked. E is inferred as RuntimeException at the call, so
        // checked exceptions pass without a throws clause.
        throw (E) exception;
    }
}
