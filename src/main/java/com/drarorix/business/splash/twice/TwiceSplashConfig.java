/*
 * Gathers what a two-level splash load needs: the activity, containers and size, the result
 * callback, ad name, render timeout, hw-prefixed logo, slogan and container settings, test JSON,
 * hot-start flag and the default ids and config string. Callers chain Builder setters and call
 * build(), whose constructor copies each value across once. The fields stay public and mutable
 * afterwards. Unset ints stay 0, references null and booleans false, except timeOut and
 * topDefaultConfig, which have defaults.
 */
package com.drarorix.business.splash.twice;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * @Description : 二级开屏配置
 */
public class TwiceSplashConfig {

    /**
     * activity
     */
    public Activity activity;
    /**
     * 父容器宽
     */
    public int containerWidth;
    /**
     * 父容器高
     */
    public int containerHeight;
    /**
     * 数据回调
     */
    public ITwiceSplashCallback callback;
    /**
     * 广告name
     */
    public String adName;
    /**
     * Defaults to 5000 ms and is replaced only by a positive builder value; for example,
     * setTimeOut(3000) gives 3000, while setTimeOut(0) or setTimeOut(-1) keeps 5000.
     */
    public int timeOut = 5000;
    public ViewGroup container;
    public View bottomView;
    public int hwSloganResId;
    public View hwLogo;
    /**
     * logo
     */
    public int hwLogoResId;
    public int hwMediaNameResId;
    public ViewGroup hwContainer;
    public int hwLogoWithId;
    public View originLogo;

    /**
     * Holds the caller's own list instance, not a copy, so later edits to that list show through
     * here.
     */
    public List<String> cpAndExpressAdNames;

    /**
     * 测试
     */
    public String testJson;

    public boolean isHotStart;

    public String csjAppId;

    public String csjDefaultSplashId;

    /**
     * topOn默认配置
     */
    public String topDefaultConfig = "";

    /**
     * Public, so it can also be called directly with a Builder; it reads the builder's current
     * state, so building twice from one builder gives two separate config objects with equal
     * values.
     */
    public TwiceSplashConfig(Builder builder) {
        activity = builder.activity;
        containerWidth = builder.containerWidth;
        containerHeight = builder.containerHeight;
        callback = builder.callback;
        adName = builder.adName;
        if (builder.timeOut > 0) {
            timeOut = builder.timeOut;
        }

        container = builder.container;
        bottomView = builder.bottomView;
        hwSloganResId = builder.hwSloganResId;
        hwLogo = builder.hwLogo;
        hwLogoResId = builder.hwLogoResId;
        hwMediaNameResId = builder.hwMediaNameResId;
        hwContainer = builder.hwContainer;
        hwLogoWithId = builder.hwLogoWithId;
        originLogo = builder.originLogo;
        cpAndExpressAdNames = builder.cpAndExpressAdNames;
        testJson = builder.testJson;
        isHotStart = builder.isHotStart;

        csjAppId = builder.csjAppId;
        csjDefaultSplashId = builder.csjDefaultSplashId;
        // Copied unconditionally, so the empty-string default survives only while the setter was
        // never called; passing null through the setter leaves null here.
        topDefaultConfig = builder.topDefaultConfig;
    }

    /**
     * Each setter stores its value unchecked and returns this so calls can chain; fields never set
     * keep their Java defaults.
     */
    public static class Builder {
        /**
         * oppo底部广告 & 华为底部应用信息
         */
        private View bottomView;
        /**
         * activity
         */
        private Activity activity;
        /**
         * 父容器宽
         */
        private int containerWidth;
        /**
         * 父容器高
         */
        private int containerHeight;
        /**
         * 数据回调
         */
        private ITwiceSplashCallback callback;
        /**
         * 广告name
         */
        private String adName;
        /**
         * 渲染时间
         */
        private int timeOut;

        /**
         * 容器
         */
        private ViewGroup container;

        private boolean supportHwJskp = false;

        // 华为的参数
        private int hwSloganResId;
        private View hwLogo;
        private int hwLogoResId;
        private int hwMediaNameResId;
        private ViewGroup hwContainer;
        private int hwLogoWithId;
        private View originLogo;

        private List<String> cpAndExpressAdNames;

        /**
         * 测试
         */
        private String testJson;

        private boolean isHotStart;

        /**
         * csj具体id
         */
        private String csjAppId;
        /**
         * 穿山甲默认
         */
        private String csjDefaultSplashId;

        private String topDefaultConfig = "";

        public TwiceSplashConfig build() {
            return new TwiceSplashConfig(this);
        }

        public Builder setActivity(Activity val) {
            activity = val;
            return this;
        }

        public Builder setAdName(String val) {
            adName = val;
            return this;
        }

        public Builder setCallback(ITwiceSplashCallback val) {
            callback = val;
            return this;
        }

        public Builder setContainer(ViewGroup val) {
            container = val;
            return this;
        }

        /**
         * Width and height are only set together; neither has a setter of its own.
         */
        public Builder setContainerSize(int w, int h) {
            containerWidth = w;
            containerHeight = h;
            return this;
        }

        public Builder setCpAndExpressAdNames(List<String> cpAndExpressAdNames) {
            this.cpAndExpressAdNames = cpAndExpressAdNames;
            return this;
        }

        public Builder setCsjAppId(String csjAppId) {
            this.csjAppId = csjAppId;
            return this;
        }

        public Builder setCsjDefaultSplashId(String csjDefaultSplashId) {
            this.csjDefaultSplashId = csjDefaultSplashId;
            return this;
        }

        public Builder setHotStart(boolean hotStart) {
            isHotStart = hotStart;
            return this;
        }

        public Builder setHwContainer(ViewGroup hwContainer) {
            this.hwContainer = hwContainer;
            return this;
        }

        public Builder setHwLogo(View hwLogo) {
            this.hwLogo = hwLogo;
            return this;
        }

        public Builder setHwLogoResId(int hwLogoResId) {
            this.hwLogoResId = hwLogoResId;
            return this;
        }

        public Builder setHwLogoWithId(int hwLogoWithId) {
            this.hwLogoWithId = hwLogoWithId;
            return this;
        }

        public Builder setHwMediaNameResId(int hwMediaNameResId) {
            this.hwMediaNameResId = hwMediaNameResId;
            return this;
        }

        public Builder setHwSloganResId(int hwSloganResId) {
            this.hwSloganResId = hwSloganResId;
            return this;
        }

        /**
         * Fills bottomView, although the method name differs from the field name.
         */
        public Builder setOppoBottomView(View val) {
            bottomView = val;
            return this;
        }

        public Builder setOriginLogo(View originLogo) {
            this.originLogo = originLogo;
            return this;
        }

        public Builder setTestJson(String val) {
            this.testJson = val;
            return this;
        }

        /**
         * 渲染时间，可动态控制
         */
        public Builder setTimeOut(int ms) {
            // Any int is accepted here; a value of 0 or below is dropped in the config constructor
            // in favour of 5000.
            timeOut = ms;
            return this;
        }

        public Builder setTopOnDefaultConfig(String topOnDefaultConfig) {
            this.topDefaultConfig = topOnDefaultConfig;
            return this;
        }

    }
}
