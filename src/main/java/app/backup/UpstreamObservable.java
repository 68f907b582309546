/*
 * Base class for Observable operators that wrap one upstream source and expose it through
 * source().
 */
package app.backup;

import io.reactivex.ObservableSource;
import io.reactivex.internal.fuseable.HasUpstreamObservableSource;
import io.reactivex.Observable;

public abstract class UpstreamObservable<T, U> extends Observable<U> implements HasUpstreamObservableSource<T> {
  public final ObservableSource<T> source;

  public UpstreamObservable(ObservableSource<T> source) {
    this.source = source;
  }

  @Override
  public final ObservableSource<T> source() {
    return source;
  }
}
