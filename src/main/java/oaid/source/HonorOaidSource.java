/*
 * Gathers two advertising identifiers and reports them together as a two-element array. The first
 * stream asks AdvertisingIdClient directly. The second stream wraps a HuaweiOaidSource request and
 * keeps the first element of its result. Each stream turns a missing id or a failure into an empty
 * string. Flowable.zip joins the two values into [direct id, delegated id], and the chain is
 * subscribed on the io scheduler so the blocking client call stays off the caller's thread.
 */
package oaid.source;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.ads.identifier.AdvertisingIdClient;

import app.backup.Logger;

import io.reactivex.BackpressureStrategy;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.BiFunction;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;

/**
 * 荣耀设备OAID数据源
 */
public class HonorOaidSource implements OaidHelper.OaidSource {
    private final Context context;

    public HonorOaidSource(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupported() {
        // Support is not checked here; missing identifiers simply arrive as empty strings in the
        // result array.
        return true;
    }

    @Override
    public void requestOaid(final OaidHelper.OaidCallback callback) {
        // Emits exactly one value and never signals an error. It emits the client's id, or "" when
        // the info is null, the id is empty or the call throws. The blocking getAdvertisingIdInfo
        // call runs inside subscribe, which subscribeOn moves to an io thread.
        Flowable<String> obs1 = Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emitter) {
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    if (info != null) {
                        String OAID = info.id;
                        if (!TextUtils.isEmpty(OAID)) {
                            if (emitter != null) {
                                emitter.onNext(OAID);
                            }
                            return;
                        }
                    }
                    if (emitter != null) {
                        emitter.onNext("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (emitter != null) {
                        emitter.onNext("");
                    }
                }
            }
        }, BackpressureStrategy.ERROR);
        // Adapts the callback-based HuaweiOaidSource to a Flowable. Success yields oaids[0], and a
        // null or empty array or onError yields "", so a failure in that source cannot fail the
        // zip.
        Flowable<String> obs2 = Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(final FlowableEmitter<String> emitter) throws Exception {
                new HuaweiOaidSource(context).requestOaid(new OaidHelper.OaidCallback() {
                    @Override
                    public void onSuccess(String[] oaids) {
                        if (oaids != null && oaids.length > 0) {
                            if (emitter != null) {
                                emitter.onNext(oaids[0]);
                            }
                        } else {
                            if (emitter != null) {
                                emitter.onNext("");
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (emitter != null) {
                            emitter.onNext("");
                        }
                    }
                });
            }
        }, BackpressureStrategy.ERROR);

        // zip waits for one value from each stream before combining them. For example, "abc" from
        // the client and "" from the delegate give ["abc", ""]. A null or empty value is
        // normalised to "" so the slots are never null.
        Flowable.zip(obs1, obs2, new BiFunction<String, String, String[]>() {
            @Override
            public String[] apply(String s, String s2) {
                String[] oaidArr = new String[2];
                oaidArr[0] = TextUtils.isEmpty(s) ? "" : s;
                oaidArr[1] = TextUtils.isEmpty(s2) ? "" : s2;
                return oaidArr;
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<String[]>() {
            @Override
            public void onSubscribe(Subscription s) {
                if (s != null) {
                    // Signals unbounded demand so the zip is never held back by the subscriber.
                    s.request(Long.MAX_VALUE);
                }
            }

            @Override
            public void onNext(String[] s) {
                if (callback != null) {
                    callback.onSuccess(s);
                }
            }

            // Both sources report failures as empty strings, so this handles errors raised
            // elsewhere in the chain. Only the throwable's message is carried into the new
            // Exception; a null throwable gets a fixed message.
            @Override
            public void onError(Throwable e) {
                if (e != null) {
                    Logger.info("ho", "e:" + e);
                    if (callback != null) {
                        callback.onError(new Exception(e.getMessage()));
                    }
                } else if (callback != null) {
                    callback.onError(new Exception("no ho identity"));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public String getSourceName() {
        // Short tag that also prefixes this class's log lines.
        return "ho";
    }
}
