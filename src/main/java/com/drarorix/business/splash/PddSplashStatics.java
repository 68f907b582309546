/*
 * Records timing and events for one Pinduoduo splash ad attempt into a StaticsEntity and reports
 * it through BusStaticsUtils.onAdLoadEnd, timing everything from construction. Unlike the
 * counter-based variants, there is no pending-load count. loadAdShow and loadAdFail send on every
 * call. loadAdSuc sends only after setAllTimeOut has set isFinish, and a config failure sends only
 * when the caller passes loadEnd.
 */
package com.drarorix.business.splash;

import com.drarorix.business.constant.StaticsConstants;
import com.drarorix.business.entity.StaticsEntity;
import com.drarorix.business.utils.BusStaticsUtils;
import com.drarorix.business.utils.ConsumeUtils;

import java.util.ArrayList;

public class PddSplashStatics {
    public StaticsEntity staticsEntity;
    public long startTime;
    public String codeId;
    /**
     * Set only by setAllTimeOut, so loadAdSuc reports a success only if the overall timeout
     * already fired.
     */
    public boolean isFinish;

    public PddSplashStatics() {
        staticsEntity = new StaticsEntity();
        staticsEntity.adName = "pdd_kp";
        staticsEntity.events = new ArrayList<>();
        startTime = System.currentTimeMillis();
    }

    public void setAllTimeOut() {
        isFinish = true;
        staticsEntity.events.add(new StaticsEntity.EventEntity(StaticsConstants.KP_OUT_TIME, codeId));
    }

    public void send() {
        BusStaticsUtils.onAdLoadEnd(staticsEntity);
    }

    public void loadAdShow() {
        staticsEntity.consume = System.currentTimeMillis() - startTime;
        staticsEntity.advertise = "pdd";
        staticsEntity
                .codeId = codeId;
        staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_show", codeId));
        staticsEntity.adResultConsume = "range_show_success_" + ConsumeUtils.getRange(staticsEntity.consume);
        // Sends unconditionally, so a show followed by another reporting call sends the same
        // entity again with more events.
        BusStaticsUtils.onAdLoadEnd(staticsEntity);
    }

    public void startLoadAd() {
        staticsEntity.loadAdTime = System.currentTimeMillis() - startTime;
    }

    /**
     * consume is updated before sending, so a failure report carries time from construction to
     * failure but no result bucket from this method.
     */
    public void loadAdFail(int code, String msg) {
        staticsEntity.consume = System.currentTimeMillis() - startTime;
        staticsEntity.events.add(new StaticsEntity.EventEntity("load_pdd_fail", codeId).setErrorCode(code).setErrorMsg(msg));
        BusStaticsUtils.onAdLoadEnd(staticsEntity);
    }

    public void loadAdSuc() {
        staticsEntity.events.add(new StaticsEntity.EventEntity("load_pdd_success", codeId));
        if(isFinish) {
            BusStaticsUtils.onAdLoadEnd(staticsEntity);
        }
    }

    /**
     * Overwrites codeId, so later success, failure and show events carry the last started code id.
     */
    public void startLoadAd(String codeId) {
        this.codeId = codeId;
        staticsEntity.events.add(new StaticsEntity.EventEntity("load_pdd_jiazai", codeId));
    }

    /**
     * The integer price is stored as its decimal text. For example, 120 becomes "120", and a
     * negative price keeps its minus sign.
     */
    public void setBiddingPrice(int price){
        staticsEntity.biddingPrice = String.valueOf(price);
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
        // When loadEnd is false, the failure is only recorded, and a later show or failure sends
        // it along with other events.
        if(loadEnd) {
            send();
        }
    }
}
