/*
 * Collects timing and event records for one Huawei splash ad attempt into one StaticsEntity and
 * reports it through BusStaticsUtils.onAdLoadEnd. The clock starts in the constructor, so each
 * consume, selfConsume and loadAdTime value is milliseconds since construction. A pending-load
 * counter rises in startLoadAd(String) and falls in loadAdSuc and loadAdFail. setFinish,
 * loadAdShow and loadAdFail send only when that counter reads zero. loadAdSuc also needs isFinish,
 * which the finish and timeout methods set.
 */
package com.drarorix.business.splash;

import com.drarorix.business.constant.StaticsConstants;
import com.drarorix.business.entity.StaticsEntity;
import com.drarorix.business.utils.BusStaticsUtils;
import com.drarorix.business.utils.ConsumeUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class HuaweiSplashStatics {
    public StaticsEntity staticsEntity;
    public long startTime;
    /**
     * Number of loads started but not yet answered by loadAdSuc or loadAdFail.
     */
    public AtomicInteger atomicInteger;
    public String codeId;
    /**
     * Only loadAdSuc reads this flag, so a success sends only after a finish or timeout method has
     * run.
     */
    public boolean isFinish;

    public HuaweiSplashStatics() {
        staticsEntity = new StaticsEntity();
        staticsEntity.adName = "huawei_kp";
        staticsEntity.events = new ArrayList<>();
        startTime = System.currentTimeMillis();
        atomicInteger = new AtomicInteger(0);
    }

    public void setFinish() {
        isFinish = true;
        staticsEntity.consume = System.currentTimeMillis() - startTime;
        staticsEntity.adResultConsume = "range_show_fail_" + ConsumeUtils.getRange(staticsEntity.consume);
        // With one load still pending, the counter reads 1 and nothing is sent here. The later
        // callback drops it to 0 and sends, and isFinish is already true for loadAdSuc.
        if (atomicInteger.get() == 0) {
            send();
        }
    }

    public void loadAdTimeOut() {
        // Records the timeout without sending. The report goes out from a later callback that
        // brings the counter to zero.
        isFinish = true;
        staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_out_time", codeId));
        staticsEntity.consume = System.currentTimeMillis() - startTime;
        staticsEntity.adResultConsume = "range_show_fail_" + ConsumeUtils.getRange(staticsEntity.consume);
    }

    public void send() {
        BusStaticsUtils.onAdLoadEnd(staticsEntity);
    }

    public void setAllTimeOut() {
        isFinish = true;
        staticsEntity.events.add(new StaticsEntity.EventEntity(StaticsConstants.KP_OUT_TIME, codeId));
    }

    public void loadAdShow() {
        staticsEntity.consume = System.currentTimeMillis() - startTime;
        staticsEntity.codeId = codeId;
        staticsEntity.advertise = "huawei";
        staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_show", codeId));
        staticsEntity.adResultConsume = "range_show_success_" + ConsumeUtils.getRange(staticsEntity.consume);
        // The success bucket uses the time since construction. If a load is still pending, the
        // report waits for its callback.
        if (atomicInteger.get() == 0) {
            send();
        }
    }

    public void startLoadAd() {
        staticsEntity.loadAdTime = System.currentTimeMillis() - startTime;
    }

    public void loadAdFail(int code, String msg) {
        atomicInteger.decrementAndGet();
        staticsEntity.consume = System.currentTimeMillis() - startTime;
        staticsEntity.events.add(new StaticsEntity.EventEntity("load_huawei_fail", codeId).setErrorCode(code).setErrorMsg(msg));
        // Unlike loadAdSuc, this does not check isFinish. For example, startLoadAd then loadAdFail
        // takes the counter from 1 to 0 and reports at once.
        if (atomicInteger.get() == 0) {
            send();
        }
    }

    public void loadAdSuc() {
        atomicInteger.decrementAndGet();
        staticsEntity.events.add(new StaticsEntity.EventEntity("load_huawei_success", codeId));
        if (atomicInteger.get() == 0 && isFinish) {
            send();
        }
    }

    /**
     * Each call adds one pending load and overwrites codeId, so later events carry the most
     * recently started code id.
     */
    public void startLoadAd(String codeId) {
        this.codeId = codeId;
        atomicInteger.incrementAndGet();
        staticsEntity.events.add(new StaticsEntity.EventEntity("load_huawei_jiazai", codeId));
    }

    public void loadConfig() {
        staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_config_jiazai", ""));
    }

    public void useLocalConfig() {
        staticsEntity.events.add(new StaticsEntity.EventEntity("use_local_config", ""));
    }

    public void noLocalConfig() {
        staticsEntity.consume = System.currentTimeMillis() - startTime;
        staticsEntity.events.add(new StaticsEntity.EventEntity("no_local_config", ""));
    }

    public void loadConfigSuccess() {
        staticsEntity.selfConsume = System.currentTimeMillis() - startTime;
        staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_config_success", ""));
    }

    public void loadConfigFail(String msg, boolean loadEnd) {
        staticsEntity.selfConsume =  System.currentTimeMillis() - startTime;
        staticsEntity.consume = staticsEntity.selfConsume;
        staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_config_fail", "")
                .setErrorMsg(msg));
        // The caller decides whether a config failure ends the attempt. Both timing fields get the
        // same elapsed value.
        if(loadEnd) {
            send();
        }
    }
}
