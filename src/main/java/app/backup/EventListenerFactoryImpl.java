package app.backup;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Factory that hands out the same EventListener instance for every call.
 */
public final class EventListenerFactoryImpl implements EventListener.Factory {

  /**
   * Every Call made by the client reports to this one instance, so any state it keeps is shared
   * across concurrent calls.
   */
  public final EventListener mListener;

  public EventListenerFactoryImpl(EventListener listener) {
    mListener = listener;
  }

  @Override
  public final EventListener create(Call call) {
    EventListener listener = mListener;
    return listener;
  }
}
