package app.backup;

import com.melvetro.sbookkeeping.entity.BaseEntity;
import com.melvetro.sbookkeeping.pay.entity.PayRespEntity;
import com.melvetro.sbookkeeping.pay.entity.PayTypeRespEntity;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The pay lists for screens, answered on the main thread.
 */
public class PayRepository {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public Flowable<BaseEntity<PayRespEntity>> requestPayPrice(List<Integer> typeList, int platform) {
            return PayApi.Companion.getPayPrice(typeList, platform)
                    .observeOn(AndroidSchedulers.mainThread());
        }

        public Flowable<BaseEntity<PayTypeRespEntity>> requestPayType() {
            return PayApi.Companion.getPayTypes()
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }
}
