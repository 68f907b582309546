// Stand-in for Room's RxJava2 support (room-rxjava2, not served): the error a single-row query
// reports when it finds no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
