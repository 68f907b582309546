/*
 * Holds the login module's configuration: app ids, HTTP key, package and app name, host, and two
 * nested option holders. Builder collects the values through chained setters, and build copies all
 * eight into final fields. UiBuilder carries resource ids, a color, and which login buttons to
 * offer. FuncBuilder carries behavior flags. Fields that are never set stay null, 0 or false,
 * except UiBuilder's three support flags, which start as true.
 */
package com.login.base.repository;

/**
 * 功能: 登录模块的配置类
 */
public class BeeLoginConfigure {

    /**
     * The WeChat app id.
     */
    private final String wxAppId;
    // QQ的appId
    private final String qqAppId;
    // http的加密密钥
    private final String httpKey;
    // 当前接入应用的包名
    private final String packageName;
    // 当前接入应用的名称
    private final String appName;
    // 自定义Ui
    private final UiBuilder uiBuilder;
    // 请求的域名地址
    private final String host;
    // 功能构建类
    private final FuncBuilder funcBuilder;

    // 构建类
    public static Builder create() {
        // Same as new Builder(), offered for a chained style such as create().setHost(h).build().
        return new Builder();
    }


    public String getAppName() {
        return appName;
    }

    /**
     * Null when the builder never received a FuncBuilder, and the same for the UiBuilder getter.
     */
    public FuncBuilder getFuncBuilder() {
        return funcBuilder;
    }

    public String getHost() {
        return host;
    }

    public String getHttpKey() {
        return httpKey;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public UiBuilder getUiBuilder() {
        return uiBuilder;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    // 构造方法，初始化配置类
    private BeeLoginConfigure(Builder builder) {
        // Only references are copied, so changes to the UiBuilder or FuncBuilder object made after
        // build still show through this config.
        this.wxAppId = builder.wxAppId;
        this.qqAppId = builder.qqAppId;
        this.httpKey = builder.httpKey;
        this.packageName = builder.packageName;
        this.appName = builder.appName;
        this.uiBuilder = builder.uiBuilder;
        this.host = builder.host;
        this.funcBuilder = builder.funcBuilder;
    }


    /**
     * 功能的构建类
     */
    public static class FuncBuilder {

        /**
         * All three flags start false, so each behavior is off unless it is set explicitly.
         */
        private boolean phoneBindCHeckExist; // 检查手机是否已经绑定
        private boolean wxBindCheckExist; // 检查微信是否已经绑定
        private boolean manualClosePage; // 是否手动控制登录页面的关闭

        public boolean isManualClosePage() {
            return manualClosePage;
        }

        public boolean isPhoneBindCHeckExist() {
            return phoneBindCHeckExist;
        }

        public boolean isWxBindCheckExist() {
            return wxBindCheckExist;
        }

        /**
         * Each setter returns this, so calls can be chained.
         */
        public FuncBuilder setManualClosePage(boolean manualClosePage) {
            this.manualClosePage = manualClosePage;
            return this;
        }

        public FuncBuilder setPhoneBindCHeckExist(boolean phoneBindCHeckExist) {
            this.phoneBindCHeckExist = phoneBindCHeckExist;
            return this;
        }

        public FuncBuilder setWxBindCheckExist(boolean wxBindCheckExist) {
            this.wxBindCheckExist = wxBindCheckExist;
            return this;
        }
    }

    /**
     * UI构建类
     */
    public static class UiBuilder {
        /**
         * Int fields default to 0, which UiModel reads as "not customised" and then uses its own
         * fallback.
         */
        private int mainColor; // 主色
        private int loginBackgroundResId; // 登录页面背景图
        private int appIcon; // 应用的logo
        private int phoneLoginBtnBgResId; // 手机登录按钮ButtonBg
        private int privacyCheckBoxResId; // 隐私协议选择框
        /**
         * The support flags start true. The disable methods only clear them, while setSupport
         * methods can set them either way.
         */
        private boolean supportPhoneLogin = true; // 是否支持手机登录
        private boolean supportWxLogin = true; // 是否支持微信登录
        private boolean supportQQLogin = true; // 是否支持QQ登录


        public static UiBuilder create() {
            return new UiBuilder();
        }

        /**
         * The private constructor forces instances to come from create().
         */
        private UiBuilder() {}

        /**
         * Same effect as setSupportPhoneLogin(false). The QQ and WeChat disable methods follow the
         * same pattern.
         */
        public UiBuilder disablePhoneLogin() {
            supportPhoneLogin = false;
            return this;
        }

        public UiBuilder disableQQLogin() {
            supportQQLogin = false;
            return this;
        }

        public UiBuilder disableWxLogin() {
            supportWxLogin = false;
            return this;
        }

        public int getAppIcon() {
            return appIcon;
        }

        public int getLoginBackgroundResId() {
            return loginBackgroundResId;
        }

        public int getMainColor() {
            return mainColor;
        }

        public int getPhoneLoginBtnBgResId() {
            return phoneLoginBtnBgResId;
        }

        public int getPrivacyCheckBoxResId() {
            return privacyCheckBoxResId;
        }

        public boolean isSupportPhoneLogin() {
            return supportPhoneLogin;
        }

        public boolean isSupportQQLogin() {
            return supportQQLogin;
        }

        public boolean isSupportWxLogin() {
            return supportWxLogin;
        }

        public UiBuilder setAppIcon(int appIcon) {
            this.appIcon = appIcon;
            return this;
        }

        public UiBuilder setLoginBackgroundResId(int loginBackgroundResId) {
            this.loginBackgroundResId = loginBackgroundResId;
            return this;
        }

        public UiBuilder setMainColor(int mainColor) {
            this.mainColor = mainColor;
            return this;
        }

        public UiBuilder setPhoneLoginBtnBgResId(int phoneLoginBtnBgResId) {
            this.phoneLoginBtnBgResId = phoneLoginBtnBgResId;
            return this;
        }

        public UiBuilder setPrivacyCheckBoxResId(int privacyCheckBoxResId) {
            this.privacyCheckBoxResId = privacyCheckBoxResId;
            return this;
        }

        public UiBuilder setSupportPhoneLogin(boolean supportPhoneLogin) {
            this.supportPhoneLogin = supportPhoneLogin;
            return this;
        }

        public UiBuilder setSupportQQLogin(boolean supportQQLogin) {
            this.supportQQLogin = supportQQLogin;
            return this;
        }

        public UiBuilder setSupportWxLogin(boolean supportWxLogin) {
            this.supportWxLogin = supportWxLogin;
            return this;
        }
    }

    /**
     * 构建类
     */
    public static class Builder {
        /**
         * All builder fields start null, and build passes them on unchecked.
         */
        private String wxAppId;
        private String qqAppId;
        private String httpKey;
        private String packageName;
        private String appName;
        private UiBuilder uiBuilder;
        private String host;
        private FuncBuilder funcBuilder;


        public Builder() {
        }

        /**
         * Each call makes a new config from the builder's current values, with no validation, so
         * the builder can be reused.
         */
        public BeeLoginConfigure build() {
            return new BeeLoginConfigure(this);
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setFuncBuilder(FuncBuilder funcBuilder) {
            this.funcBuilder = funcBuilder;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setHttpKey(String httpKey) {
            this.httpKey = httpKey;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setQqAppId(String qqAppId) {
            this.qqAppId = qqAppId;
            return this;
        }

        public Builder setUiBuilder(UiBuilder uiBuilder) {
            this.uiBuilder = uiBuilder;
            return this;
        }

        public Builder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }
    }
}
