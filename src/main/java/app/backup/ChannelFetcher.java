/*
 * Looks up a channel string by racing a first fetch, a delayed second fetch and a timeout, then
 * passes the outcome to the listener's onAfterChannel. fetchChannel arms the timeout and starts
 * the id lookup; when ids arrive, the map step calls startFetch to schedule the second fetch, and
 * the ids go on through TimingOperator tagged f1. Whichever path settles, by value or by error,
 * disposes the other two through three shared Disposable fields, and every step writes diagnostic
 * keys into one shared ExchangeParams. A nonempty result is reported with build(true); anything
 * else reports the original channel with build(false).
 */
package app.backup;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.melvetro.channel.api.ICExchangeCallback;
import com.melvetro.channel.id.DeviceIdentity;

import net.ixleza.LineCallback;

import io.reactivex.BackpressureStrategy;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;

public class ChannelFetcher {

    /**
     * Reports the first non-empty id together with the stored Android id through IdReporter, but
     * only when the context is an Application; for any other context it only logs.
     */
    private static void handleIds(Context context, String[] ids) {
        Logger.log("ccm", "handleJl:" + Arrays.toString(ids));
        String oaId = firstNonEmpty(ids);
        Logger.log("ccm", "handleJl oaId:" + oaId);
        String androidId = IdStore.getAndroidId();
        Logger.log("ccm", "handleJl androidId:" + androidId);
        if (context instanceof Application) {
            IdReporter.report((Application) context, androidId, oaId);
        }
    }

    /**
     * Looks at the first two entries only, so {"", "", "x"} gives false even though firstNonEmpty
     * would return "x". A null array also gives false.
     */
    private static boolean hasIdValue(String[] ids) {
        if (ids == null) {
            return false;
        }
        String idValue = ids.length > 0 ? ids[0] : "";
        String idValue2 = ids.length > 1 ? ids[1] : "";
        return !TextUtils.isEmpty(idValue) || !TextUtils.isEmpty(idValue2);
    }

    /**
     * Scans the whole array and returns the first entry that is neither null nor empty, or the
     * empty string when there is none.
     */
    private static String firstNonEmpty(String[] ids) {
        if (ids == null || ids.length == 0) {
            return "";
        }
        for (String id : ids) {
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        }
        return "";
    }

    /**
     * These three hold the subscriptions of one fetchChannel call. Each path disposes the others
     * when it finishes, and a later call overwrites them.
     */
    private Disposable fetchDisposable;

    private Disposable sFetchDisposable;

    private Disposable timeoutDisposable;


    /**
     * Non-positive or null timeout and cache arguments are replaced by defaults, and both values
     * are written into params in milliseconds before any work starts.
     */
    public void fetchChannel(final Context context, final String channel,
                             final ICExchangeCallback listener,
                             long timeoutTW, TimeUnit unitTW,
                             final long cacheDuration, final TimeUnit cacheUnit) {
        final ExchangeParams params = new ExchangeParams(channel);


        // For example, timeoutTW 0 with a null unit becomes 1 second, so cc_timeout is "1000"; 3
        // with MILLISECONDS stays 3 ms.
        long timeoutVal = timeoutTW > 0 ? timeoutTW : 1;
        TimeUnit timeoutUnit = unitTW != null ? unitTW : TimeUnit.SECONDS;
        params.put("cc_timeout", String.valueOf(timeoutUnit.toMillis(timeoutVal)));

        // The fallback 5 * 60 is counted in the caller's unit, or in milliseconds when cacheUnit
        // is also null, so passing both defaults gives a 300 ms delay before the second fetch.
        final long cacheTime = cacheDuration > 0 ? cacheDuration : 5 * 60L;
        final TimeUnit cacheFinalUnit = cacheUnit != null ? cacheUnit : TimeUnit.MILLISECONDS;
        params.put("cc_b_time", String.valueOf(cacheFinalUnit.toMillis(cacheTime)));


        // intervalRange with a count of 1 emits a single value after timeoutVal, which makes it a
        // one-shot timeout. It is created before the id lookup, so it covers the lookup as well as
        // both fetches.
        timeoutDisposable =
                Flowable.intervalRange(0, 1, timeoutVal, timeoutVal, timeoutUnit)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) {

                                Logger.log("ccm", "TimeoutException");
                                params.put("cc_failed", "timeout");
                                // Disposing both fetch pipelines keeps their consumers from
                                // delivering a later result after this timeout has been reported.
                                if (fetchDisposable != null) {
                                    fetchDisposable.dispose();
                                }
                                if (sFetchDisposable != null) {
                                    sFetchDisposable.dispose();
                                }
                                if (listener != null) {
                                    listener.onAfterChannel(channel, params.build(false));
                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                onTimeoutError(params, listener, channel, throwable);
                            }
                        });

        fetchDisposable =
                Flowable.create(new FlowableOnSubscribe<String[]>() {
                    @Override
                    public void subscribe(final FlowableEmitter<String[]> emitter) {
                        // Taken when the lookup starts, so idTime records the elapsed milliseconds
                        // of the lookup.
                        final long startTime = SystemClock.elapsedRealtime();

                        DeviceIdentity.fetchOAID(context, new LineCallback() {
                            @Override
                            public void onResult(String[] jl, int code, String msg) {
                                Logger.log("ccm", "id:" + Arrays.toString(jl));
                                // The first two entries are stored under separate keys, each only
                                // when the array is long enough to hold it.
                                if (jl != null && jl.length > 0) {
                                    params.put("idValue", jl[0]);
                                }
                                if (jl != null && jl.length > 1) {
                                    params.put("idValue2", jl[1]);
                                }
                                String oaid = firstNonEmpty(jl);
                                // A uid is set only when some id is non-empty and a listener
                                // exists to build it.
                                if (!TextUtils.isEmpty(oaid) && listener != null) {
                                    IdStore.setUid(listener.createUID(oaid));
                                }
                                if (IdStore.shouldReportIds()) {
                                    handleIds(context, jl);
                                }

                                params.put("idCode", String.valueOf(code));
                                params.put("idMsg", msg);
                                params.put("idTime", String.valueOf(SystemClock.elapsedRealtime() - startTime));
                                // When neither of the first two entries has a value, an empty
                                // array is emitted, so later steps see length 0 instead of null.
                                if (!hasIdValue(jl)) {
                                    emitter.onNext(new String[0]);
                                } else {
                                    emitter.onNext(jl);
                                }
                            }
                        });
                    }
                }, BackpressureStrategy.ERROR)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<String[], String[]>() {
                            @Override
                            public String[] apply(String[] jl) throws Exception {

                                // startFetch runs here as a side effect, so the second fetch's
                                // delay starts only after the ids arrive, and sFetchDisposable is
                                // assigned before f1 can finish.
                                startFetch(context, channel, jl, cacheTime, cacheFinalUnit, params, listener);
                                return jl;
                            }
                        })
                        .flatMap(new TimingOperator(context, params, "f1"))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) {
                                // When f1 wins, the timeout and the pending second fetch are
                                // disposed before the listener hears of the result.
                                if (timeoutDisposable != null) {
                                    timeoutDisposable.dispose();
                                }
                                if (sFetchDisposable != null) {
                                    sFetchDisposable.dispose();
                                }
                                Logger.log("ccm", "afterChannel:" + s);
                                params.put("afterChannel", s);
                                params.put("cc_origin", "cc_f1");
                                // An empty result falls back to the channel passed in, marked with
                                // build(false); otherwise the new channel is reported with
                                // build(true).
                                if (TextUtils.isEmpty(s)) {
                                    if (listener != null) {
                                        listener.onAfterChannel(channel, params.build(false));
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onAfterChannel(s, params.build(true));
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                onChannelError(params, listener, channel, throwable);
                            }
                        });

    }

    /**
     * Waits cacheDuration in cacheUnit, then sends the same ids through TimingOperator tagged f2
     * to race the f1 request. A result here disposes the timeout and f1 and is marked cc_f2.
     */
    private void startFetch(final Context context, final String channel, final String[] jl,
                            final long cacheDuration, final TimeUnit cacheUnit, final ExchangeParams params,
                            final ICExchangeCallback listener) {
        sFetchDisposable =
                Flowable.timer(cacheDuration, cacheUnit)
                        .map(new Function<Long, String[]>() {
                            @Override
                            public String[] apply(Long aLong) throws Exception {
                                Logger.log("ccm", "run sFetch");
                                // A null id array is replaced by an empty one, so TimingOperator
                                // always receives an array.
                                String[] ids = jl;
                                if (ids == null) {
                                    ids = new String[0];
                                }
                                return ids;
                            }
                        })
                        .flatMap(new TimingOperator(context, params, "f2"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) {
                                if (timeoutDisposable != null) {
                                    timeoutDisposable.dispose();
                                }
                                if (fetchDisposable != null) {
                                    fetchDisposable.dispose();
                                }
                                Logger.log("ccm", "createFetch afterChannel:" + s);
                                params.put("afterChannel", s);
                                params.put("cc_origin", "cc_f2");
                                if (TextUtils.isEmpty(s)) {
                                    if (listener != null) {
                                        listener.onAfterChannel(channel, params.build(false));
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onAfterChannel(s, params.build(true));
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                onFetchError(params, listener, channel, throwable);
                            }
                        });
    }


    /**
     * Handles an error from the id lookup or from f1: it cancels the timeout and the second fetch,
     * records the throwable's message as cc_failed and reports the original channel.
     */
    private void onChannelError(ExchangeParams params, ICExchangeCallback listener, String channel, Throwable t) {

        if (timeoutDisposable != null) {
            timeoutDisposable.dispose();
        }
        if (sFetchDisposable != null) {
            sFetchDisposable.dispose();
        }
        Logger.log("ccm", "t:" + t);
        params.put("cc_failed", t.getMessage());
        if (listener != null) {
            listener.onAfterChannel(channel, params.build(false));
        }
    }

    /**
     * Works like onChannelError for the f2 path, except that it cancels f1 instead of the second
     * fetch.
     */
    private void onFetchError(ExchangeParams params, ICExchangeCallback listener, String channel, Throwable t) {
        if (timeoutDisposable != null) {
            timeoutDisposable.dispose();
        }
        if (fetchDisposable != null) {
            fetchDisposable.dispose();
        }
        Logger.log("ccm", "t:" + t);
        params.put("cc_failed", t.getMessage());
        if (listener != null) {
            listener.onAfterChannel(channel, params.build(false));
        }
    }

    /**
     * Reached only if the timer stream itself fails. The failure is recorded as timeout_error,
     * distinct from a normal timeout, and the original channel is reported.
     */
    private void onTimeoutError(ExchangeParams params, ICExchangeCallback listener, String channel, Throwable t) {
        Logger.log("ccm", "TimeoutException_error");
        params.put("cc_failed", "timeout_error");
        if (fetchDisposable != null) {
            fetchDisposable.dispose();
        }
        if (sFetchDisposable != null) {
            sFetchDisposable.dispose();
        }
        if (listener != null) {
            listener.onAfterChannel(channel, params.build(false));
        }
    }

}
