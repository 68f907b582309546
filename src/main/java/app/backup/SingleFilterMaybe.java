/*
 * Turns a Single into a Maybe by testing the single success value with a predicate. A value that
 * passes is emitted, a value that fails ends the Maybe empty, and an exception from the predicate
 * becomes an error. The source is subscribed through FilterMaybeObserver, which forwards
 * subscription and errors unchanged.
 */
package app.backup;

import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.Maybe;

public final class SingleFilterMaybe<T> extends Maybe<T> {
  public final SingleSource<T> source;
  public final Predicate<? super T> predicate;

  public SingleFilterMaybe(SingleSource<T> source, Predicate<? super T> predicate) {
    this.source = source;
    this.predicate = predicate;
  }

  @Override
  public void subscribeActual(MaybeObserver<? super T> downstream) {
    source.subscribe(new FilterMaybeObserver<T>(downstream, predicate));
  }

  public static final class FilterMaybeObserver<T> implements SingleObserver<T>, Disposable {

    public final MaybeObserver<? super T> downstream;

    public final Predicate<? super T> predicate;

    public Disposable upstream;

    public FilterMaybeObserver(MaybeObserver<? super T> actual, Predicate<? super T> predicate) {
      this.downstream = actual;
      this.predicate = predicate;
    }

    @Override
    public void dispose() {
      Disposable d = upstream;
      // Storing DISPOSED before disposing means isDisposed reads that marker from this point on.
      upstream = DisposableHelper.DISPOSED;
      d.dispose();
    }

    @Override
    public boolean isDisposed() {
      return upstream.isDisposed();
    }

    @Override
    public void onSubscribe(Disposable d) {
      if (DisposableHelper.validate(this.upstream, d)) {
        this.upstream = d;

        downstream.onSubscribe(this);
      }
    }

    @Override
    public void onSuccess(T value) {
      boolean b;
      try {
        b = predicate.test(value);
      } catch (Throwable e) {
        // A predicate failure is reported through onError, and neither onSuccess nor onComplete
        // follows it.
        Exceptions.throwIfFatal(e);
        downstream.onError(e);
        return;
      }
      if (b) {
        downstream.onSuccess(value);
      } else {
        // A rejected value ends the Maybe with onComplete, so downstream sees an empty result
        // rather than an error.
        downstream.onComplete();
      }
    }

    @Override
    public void onError(Throwable e) {
      downstream.onError(e);
    }
  }
}
