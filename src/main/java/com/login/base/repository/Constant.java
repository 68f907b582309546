/*
 * Collects the login module's shared keys and numbers. It holds string keys for app and device
 * fields, integer codes for phone-login modes, login targets and error codes. It also holds
 * mutable static fields for runtime values such as app ids, device ids and feature switches. Those
 * non-final statics are shared by the whole process, and whatever assigns them decides what every
 * reader sees.
 */
package com.login.base.repository;

/**
 * description: 登录模块常量类
 */
public class Constant {
    // 应用版本
    public final static String APP_VERSION = "appVersion";
    // 应用版本码
    public final static String APP_VERSION_CODE = "appVersionCode";
    // 包名
    public final static String PACKAGE = "package";
    // 品牌
    public final static String BRAND = "brand";

    /**
     * Key name for the OAID field. UMID and UID below follow the same pattern.
     */
    public final static String OAID_KEY = "oaid";

    public final static String UMID = "umid";

    public final static String UID = "uid";

    /**
     * Key names for the first-launch and install time fields.
     */
    public final static String FIRST_LAUNCH_TIME = "firstLaunchTime";

    public final static String INSTALL_TIME = "installTime";

    // 渠道
    public final static String INSTALL_CHANNEL = "installChannel";
    //App 安装版本号
    public static final String APP_INSTALL_VERSION = "install_app_version";

    /**
     * The HTTP_KEY field below is not final. Both record models read it on every encrypt and
     * decrypt call, so if it is reassigned, data stored under the old value will fail to decode,
     * and their getters then return null.
     */
    public static final String LOGIN = "loginSdk";
    // 本地数据加密的key
    public static String HTTP_KEY = "loginSdk";

    //手机登录类型
    public static class PhoneLoginType {
        /**
         * Phone-login modes: 0 is a plain login, 1 is a verify-code login, 2 turns to the verify
         * page.
         */
        public final static int LOGIN = 0;
        public final static int VERIFY_CODE = 1;
        public final static int TURN_VERIFY_PAGE = 2;
    }

    //登录目标类型
    public static class LoginTarget {
        /**
         * Target 0 is a normal login and target 1 is a one-tap login.
         */
        public final static int NORMAL_LOGIN = 0; //普通登录
        public final static int ONCE_LOGIN = 1; //一键登录
    }

    /**
     * 错误码
     */
    public static class Code {
        // 通用错误码
        public final static int COMMON_ERROR_CODE = -1;
        /* 服务器端返回的错误码*/
        //验证码签发成功
        public final static int SERVICE_VERIFY_CODE_ISSUED = 1000;
        //验证码校验失败
        public final static int SERVICE_VERIFY_CODE_CHECK_FAILED = 1001;
        //验证码获取太频繁
        public final static int SERVICE_VERIFY_CODE_FETCH_OFTEN = 1002;
        //验证码获取失败
        public final static int SERVICE_VERIFY_CODE_FETCH_FAILED = 1003;
        //手机号格式错误
        public final static int SERVICE_PHONE_NUMBER_ERROR = 1005;
        //用户信息更新失败
        public final static int SERVICE_USER_INFO_UPDATE_FAILED = 1006;
        //邀请码错误
        public final static int SERVICE_INVITE_CODE_FAIL = 1008;
        //不能绑定自己
        public final static int SERVICE_INVITE_BIND = 1009;
        //不能绑定其他邀请人
        public final static int SERVICE_INVITE_PARTNER_BIND = 1010;
        //获取用户信息失败
        public final static int SERVICE_USER_INFO_GET_FAILED = 1007;
        //用户已注销
        public final static int SERVICE_ACCOUNT_CANCEL = 1017;
        //用户已注册，不能再使用该登录方式注册
        public final static int SERVICE_ACCOUNT_REGISTERED = 1016;
        //已免费获得会员
        public final static int SERVICE_FREE_VIP_COMPLETED = 1015;
        //账号已存在
        public final static int SERVICE_ACCOUNT_EXIST = 1018;
        //授权码不一致
        public final static int SERVICE_AUTH_CODE_INVALID = 1019;

        /* 登录模块错误码*/
        //用户取消授权
        public final static int AUTH_CANCEL = 4001;
        //用户授权失败
        public final static int AUTH_FAILED = 4002;
        //微信应用未安装
        public final static int AUTH_WX_UNINSTALL = 4003;
        //登录失败
        public final static int LOGIN_FAILED = 4004;
        //无网络连接
        public final static int NO_NETWORK = 4005;
        //输入无效
        public final static int INPUT_INVALID = 4006;
    }

    // 微信的APPId
    public static String WX_APP_ID = "";


    // QQ的appId
    public static String QQ_APP_ID = "";

    //OAID
    public static String OAID_VALUE = "";
    //UMID
    public static String UMID_VALUE = "";
    //userId
    public static String UID_VALUE = "";

    //首次启动时间
    public static long FIRST_LAUNCH_TIME_VALUE = 0;


    //部分功能开关
    public static boolean sPhoneBindCheckExist;//是否检测手机是否绑定
    /**
     * These switches default to false until something assigns them.
     */
    public static boolean sWxBindCheckExist;//是否检测微信是否绑定
    public static boolean sQqBindCheckExist;//是否检测QQ是否绑定

    /**
     * Corresponds to FuncBuilder's manualClosePage flag and defaults to false.
     */
    public static boolean sManualClosePage; //是否手动控制登录页面的关闭
}
