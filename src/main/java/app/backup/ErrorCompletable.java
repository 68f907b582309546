/*
 * A Completable that, on every subscription, asks its supplier for a fresh error and delivers it
 * to the subscriber as the only signal, so it never completes normally.
 */
package app.backup;

import io.reactivex.CompletableObserver;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;
import io.reactivex.Completable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.exceptions.Exceptions;

public final class ErrorCompletable extends Completable {
    public final Callable<? extends Throwable> errorSupplier;

    public ErrorCompletable(Callable<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }

    @Override
    public void subscribeActual(CompletableObserver s) {
        Throwable error;
        try {
            // The supplier is called once per subscriber. A null result becomes a
            // NullPointerException carrying this message.
            error = ObjectHelper.requireNonNull(errorSupplier.call(), "The error returned is null");
        } catch (Throwable t) {
            error = t;
            // Fatal errors such as VirtualMachineError are rethrown here rather than being passed
            // to the observer.
            Exceptions.throwIfFatal(error);
        }
        // Gives the observer an empty disposable first, then the error.
        EmptyDisposable.error(error, s);
    }
}
