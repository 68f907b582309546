/*
 * Wraps a Maybe source so that subscribers only learn that it finished: a success is passed
 * downstream as a plain completion and its value is dropped, while errors and completions pass
 * through unchanged. The inner observer sits between the source and the real subscriber. It hands
 * itself downstream as the Disposable, so disposing it reaches the source's own Disposable.
 */
package app.backup;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.operators.maybe.AbstractMaybeWithUpstream;

final public class MaybeSourceWrapper<T> extends AbstractMaybeWithUpstream<T, T> {

    public MaybeSourceWrapper(MaybeSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(final MaybeObserver<? super T> observer) {
        source.subscribe(new WrapperObserver<T>(observer));
    }

    public static final class WrapperObserver<T> implements MaybeObserver<T>, Disposable {

        public final MaybeObserver<? super T> downstream;
        public Disposable upstream;

        public WrapperObserver(MaybeObserver<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // validate refuses a second onSubscribe while upstream is already set, so downstream
            // gets onSubscribe only once.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            // This expects onSubscribe to have stored upstream first.
            this.upstream.dispose();
            this.upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onSuccess(T result) {
            // Replacing upstream with DISPOSED after any terminal signal makes isDisposed report
            // true from then on.
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onComplete();//Maybe成功时会发射一个空
        }

        @Override
        public void onError(Throwable error) {
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onError(error);
        }

        @Override
        public void onComplete() {
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onComplete();
        }
    }
}
