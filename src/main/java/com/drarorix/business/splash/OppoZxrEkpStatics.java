/*
 * Records one multi-network splash attempt into a single StaticsEntity, keyed by a network type
 * string passed into each call. startLoadAd starts the clock and logs a load event with a
 * per-network prefix. loadAdFail and loadAdSuc log the outcome under the same prefix without
 * sending. loadAdShow fills in the result fields, optionally adds mediation platform data and a
 * bidding price from a GMAdEcpmInfo, and always sends. setFinish sends a failure report.
 */
package com.drarorix.business.splash;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.drarorix.business.entity.StaticsEntity;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.drarorix.business.utils.ConsumeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class OppoZxrEkpStatics {
    public StaticsEntity staticsEntity;

    public OppoZxrEkpStatics() {
        staticsEntity = new StaticsEntity();
        staticsEntity.adName = "oppo_zxr_ekp";
        staticsEntity.events = new ArrayList<>();
    }

    /**
     * Set only in startLoadAd(String, String), not in the constructor. Until that runs, it stays 0
     * and consume becomes the whole current epoch millisecond value.
     */
    public long startTime;

    public void setFinish() {
        staticsEntity.consume = System.currentTimeMillis() - startTime;
        // The bucket uses time since the latest startLoadAd, because each call to startLoadAd
        // resets startTime.
        staticsEntity.adResultConsume =  "range_show_fail_" + ConsumeUtils.getRange(staticsEntity.consume);
        BusStaticsUtils.onAdLoadEnd(staticsEntity);
    }


    public void send() {
        BusStaticsUtils.onAdLoadEnd(staticsEntity);
    }


    public void startLoadAd(String type, String codId) {
        // Restarting the clock here means that with several networks tried in turn, consume
        // measures only from the last load started.
        startTime = System.currentTimeMillis();
        // Type strings are compared exactly and case-sensitively. For example, "groMore" maps to
        // the gromore prefix, while any unlisted type, or null, adds no event but still resets
        // startTime.
        if ("tencent".equals(type)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_gdt_jiazai", codId));
        } else if ("baidu".equals(type)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_jiazai", codId));
        } else if ("kuaishou".equals(type)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_ks_jiazai", codId));
        } else if ("bytedance".equals(type)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_jiazai", codId));
        } else if ("oppo".equals(type)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_oppo_jiazai", codId));
        }else if("groMore".equals(type)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_gromore_jiazai", codId));
        }
    }

    public void loadAdFail(String type, int code, String msg, String codeId) {
        // The same type-to-prefix table as startLoadAd. An unmatched type records nothing and the
        // error code and message are dropped.
        if ("tencent".equals(type)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_gdt_fail", codeId).setErrorCode(code).setErrorMsg(msg));
        } else if ("baidu".equals(type)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_fail", codeId).setErrorCode(code).setErrorMsg(msg));
        } else if ("kuaishou".equals(type)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_ks_fail", codeId).setErrorCode(code).setErrorMsg(msg));
        } else if ("bytedance".equals(type)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_fail", codeId).setErrorCode(code).setErrorMsg(msg));
        } else if ("oppo".equals(type)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_oppo_fail", codeId).setErrorCode(code).setErrorMsg(msg));
        } else if("groMore".equals(type)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_gromore_fail", codeId).setErrorCode(code).setErrorMsg(msg));
        }
    }

    public void loadAdSuc(String type, String codeId) {
        if ("tencent".equals(type)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_gdt_success", codeId));
        } else if ("baidu".equals(type)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_bd_success", codeId));
        } else if ("kuaishou".equals(type)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_ks_success", codeId));
        } else if ("bytedance".equals(type)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_csj_success", codeId));
        } else if ("oppo".equals(type)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_oppo_success", codeId));
        }else if("groMore".equals(type)) {
            staticsEntity.events.add(new StaticsEntity.EventEntity("load_gromore_success", codeId));
        }
    }

    public void loadAdShow(String type, String crId) {
        // Passing null info skips the mediation block, so only the shown network and code id are
        // recorded before sending.
        loadAdShow(type, crId, null, 0);
    }

    public void loadAdShow(String type, String crId, GMAdEcpmInfo info, double app_stragy_id) {
        staticsEntity.consume = System.currentTimeMillis() - startTime;
        staticsEntity.adResultConsume =  "range_show_success_" + ConsumeUtils.getRange(staticsEntity.consume);
        staticsEntity.advertise = type;
        staticsEntity.codeId = crId;
        staticsEntity.events.add(new StaticsEntity.EventEntity("load_ad_show", crId));
        // This block fills mediation fields and adds a second load_ad_show event carrying the
        // network's own rit id.
        if(info != null) {
            staticsEntity.gmadvertise = StringHelper.getGmAdvertise(info.getAdNetworkPlatformName());
            staticsEntity.gmcodeId = info.getAdNetworkRitId();
            // A positive divisor rescales the pre-ecpm before storing it. For example, "1500" with
            // 3 gives 500.0, formatted as "500.000", and "1" with 4 gives ".250" because the
            // pattern allows no leading zero.
            if (app_stragy_id > 0) {
                String ecpm = info.getPreEcpm();
                //计算好出价
                try {
                    // Double.parseDouble throws on null or non-numeric text. The format also
                    // follows the default locale, which may use a comma as the decimal separator.
                    double newPreEcpm = Double.parseDouble(ecpm) / app_stragy_id;
                    DecimalFormat df = new DecimalFormat("#.000");
                    ecpm = df.format(newPreEcpm);
                } catch (Exception e) {
                }
                BusLogUtils.i("biddingPrice " + ecpm);
                staticsEntity.biddingPrice = ecpm;
            } else {
                staticsEntity.biddingPrice = info.getPreEcpm();
            }
            staticsEntity
                    .events.add(new StaticsEntity.EventEntity("load_ad_show", info.getAdNetworkRitId())
                    .setAdvertise(StringHelper.getGmAdvertise(info.getAdNetworkPlatformName())));
        }
        // Runs on every call, with or without info, so each show produces one report.
        send();
    }
}
