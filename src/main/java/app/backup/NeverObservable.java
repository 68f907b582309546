/*
 * Observable that gives each subscriber a no-op disposable and then never emits an item, an error
 * or a completion. The private constructor leaves INSTANCE as its only instance.
 */
package app.backup;

import io.reactivex.Observer;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.Observable;

/**
 * An Observable which never signals an event.
 */
public final class NeverObservable extends Observable<Object> {

    public static final Observable<Object> INSTANCE = new NeverObservable();

    private NeverObservable() {
    }

    @Override
    public void subscribeActual(Observer<? super Object> s) {
        s.onSubscribe(EmptyDisposable.NEVER);
    }
}
