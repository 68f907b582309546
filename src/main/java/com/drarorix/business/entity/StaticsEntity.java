/*
 * Collects timings, vendor ids and an ordered event list for one ad request, which
 * ExpressCallbackWrapper fills in as the request runs. EventEntity stamps its creation time and
 * offers chained setters for optional details. cloneSelf copies the summary fields into a fresh
 * object that starts with an empty event list. setVideo passes video detection on to the SDK-wide
 * listener.
 */
package com.drarorix.business.entity;

import android.text.TextUtils;

import com.drarorix.business.BusinessSdk;
import com.drarorix.business.interfaces.IBusAdListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StaticsEntity implements Serializable {

    public List<EventEntity> events;
    //广告位名称
    public String adName;
    //广告请求总耗时
    public long consume;
    public long adConsume;
    /**
     * ExpressAd sets this to the config fetch time, now minus selfStartRequestTime, on both the
     * success and the error path of the network request.
     */
    public long selfConsume;
    //广告结果耗时区间
    public String adResultConsume;
    /**
     * After a network fetch this equals selfConsume. When a locally cached config is used instead,
     * it holds only the short time since the wrapper was built.
     */
    public long loadAdTime;
    //广告厂商
    public String advertise;
    //广告具体id
    public String codeId;
    public String adType;
    public String biddingPrice;

    //gromore 才有的值
    public String gmadvertise;
    public String gmcodeId;

    //topon 透传值
    public String topOnAdvertise;
    public String topOnCodeId;

    /**
     * Transient, so it is excluded from Java serialization, and cloneSelf does not copy it.
     */
    public transient boolean isOutTime;

    public static class EventEntity implements Serializable {
        public String event;
        public long happenTime;
        public String codeId;
        /**
         * The -1 and empty-string defaults here stay in place unless a constructor or setter
         * overwrites them.
         */
        public float ecpm = -1F;
        public String errEcpmStr = "";
        public int priority = -1;
        public String errorMsg = "";
        public int errorCode = -1;
        public String adType = "";
        public String advertise;
        public long waitTime;

        public EventEntity(String event, String codeId) {
            this.event = event;
            this.happenTime = System.currentTimeMillis();
            this.codeId = codeId;
        }

        public EventEntity(String event, String codeId, float ecpm) {
            this.event = event;
            this.happenTime = System.currentTimeMillis();
            this.codeId = codeId;
            this.ecpm = ecpm;
        }

        /**
         * The overload is chosen by the static type of the third argument. An int literal such as
         * 3 lands here as priority, while 3F selects the ecpm constructor instead.
         */
        public EventEntity(String event, String codeId, int priority) {
            this.event = event;
            this.happenTime = System.currentTimeMillis();
            this.codeId = codeId;
            this.priority = priority;
        }

        public EventEntity(String event, String codeId, String errEcpmStr) {
            this.event = event;
            this.happenTime = System.currentTimeMillis();
            this.codeId = codeId;
            this.errEcpmStr = errEcpmStr;
        }

        public EventEntity setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        /**
         * Null or empty text becomes an empty string. Text of 30 characters or more is cut to its
         * first 28, so a 40-character message keeps 28, while a 29-character one passes unchanged.
         */
        public EventEntity setErrorMsg(String errorMsg) {
            if (!TextUtils.isEmpty(errorMsg)) {
                if(errorMsg.length() < 30) {
                    this.errorMsg = errorMsg;
                } else {
                    this.errorMsg = errorMsg.substring(0, 28);
                }
            } else {
                this.errorMsg = "";
            }
            return this;
        }

        public EventEntity setAdType(String adType) {
            // Null is stored as an empty string, so adType is never null after this call.
            this.adType = adType == null ? "" : adType;
            return this;
        }

        public EventEntity setAdvertise(String advertise) {
            this.advertise = advertise;
            return this;
        }

        public EventEntity setWaitTime(long waitTime) {
            this.waitTime = waitTime;
            return this;
        }
    }

    private Boolean isVideo;

    // 标记为视频广告并通知监听
    public void setVideo(boolean has, String codeId) {
        // Only a true flag acts. False leaves the state unchanged and notifies nobody, and a null
        // static listener is skipped.
        if (has) {
            isVideo = true;
            IBusAdListener listener = BusinessSdk.iBusAdListener;
            if (listener != null) {
                listener.hasVideoAd(codeId);
            }
        }
    }

    /**
     * Request-level fields are copied, but the copy gets a new empty events list, so events logged
     * on it stay separate. weatherAppName and isOutTime keep their defaults.
     */
    public StaticsEntity cloneSelf() {
        StaticsEntity staticsEntity = new StaticsEntity();
        staticsEntity.adName = adName;
        staticsEntity.consume = consume;
        staticsEntity.selfConsume = selfConsume;
        staticsEntity.advertise = advertise;
        staticsEntity.events = new ArrayList<>();
        staticsEntity.adResultConsume = adResultConsume;
        staticsEntity.loadAdTime = loadAdTime;
        staticsEntity.adConsume = adConsume;
        staticsEntity.adType = adType;
        staticsEntity.codeId = codeId;
        staticsEntity.biddingPrice = biddingPrice;
        staticsEntity.gmadvertise = gmadvertise;
        staticsEntity.gmcodeId = gmcodeId;
        staticsEntity.topOnCodeId = topOnCodeId;
        staticsEntity.topOnAdvertise = topOnAdvertise;
        return staticsEntity;
    }

    public String weatherAppName;
}
