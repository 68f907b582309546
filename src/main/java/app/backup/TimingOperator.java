package app.backup;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.melvetro.channel.exchange.CExchangeBean;
import com.melvetro.channel.exchange.ExchangeService;
import com.melvetro.channel.net.ResponseEntity;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

/**
 * Maps an array of ids to an install channel fetched through ExchangeService, recording each step
 * in a JSON params object that is reported through ExchangeParams. apply starts the clock, and the
 * first two ids become the lookup keys. Each stage of the returned Flowable appends a short tag to
 * the route together with the elapsed time. Subscription happens on the io scheduler.
 */
public class TimingOperator implements Function<String[], Flowable<String>> {

    private final Context context;
    private final ExchangeParams reporter;

    // Steps taken so far, joined with "->"
    private String route;
    /**
     * Event name for every report: "cem_" followed by preStr, so preStr "x" gives "cem_x".
     */
    private String eventPrefix;

    private JSONObject params;

    private long startTimeMillis;

    public TimingOperator(Context context, ExchangeParams reporter, String preStr) {
        this.context = context;
        this.reporter = reporter;

        route = "init";
        eventPrefix = "cem" + "_" + preStr;

        params = new JSONObject();
    }

    private void recordHitType(String type) {
        if (TextUtils.isEmpty(type)) {
            putParam("cc_hit_type", "");
            return;
        }
        putParam("cc_hit_type", type);
    }

    /**
     * Empty tags are skipped. cem_time counts from the latest apply call, while route is never
     * reset and keeps growing across calls; a successful first run ends with
     * "init->n_s->n_r->n_ds".
     */
    private void appendRoute(String action) {
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(route)) {
            return;
        }
        route = route + "->" + action;
        long endTimeMillis = SystemClock.elapsedRealtime();
        putParam("cem_time", String.valueOf(endTimeMillis - startTimeMillis));
        putParam("cem_route", route);
    }

    /**
     * Every put reports the whole params object, so appendRoute sends two reports and only the
     * second carries both the new time and the new route.
     */
    private void putParam(String key, String value) {
        if (params == null) {
            return;
        }
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (eventPrefix != null) {
            reporter.report(eventPrefix, params.toString());
        }
    }

    @Override
    public Flowable<String> apply(String[] ids) {
        startTimeMillis = SystemClock.elapsedRealtime();
        Logger.log("cem", "id:" + ids);
        // Without a context no request is made and the Flowable emits an empty string; on a first
        // call the route becomes "init->id_un".
        if (context == null) {
            appendRoute("id_un");
            return Flowable.just("");
        }
        appendRoute("n_s");
        String key0 = "";
        // Missing ids become empty keys, so a null or short array still reaches the service with
        // "" in their place.
        if (ids != null && ids.length > 0) {
            key0 = ids[0];
        }
        String key1 = "";
        if (ids != null && ids.length > 1) {
            key1 = ids[1];
        }
        Logger.log("cem", "key0:" + key0 + " key1:" + key1);
        int isNewUser = IdStore.isNewUser() ? 1 : 0;
        return ExchangeService.ExchangeServiceFactory.createService(context)
                .getExchangeBeanByIds(ChannelConfig.getAppKey(), key0, key1, isNewUser)
                .map(new Function<ResponseEntity<CExchangeBean>, CExchangeBean>() {

                    @Override
                    public CExchangeBean apply(ResponseEntity<CExchangeBean> result) {
                        appendRoute("n_r");
                        // A null response or null data becomes an empty bean rather than an error.
                        CExchangeBean data = result != null ? result.getData() : null;
                        return data != null ? data : new CExchangeBean();
                    }
                })
                .map(new Function<CExchangeBean, String>() {

                    @Override
                    public String apply(CExchangeBean bean) {
                        Logger.log("cem", "bean:" + bean);
                        if (bean == null) {
                            appendRoute("n_di");
                            return "";
                        }
                        // An empty or null type is still recorded, as "", before the n_ds tag. An
                        // empty or null install channel is emitted as "".
                        recordHitType(bean.getType());
                        appendRoute("n_ds");
                        return !TextUtils.isEmpty(bean.getInstallChannel()) ? bean.getInstallChannel() : "";
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    // Only records n_t; doOnError passes the error on to the subscriber unchanged.
                    @Override
                    public void accept(Throwable e) {
                        appendRoute("n_t");
                    }
                })
                .subscribeOn(Schedulers.io());
    }

}
