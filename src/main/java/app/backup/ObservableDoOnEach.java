/*
 * Observable operator that runs side-effect callbacks for each item, error and completion of an
 * upstream source, then passes the same signal downstream. Each subscription wraps the observer in
 * DoOnEachObserver, which holds the four callbacks, the upstream Disposable and a done flag shared
 * by its terminal methods. All four callbacks are invoked without null checks, so callers must
 * supply every one of them. A callback failure in onNext or onComplete becomes an error signal.
 */
package app.backup;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Calls a consumer for each value, the throwable, or the completion notification to allow the
 * side-effect of observing those signals.
 *
 * @param <T> the value type of the flow
 */
public final class ObservableDoOnEach<T> extends UpstreamObservable<T, T> {

  public final Consumer<? super T> onNextAction;
  public final Consumer<? super Throwable> onErrorAction;
  public final Action onCompleteAction;
  public final Action onAfterTerminate;

  public ObservableDoOnEach(ObservableSource<T> source,
      Consumer<? super T> onNextAction,
      Consumer<? super Throwable> onErrorAction,
      Action onCompleteAction,
      Action onAfterTerminate) {
    super(source);
    this.onNextAction = onNextAction;
    this.onErrorAction = onErrorAction;
    this.onCompleteAction = onCompleteAction;
    this.onAfterTerminate = onAfterTerminate;
  }

  @Override
  public void subscribeActual(Observer<? super T> t) {
    source.subscribe(new DoOnEachObserver<T>(t, onNextAction, onErrorAction, onCompleteAction, onAfterTerminate));
  }

  public static final class DoOnEachObserver<T> implements Observer<T>, Disposable {
    public final Observer<? super T> downstream;

    public final Consumer<? super T> onNextAction;
    public final Consumer<? super Throwable> onErrorAction;
    public final Action onCompleteAction;
    public final Action onAfterTerminate;

    public Disposable upstream;

    public boolean done;

    public DoOnEachObserver(Observer<? super T> actual, Consumer<? super T> onNext,
        Consumer<? super Throwable> onError,
        Action onComplete,
        Action onAfterTerminate) {
      this.downstream = actual;
      this.onNextAction = onNext;
      this.onErrorAction = onError;
      this.onCompleteAction = onComplete;
      this.onAfterTerminate = onAfterTerminate;
    }

    @Override
    public void onSubscribe(Disposable d) {
      // validate accepts only the first Disposable and rejects any later one. Downstream receives
      // this wrapper, so a dispose from downstream reaches upstream.
      if (DisposableHelper.validate(this.upstream, d)) {
        this.upstream = d;

        downstream.onSubscribe(this);
      }
    }

    @Override
    public void onNext(T t) {
      if (done) {
        return;
      }

      try {
        onNextAction.accept(t);
      } catch (Throwable e) {
        // A failing onNext callback cancels upstream and ends the flow through onError. The item
        // is not forwarded, and onErrorAction also sees that exception.
        Exceptions.throwIfFatal(e);
        upstream.dispose();
        onError(e);
        return;
      }

      downstream.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
      // An error that arrives after termination cannot go downstream, so it is routed to the
      // global RxJava error handler.
      if (done) {
        RxJavaPlugins.onError(t);
        return;
      }
      done = true;

      try {
        onErrorAction.accept(t);
      } catch (Throwable e) {
        Exceptions.throwIfFatal(e);
        // If the error callback itself throws, downstream receives both throwables together in a
        // CompositeException.
        t = new CompositeException(t, e);
      }

      downstream.onError(t);

      // This runs after downstream has already terminated, so a failure here can only go to the
      // global handler.
      try {
        onAfterTerminate.run();
      } catch (Throwable ex) {
        Exceptions.throwIfFatal(ex);
        RxJavaPlugins.onError(ex);
      }
    }

    @Override
    public void onComplete() {
      if (done) {
        return;
      }

      // done is set only after onCompleteAction succeeds. A throwing completion callback therefore
      // still passes onError's done check and reaches downstream as an error.
      try {
        onCompleteAction.run();
      } catch (Throwable e) {
        Exceptions.throwIfFatal(e);
        onError(e);
        return;
      }
      done = true;

      downstream.onComplete();

      try {
        onAfterTerminate.run();
      } catch (Throwable ex) {
        Exceptions.throwIfFatal(ex);
        RxJavaPlugins.onError(ex);
      }
    }

    /**
     * This relies on upstream having been set by onSubscribe; calling it before then throws
     * NullPointerException.
     */
    @Override
    public void dispose() {
      upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
      return upstream.isDisposed();
    }
  }
}
