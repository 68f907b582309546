/*
 * Turns an Observable into a Single that emits the source's last item, or a fallback value when
 * the source completes empty. If the source is empty and the fallback is null, it fails with
 * NoSuchElementException. subscribeActual wraps each SingleObserver in a DefaultValueObserver,
 * which remembers the latest onNext value and resolves once on completion or error.
 */
package app.backup;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;
import io.reactivex.Single;

public final class ObservableToSingleDefault<T> extends Single<T> {
    public final ObservableSource<T> source;
    public final T defaultValue;

    public ObservableToSingleDefault(ObservableSource<T> source, T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> singleObserver) {
        source.subscribe(new DefaultValueObserver<>(singleObserver, defaultValue));
    }

    public static final class DefaultValueObserver<T> implements Observer<T>, Disposable {
        public Disposable upstream;
        /**
         * Only the most recent item is kept, because each onNext overwrites it.
         */
        public T value;
        public final T defaultValue;
        public final SingleObserver<? super T> downstream;

        public DefaultValueObserver(SingleObserver<? super T> singleObserver, T defaultValue) {
            this.downstream = singleObserver;
            this.defaultValue = defaultValue;
        }

        @Override
        public void dispose() {
            // Marks the upstream DISPOSED after disposing it, so isDisposed reports true from then
            // on.
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            // Also true once the source has terminated, because both terminal callbacks set the
            // same marker.
            return upstream == DisposableHelper.DISPOSED;
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            T t = this.value;
            // A null value means no item arrived, so the default is used next. For example, items
            // 1, 2, 3 give success with 3, and an empty source with default 0 gives success with
            // 0.
            if (t != null) {
                this.value = null;
                downstream.onSuccess(t);
                return;
            }
            T t2 = this.defaultValue;
            if (t2 != null) {
                downstream.onSuccess(t2);
            } else {
                downstream.onError(new NoSuchElementException());
            }
        }

        @Override
        public void onError(Throwable th) {
            this.upstream = DisposableHelper.DISPOSED;
            // Drops any held item so an error always wins over a value received earlier.
            this.value = null;
            this.downstream.onError(th);
        }

        @Override
        public void onNext(T t) {
            this.value = t;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // validate rejects a second subscription when upstream is already set, so downstream
            // receives onSubscribe only once.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }
    }
}
