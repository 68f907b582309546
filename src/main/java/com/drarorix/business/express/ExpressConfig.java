/*
 * Holds the request settings for one express ad load, built with Builder and copied field by field
 * into public fields. ExpressAd.loadAd itself reads adName, callback, useCache and cacheTag. The
 * whole object is passed on to ExpressCallbackWrapper and ExpressAdLoader.
 */
package com.drarorix.business.express;

import android.app.Activity;
import android.view.ViewGroup;

public class ExpressConfig {
    public String adName;
    public Activity activity;
    public IExpressCallback callback;
    public int viewWidth;
    //原生模板高度
    public int viewHeight;
    // 展示广告的容器
    public ViewGroup container;
    public String tag;
    public IPreLoadListener preLoadListener;
    public boolean isPreLoad;
    public String preLoadTag;
    //是否是间隔刷新
    public boolean isCommonRefresh;
    /**
     * When true, loadAd first returns a cached view stored under adName plus cacheTag instead of
     * loading a new one.
     */
    public boolean useCache;
    /**
     * Appended to adName to form the key for ExpressAd.adViewDataMap. The empty default keeps the
     * text null out of that key when no tag is set.
     */
    public String cacheTag = "";

    /**
     * Copies each builder field one for one. A new field added to Builder must also be copied
     * here, or its value is silently dropped.
     */
    public ExpressConfig(Builder builder) {
        this.adName = builder.adName;
        this.activity = builder.activity;
        this.callback = builder.callback;
        this.viewWidth = builder.viewWidth;
        this.viewHeight = builder.viewHeight;
        this.container = builder.container;
        this.tag = builder.tag;
        this.preLoadListener = builder.preLoadListener;
        this.isPreLoad = builder.isPreLoad;
        this.preLoadTag = builder.preLoadTag;
        this.isCommonRefresh = builder.isCommonRefresh;
        this.useCache = builder.useCache;
        this.cacheTag = builder.cacheTag;
    }

    /**
     * Each setter returns the builder for chaining. Values left unset keep Java defaults (false, 0
     * and null), except cacheTag.
     */
    public static class Builder {
        private String adName;
        private Activity activity;
        private IExpressCallback callback;
        private int viewWidth;
        private int viewHeight;
        private ViewGroup container;
        private String tag;
        private IPreLoadListener preLoadListener;
        private boolean isPreLoad;
        private String preLoadTag;
        private boolean isCommonRefresh;
        private boolean useCache;
        private String cacheTag = "";

        public Builder cacheTag(String cacheTag) {
            this.cacheTag = cacheTag;
            return this;
        }

        public Builder setIsPreLoad(boolean isPreLoad) {
            this.isPreLoad = isPreLoad;
            return this;
        }

        public Builder setPreLoadTag(String preLoadTag) {
            this.preLoadTag = preLoadTag;
            return this;
        }

        public Builder setViewHeight(int viewHeight) {
            this.viewHeight = viewHeight;
            return this;
        }

        public Builder setPreLoadListener(IPreLoadListener preLoadListener) {
            this.preLoadListener = preLoadListener;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setCallback(IExpressCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setViewWidth(int viewWidth) {
            this.viewWidth = viewWidth;
            return this;
        }

        public Builder setAdName(String adName) {
            this.adName = adName;
            return this;
        }

        public Builder setCommonRefresh(boolean commonRefresh) {
            isCommonRefresh = commonRefresh;
            return this;
        }

        public Builder useCache(boolean useCache) {
            this.useCache = useCache;
            return this;
        }

        /**
         * build performs no checks. A null callback is tolerated by loadAd and the wrapper, which
         * then simply notify nobody.
         */
        public ExpressConfig build() {
            return new ExpressConfig(this);
        }
    }

}
