package app.backup;

import com.melvetro.sbookkeeping.entity.BaseEntity;
import com.melvetro.sbookkeeping.http.IAppService;
import com.melvetro.sbookkeeping.pay.entity.PayRespEntity;
import com.melvetro.sbookkeeping.pay.entity.PayTypeRespEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

/**
 * The pay server's price and pay type lists, requested off the main thread.
 */
public class PayApi {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * The price tiers of the given types for the platform (2 is this app).
         */
        public Flowable<BaseEntity<PayRespEntity>> getPayPrice(List<Integer> typeList, int platform) {
            Map<String, Object> req = new HashMap<>();
            req.put("typeList", typeList);
            req.put("platform", platform);
            return AppApiService.getInstance().getApi(IAppService.class)
                    .getPayPrice(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(req)))
                    .subscribeOn(Schedulers.io());
        }

        public Flowable<BaseEntity<PayTypeRespEntity>> getPayTypes() {
            return AppApiService.getInstance().getApi(IAppService.class)
                    .getPayType(AesUtils.encrypt(AppConfig.Http.HTTP_KEY, JsonUtils.toJson(new HashMap<String, Object>())))
                    .subscribeOn(Schedulers.io());
        }
    }
}
