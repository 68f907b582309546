/*
 * Collects app IDs and keys for several ad SDKs, per-network enable flags, device identifiers,
 * callbacks and request values into one object, assembled through the nested Builder. Callers
 * chain Builder setters, each storing one value and returning the same Builder, then call build(),
 * whose constructor copies every Builder field into the matching public field. Values left unset
 * keep the Builder's defaults: every supportXxAd flag true, ignoreHgCheck true, hgCheckLimit 1,
 * and other fields null, zero or false. The resulting fields are public and not final, so any
 * holder of the config can change them after build.
 */
package com.drarorix.business;

import com.drarorix.business.controller.BeeController;
import com.drarorix.business.controller.GmPrivacyController;
import com.drarorix.business.interfaces.IBusAdListener;
import com.drarorix.business.interfaces.ILocationCallback;

import okhttp3.EventListener;

import org.json.JSONObject;

public class BusinessConfig {

    public String host;
    public String csjAppId;
    public String gdtAppId;
    public String channel;
    public String appName;
    /**
     * httpKey and staticsHttpKey are separate values, each copied from its own Builder setter.
     */
    public String httpKey;
    public String staticsHttpKey;
    /**
     * Zero unless setFirstLaunchTime is called; this class applies no unit or check to it.
     */
    public long firstLaunchTime ;

    public String ksAppId;  //快手广告id
    public String bdAppId;  //百度广告id
    public String pddAppId; //拼多多
    public String pddSecretKey; //拼多多秘钥
    public String topOnAppId;  // TopOn接口id
    public String topOnAppKey;

    /**
     * Plain int values copied from the Builder and left at zero when unset; no range is enforced
     * here.
     */
    public int isVisitor;
    public int signCity;
    public String imei;
    public String androidId;
    /**
     * Callbacks and controllers are assigned by reference, so the config and the Builder that
     * built it point to the same objects.
     */
    public ILocationCallback iLocationCallback;
    public BeeController beeController;
    public IBusAdListener iBusAdListener;
    public GmPrivacyController gmPrivacyController;
    public String groMoreId; //gromore adn接入appid

    public String oppoAppId;
    public String vivoAppId;
    public String wxAppId;
    /**
     * OkHttp factory that creates an EventListener for each call; stays null unless
     * setNetworkListenerFactory or the Builder's public field supplies one.
     */
    public EventListener.Factory networkListenerFactory;
    public int screenshot;
    public String action;
    public String hmdpkg;
    /**
     * Held by reference, so edits to this JSONObject after build() are seen through the Builder
     * and every config built from it.
     */
    public JSONObject gmLocalConfig;

    /**
     * Both default to false, so these permissions stay off unless the Builder enables them.
     */
    public boolean csjCanUseLocation;
    public boolean csjCanUseImei;

    /**
     * Each network toggle starts true, so a network counts as supported unless its Builder method
     * is called with false.
     */
    public boolean supportCsjAd = true;
    public boolean supportGdtAd = true;
    public boolean supportBdAd = true;
    public boolean supportKsAd = true;
    public boolean supportOppoAd = true;
    public boolean supportHwAd = true;
    public boolean supportXmAd = true;
    public boolean supportVivoAd = true;
    public boolean supportPddAd = true;
    public boolean supportGmAd = true;
    public boolean supportXFAd = true;
    public boolean supportTopOnAd = true;

    /**
     * The Builder constructor overwrites this with the Builder's value, which starts true, so a
     * built config carries true unless ignoreHgCheck(false) was called; false holds only for an
     * instance made by the private constructor.
     */
    public boolean ignoreHgCheck = false;
    public int hgCheckLimit = 1;

    /**
     * Only code inside this class can make an instance without a Builder; such an instance keeps
     * the field initializers, including ignoreHgCheck false.
     */
    private BusinessConfig(){

    }

    /**
     * Copies every Builder field into its public counterpart one to one, so the Builder's current
     * values replace the initializers above; nothing is validated, and null strings or listeners
     * pass through unchanged.
     */
    public BusinessConfig(Builder builder){
        this.csjAppId = builder.csjAppId;
        this.gdtAppId = builder.gdtAppId;
        this.channel = builder.channel;
        this.appName = builder.appName;
        this.httpKey = builder.httpKey;
        this.staticsHttpKey = builder.staticsHttpKey;
        this.firstLaunchTime = builder.firstLaunchTime;
        this.ksAppId = builder.ksAppId;
        this.bdAppId = builder.bdAppId;
        this.isVisitor = builder.isVisitor;
        this.signCity = builder.signCity;
        this.imei = builder.imei;
        this.androidId = builder.androidId;
        this.iLocationCallback = builder.iLocationCallback;
        this.csjCanUseLocation = builder.csjCanUseLocation;
        this.csjCanUseImei = builder.csjCanUseImei;
        this.iBusAdListener = builder.iBusAdListener;
        this.oppoAppId = builder.oppoAppId;
        this.networkListenerFactory = builder.networkListenerFactory;
        this.vivoAppId = builder.vivoAppId;
        this.supportCsjAd = builder.supportCsjAd;
        this.supportGdtAd = builder.supportGdtAd;
        this.supportBdAd = builder.supportBdAd;
        this.supportKsAd = builder.supportKsAd;
        this.supportOppoAd = builder.supportOppoAd;
        this.supportHwAd = builder.supportHwAd;
        this.supportXmAd = builder.supportXmAd;
        this.supportVivoAd = builder.supportVivoAd;
        this.supportPddAd = builder.supportPddAd;
        this.supportGmAd = builder.supportGmAd;
        this.supportXFAd = builder.supportXFAd;
        this.supportTopOnAd = builder.supportTopOnAd;
        this.host = builder.host;
        this.screenshot = builder.screenshot;
        this.action = builder.action;
        this.hmdpkg = builder.hmdpkg;
        this.beeController = builder.beeController;
        this.gmPrivacyController = builder.gmPrivacyController;
        this.ignoreHgCheck = builder.ignoreHgCheck;
        this.hgCheckLimit = builder.hgCheckLimit;
        this.pddAppId = builder.pddAppId;
        this.pddSecretKey = builder.pddSecretKey;
        this.groMoreId = builder.groMoreId;
        this.gmLocalConfig = builder.gmLocalConfig;
        this.wxAppId = builder.wxAppId;
        this.topOnAppId = builder.topOnAppId;
        this.topOnAppKey = builder.topOnAppKey;
    }

    /**
     * Gathers values across chained calls and can be reused, since build() reads its fields
     * without resetting them.
     */
    public static class Builder{
        private String csjAppId;
        private String gdtAppId;
        private String channel;
        private String appName;
        private String httpKey;
        private String staticsHttpKey;
        private long firstLaunchTime;
        private String ksAppId;
        private String bdAppId;
        private int isVisitor;
        private int signCity;
        private String imei;
        private String androidId;
        private ILocationCallback iLocationCallback;
        private IBusAdListener iBusAdListener;
        private BeeController beeController;
        private GmPrivacyController gmPrivacyController;
        private boolean csjCanUseLocation;
        private boolean csjCanUseImei;
        private boolean supportCsjAd = true;
        private boolean supportGdtAd = true;
        private boolean supportBdAd = true;
        private boolean supportKsAd = true;
        private boolean supportOppoAd = true;
        private boolean supportHwAd = true;
        private boolean supportXmAd = true;
        private boolean supportVivoAd = true;
        private boolean supportPddAd = true;
        private boolean supportGmAd = true;
        private boolean supportXFAd = true;
        private boolean supportTopOnAd = true;
        private String oppoAppId;
        private String vivoAppId;
        private String wxAppId;
        private String host;
        /**
         * Public unlike its neighbours, so it can be assigned directly as well as through
         * setNetworkListenerFactory.
         */
        public EventListener.Factory networkListenerFactory;
        private int screenshot;
        private String action;
        private String hmdpkg;
        private JSONObject gmLocalConfig;
        /**
         * Differs from the outer class initializer: it starts true here, and this is the value a
         * built config receives by default.
         */
        private boolean ignoreHgCheck = true;
        private int hgCheckLimit = 1;
        private String pddAppId;
        private String pddSecretKey;
        private String groMoreId;
        private String topOnAppId;
        private String topOnAppKey;

        public Builder(){

        }

        /**
         * Each setter stores its argument as given, null included, and returns this Builder, so
         * calls chain, for example new Builder().setCsjAppId(id).setChannel(ch).build().
         */
        public Builder setCsjAppId(String csjAppId) {
            this.csjAppId = csjAppId;
            return this;
        }

        public Builder setGdtAppId(String gdtAppId) {
            this.gdtAppId = gdtAppId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setHttpKey(String httpKey) {
            this.httpKey = httpKey;
            return this;
        }

        public Builder setStaticsHttpKey(String staticsHttpKey) {
            this.staticsHttpKey = staticsHttpKey;
            return this;
        }

        public Builder setFirstLaunchTime(long firstLaunchTime) {
            this.firstLaunchTime = firstLaunchTime;
            return this;
        }

        public Builder setKsAppId(String ksAppId) {
            this.ksAppId = ksAppId;
            return this;
        }

        public Builder setBdAppId(String bdAppId) {
            this.bdAppId = bdAppId;
            return this;
        }

        /**
         * isVisitor and signCity are taken as raw ints with no range check.
         */
        public Builder setIsVisitor(int isVisitor) {
            this.isVisitor = isVisitor;
            return this;
        }

        public Builder setSignCity(int signCity) {
            this.signCity = signCity;
            return this;
        }

        /**
         * Stored as given; setImei and setAndroidId do not read any device value themselves.
         */
        public Builder setImei(String imei) {
            this.imei = imei;
            return this;
        }

        public Builder setAndroidId(String androidId) {
            this.androidId = androidId;
            return this;
        }

        public Builder setLocationCallback(ILocationCallback locationCallback) {
            this.iLocationCallback = locationCallback;
            return this;
        }

        /**
         * The only Builder setter that fills iBusAdListener, despite its different name.
         */
        public Builder setAdClickListener(IBusAdListener busAdListener) {
            this.iBusAdListener = busAdListener;
            return this;
        }

        public Builder setCsjCanUseLocation(boolean csjCanUseLocation) {
            this.csjCanUseLocation = csjCanUseLocation;
            return this;
        }

        public Builder setCsjCanUseImei(boolean csjCanUseImei) {
            this.csjCanUseImei = csjCanUseImei;
            return this;
        }

        public Builder setOppoAppId(String oppoAppId){
            this.oppoAppId = oppoAppId;
            return this;
        }

        public Builder setVivoAppId(String vivoAppId){
            this.vivoAppId = vivoAppId;
            return this;
        }

        public Builder setWxAppId(String wxAppId){
            this.wxAppId = wxAppId;
            return this;
        }

        public Builder setHost(String host){
            this.host = host;
            return this;
        }

        /**
         * Toggle methods take no set prefix; since every flag starts true, calling one with false
         * is the way to turn a network off.
         */
        public Builder supportCsjAd(boolean support){
            this.supportCsjAd = support;
            return this;
        }

        public Builder supportGdtAd(boolean support){
            this.supportGdtAd = support;
            return this;
        }

        public Builder supportBdAd(boolean support){
            this.supportBdAd = support;
            return this;
        }

        public Builder supportKsAd(boolean support){
            this.supportKsAd = support;
            return this;
        }

        public Builder supportOppoAd(boolean support){
            this.supportOppoAd = support;
            return this;
        }

        public Builder supportHwAd(boolean support){
            this.supportHwAd = support;
            return this;
        }

        public Builder supportXmAd(boolean support){
            this.supportXmAd = support;
            return this;
        }

        public Builder supportVivoAd(boolean support){
            this.supportVivoAd = support;
            return this;
        }

        public Builder supportPddAd(boolean support){
            this.supportPddAd = support;
            return this;
        }

        public Builder supportGmAd(boolean support){
            this.supportGmAd = support;
            return this;
        }

        public Builder supportXFAd(boolean support){
            this.supportXFAd = support;
            return this;
        }

        public Builder supportTopOnAd(boolean support){
            this.supportTopOnAd = support;
            return this;
        }

        /**
         * Replaces any factory assigned earlier, whether through this method or the public field.
         */
        public Builder setNetworkListenerFactory(EventListener.Factory factory){
            this.networkListenerFactory = factory;
            return this;
        }

        /**
         * Fills beeController; the config then holds this same controller instance.
         */
        public Builder controller(BeeController beeController) {
            this.beeController = beeController;
            return this;
        }

        public Builder setScreenShot(int screenshot) {
            this.screenshot = screenshot;
            return this;
        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setHmdPkg(String hmdpkg) {
            this.hmdpkg = hmdpkg;
            return this;
        }

        /**
         * Fills gmPrivacyController with the given instance.
         */
        public Builder gmController(GmPrivacyController controller) {
            this.gmPrivacyController = controller;
            return this;
        }

        public Builder ignoreHgCheck(boolean ignoreHgCheck){
            this.ignoreHgCheck = ignoreHgCheck;
            return this;
        }

        /**
         * No range check, so zero or negative values are stored unchanged; if never called, the
         * limit stays at 1.
         */
        public Builder hgCheckLimit(int hgCheckLimit){
            this.hgCheckLimit = hgCheckLimit;
            return this;
        }

        public Builder setPddAppId(String pddAppId) {
            this.pddAppId = pddAppId;
            return this;
        }

        public Builder setPddSecretKey(String pddSecretKey) {
            this.pddSecretKey = pddSecretKey;
            return this;
        }

        public Builder setGroMoreAppId(String groMoreId){
            this.groMoreId = groMoreId;
            return this;
        }

        /**
         * Keeps the caller's JSONObject rather than a copy.
         */
        public Builder gmLocalConfig(JSONObject gmLocalConfig){
            this.gmLocalConfig = gmLocalConfig;
            return this;
        }

        public Builder setTopOnAppId(String appId){
            this.topOnAppId = appId;
            return this;
        }

        public Builder setTopOnAppKey(String appKey){
            this.topOnAppKey = appKey;
            return this;
        }

        /**
         * Creates a fresh config on every call; later setter calls leave configs already built
         * untouched, except through shared object references such as gmLocalConfig.
         */
        public BusinessConfig build(){
            return new BusinessConfig(this);
        }
    }

}
