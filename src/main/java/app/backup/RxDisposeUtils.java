/*
 * Disposes a Disposable unless it is null or already disposed, so repeated calls are harmless.
 */
package app.backup;

import io.reactivex.disposables.Disposable;

public class RxDisposeUtils {

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
