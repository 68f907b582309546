/*
 * Collects timing and events for one OPPO splash ad attempt into one StaticsEntity and reports it
 * through BusStaticsUtils.onAdLoadEnd, timing everything from construction. startLoadAd(String)
 * raises a pending-load counter, and loadAdSuc and loadAdFail lower it. Both callbacks send only
 * when the counter is zero and isFinish is set. setFinish and loadAdTimeOut set the flag and send
 * unconditionally. loadAdShow sends only when no load is pending, and setAllTimeOut marks the
 * attempt finished without sending.
 */
package com.drarorix.business.splash;

import com.drarorix.business.constant.StaticsConstants;
import com.drarorix.business.entity.StaticsEntity;
import com.drarorix.business.utils.BusStaticsUtils;
import com.drarorix.business.utils.ConsumeUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class OppoSplashStatics {
    public StaticsEntity staticsEntity;
    public long startTime;
    /**
     * Number of loads started but not yet answered; it gates sending in loadAdShow, loadAdFail and
     * loadAdSuc.
     */
    public AtomicInteger atomicInteger;
    public String codeId;
    public boolean isFinish;

    public OppoSplashStatics() {
        staticsEntity = new StaticsEntity();
        staticsEntity.adName = "oppo_kp";
        staticsEntity.events = new ArrayList<>();
        startTime = System.currentTimeMillis();
        atomicInteger = new AtomicInteger(0);
    }

    public void setFinish() {
        isFinish = true;
        staticsEntity.consume = System.currentTimeMillis() - startTime;
        staticsEntity.adResultConsume =  "range_show_fail_" + ConsumeUtils.getRange(staticsEntity.consume);
        // This sends whatever is pending, so a callback that later reaches zero with isFinish set
        // sends the same entity again.
        BusStaticsUtils.onAdLoadEnd(staticsEntity);
    }

    public void loadAdTimeOut() {
        isFinish = true;
        staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_out_time", codeId));
        staticsEntity.consume = System.currentTimeMillis() - startTime;
        staticsEntity.adResultConsume = "range_show_fail_" + ConsumeUtils.getRange(staticsEntity.consume);
        // The timeout is recorded and reported immediately, without checking the pending counter.
        send();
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
        staticsEntity.advertise ="oppo";
        staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_show", codeId));
        staticsEntity.adResultConsume = "range_show_success_" + ConsumeUtils.getRange(staticsEntity.consume);
        // With one load started and not yet answered, the counter is 1, so this records the show
        // but leaves the sending to other paths.
        if(atomicInteger.get() == 0) {
            send();
        }
    }

    public void startLoadAd() {
        staticsEntity.loadAdTime = System.currentTimeMillis() - startTime;
    }

    public void loadAdFail(int code, String msg) {
        // Unlike the Huawei variant, this does not refresh consume and sends only once the attempt
        // is finished.
        atomicInteger.decrementAndGet();
        staticsEntity.events.add(new StaticsEntity.EventEntity("load_oppo_fail", codeId).setErrorCode(code).setErrorMsg(msg));
        // Example: one load started, setAllTimeOut called, then this failure. The counter goes
        // from 1 to 0 with isFinish true, so the report is sent.
        if(atomicInteger.get() == 0 && isFinish) {
            BusStaticsUtils.onAdLoadEnd(staticsEntity);
        }
    }

    public void loadAdSuc() {
        atomicInteger.decrementAndGet();
        staticsEntity.events.add(new StaticsEntity.EventEntity("load_oppo_success", codeId));
        if(atomicInteger.get() == 0 && isFinish) {
            BusStaticsUtils.onAdLoadEnd(staticsEntity);
        }
    }

    /**
     * Each call adds one pending load and replaces codeId, so later events use the last started
     * code id.
     */
    public void startLoadAd(String codeId) {
        this.codeId = codeId;
        atomicInteger.incrementAndGet();
        staticsEntity.events.add(new StaticsEntity.EventEntity("load_oppo_jiazai", codeId));
    }

    public void loadConfig() {
        staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_config_jiazai", ""));
    }

    public void loadConfigFail(String msg, boolean loadEnd) {
        staticsEntity.selfConsume =  System.currentTimeMillis() - startTime;
        staticsEntity.consume = staticsEntity.selfConsume;
        staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_config_fail", "")
                .setErrorMsg(msg));
        // Only when loadEnd is true does a config failure close out the report.
        if(loadEnd) {
            send();
        }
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

}
