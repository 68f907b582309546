/*
 * Keeps the logged-in user's profile, VIP, share-group and login flags in the user preferences
 * through PrefHelper, and wraps the BeeLoginAssistant calls that fill them. A page-based WeChat
 * login ends in completeLogin, which marks the user logged in and calls silentLogin. silentLogin
 * re-reads the user with the stored user id, caches profile and account type, and sets or resets
 * the VIP and auto-renew flags, posting EventBus events. Most other public methods are aliases
 * reading one stored value, and logout wipes the user preferences as a whole.
 */
package com.melvetro.sbookkeeping.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.melvetro.login.BeeLoginAssistant;
import com.melvetro.login.BeeLoginParam;
import com.melvetro.login.main.silent.ISilentLoginCallback;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.dialog.ThemeVipRemindDialog;
import com.melvetro.sbookkeeping.event.BindWxQqEvent;
import com.melvetro.sbookkeeping.event.HasSeriesPayEvent;
import com.melvetro.sbookkeeping.event.LoginSucEvent;
import com.melvetro.sbookkeeping.event.NeedBindWxQqEvent;
import com.melvetro.sbookkeeping.event.VipEvent;
import com.login.base.api.IInviteGroupCallback;
import com.login.base.repository.LoginType;
import com.login.base.repository.bean.UserInfo;

import app.backup.ActivityTracker;
import app.backup.AnalyticsTracker;
import app.backup.AppConfig;
import app.backup.BookKeepingRepository;
import app.backup.ListUtils;
import app.backup.PrefHelper;

import java.util.List;

import io.reactivex.functions.Function;
import org.greenrobot.eventbus.EventBus;

public class UserHelper {
    /**
     * Keys inside the user preferences; hasLoginIn alone is written to the login preferences
     * instead (see setLoggedIn).
     */
    private static final String userId = "user_id";
    private static final String hasLogin = "has_login";
    private static final String hasLoginIn = "has_login_in";
    private static final String showUserNameKey = "show_user_name";
    private static final String userHeaderUrlKey = "user_header_url";
    public static final String isAdVip = "is_ad_vip";
    public static final String isPriceVip = "is_price_vip";
    public static final String priceVipEndTime = "price_vip_end_time";
    public static final String freeVipActive = "free_vip_active";
    public static final String inviteCode = "invite_code";
    public static final String userSex = "user_sex";
    public static final String userBirthday = "user_birthday";
    public static final String userPhone = "user_phone";
    public static final String whetherInShare = "whether_in_share";
    public static final String isShareMaster = "is_share_master";
    public static final String shareMasterUuid = "share_master_uuid";
    private static final String userIsSeriesPaySign = "user_is_series_pay_sign";


    public static void setInviteCode(String v) {
        PrefHelper.putString(PrefHelper.getUserPrefs(), inviteCode, v);
    }
    /**
     * Empty string when no code has been cached yet or after logout clears the user preferences.
     */
    public static String getInviteCode() {
        return PrefHelper.getString(PrefHelper.getUserPrefs(), inviteCode, "");
    }

    public static void setUserHeaderUrl(String v) {
        PrefHelper.putString(PrefHelper.getUserPrefs(), userHeaderUrlKey, v);
    }
    public static String getUserHeaderUrl() {
        return PrefHelper.getString(PrefHelper.getUserPrefs(), userHeaderUrlKey, "");
    }

    public static boolean isPriceVipFlag() {
        return PrefHelper.getBoolean(PrefHelper.getUserPrefs(), isPriceVip, false);
    }

    public static void setPriceVip(boolean v) {
        PrefHelper.putBoolean(PrefHelper.getUserPrefs(), isPriceVip, v);
    }

    /**
     * Stored as an int with default -1; only the value 1 counts as active, so 0 and the unset -1
     * both return false.
     */
    public static boolean isFreeVipActive() {
        return PrefHelper.getInt(PrefHelper.getUserPrefs(), freeVipActive, -1) == 1;
    }

    /**
     * Written from the vip info's getVipActiveCompleted in finishLogin.
     */
    public static void setFreeVipActive(int v) {
        PrefHelper.putInt(PrefHelper.getUserPrefs(), freeVipActive, v);
    }

    public static boolean isShareMasterFlag() {
        return PrefHelper.getBoolean(PrefHelper.getUserPrefs(), isShareMaster, false);
    }

    public static void setShareMaster(boolean v) {
        PrefHelper.putBoolean(PrefHelper.getUserPrefs(), isShareMaster, v);
    }

    public static int getVipTypeCode() {
        return PrefHelper.getInt(PrefHelper.getUserPrefs(), AppConfig.Cache.MONTH_START_DAY, 0);
    }

    public static void setVipTypeCode(int v) {
        PrefHelper.putInt(PrefHelper.getUserPrefs(), AppConfig.Cache.MONTH_START_DAY, v);
    }


    /**
     * Milliseconds, since silentLogin multiplies the server's seconds by 1000; -1 means no end
     * time, both by default and after resetVipState.
     */
    public static long getPriceVipEndTime() {
        return PrefHelper.getLong(PrefHelper.getUserPrefs(), priceVipEndTime, -1);
    }

    public static void setPriceVipEndTime(long v) {
        PrefHelper.putLong(PrefHelper.getUserPrefs(), priceVipEndTime, v);
    }



    public static boolean isSeriesPaySigned() {
        return PrefHelper.getBoolean(PrefHelper.getUserPrefs(), userIsSeriesPaySign, false);
    }

    public static void setSeriesPaySign(boolean v) {
        PrefHelper.putBoolean(PrefHelper.getUserPrefs(), userIsSeriesPaySign, v);
    }



    public static String getShareMasterUuid() {
        return PrefHelper.getString(PrefHelper.getUserPrefs(), shareMasterUuid, "");
    }

    public static void setShareMasterUuid(String v) {
        PrefHelper.putString(PrefHelper.getUserPrefs(), shareMasterUuid, v);
    }



    public static String getShowUserName() {
        return PrefHelper.getString(PrefHelper.getUserPrefs(), showUserNameKey, "");
    }

    public static void setShowUserName(String v) {
        PrefHelper.putString(PrefHelper.getUserPrefs(), showUserNameKey, v);
    }



    /**
     * Defaults to 0 when unset; applyUserProfile stores the value of getBrithDayInMills.
     */
    public static long getUserBirthday() {
        return PrefHelper.getLong(PrefHelper.getUserPrefs(), userBirthday, 0);
    }

    public static void setUserBirthday(long v) {
        PrefHelper.putLong(PrefHelper.getUserPrefs(), userBirthday, v);
    }




    public static String getUserId() {
        return PrefHelper.getString(PrefHelper.getUserPrefs(), userId, "");
    }

    public static void setUserId(String v) {
        PrefHelper.putString(PrefHelper.getUserPrefs(), userId, v);
    }



    public static String getUserPhone() {
        return PrefHelper.getString(PrefHelper.getUserPrefs(), userPhone, "");
    }

    public static void setUserPhone(String v) {
        PrefHelper.putString(PrefHelper.getUserPrefs(), userPhone, v);
    }


    public static int getUserSex() {
        return PrefHelper.getInt(PrefHelper.getUserPrefs(), userSex, 0);
    }

    public static void setUserSex(int v) {
        PrefHelper.putInt(PrefHelper.getUserPrefs(), userSex, v);
    }



    public static boolean isWhetherInShare() {
        return PrefHelper.getBoolean(PrefHelper.getUserPrefs(), whetherInShare, false);
    }

    public static void setWhetherInShare(boolean v) {
        PrefHelper.putBoolean(PrefHelper.getUserPrefs(), whetherInShare, v);
    }








    /**
     * The VIP check reduces to the stored paid flag; isVip, isRenewMode and isPriceVipExpiringSoon
     * all go through it.
     */
    public static boolean isVip2() {
        return isPriceVipFlag();
    }

    /**
     * The stored paid VIP state: only a paid order (through queryVip/silentLogin) sets it.
     */
    public static boolean isVip() {
        return isVip2();
    }

    /**
     * Hands the stored VIP state to the callback (true when VIP).
     */
    public static void requireVip(Activity activity, Function<Boolean, Integer> callback) {
        // An exception thrown by the callback is caught and printed, so it does not reach the
        // caller.
        try {
            callback.apply(isVip());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same check as requireVip; being in a share group with a VIP member does not count here (see
     * canUseShareVip).
     */
    public static void checkPrivilege(Activity activity, Function<Boolean, Integer> callback) {
        requireVip(activity, callback);
    }

    /**
     * Asks the server for the user's VIP state and stores it (see silentLogin).
     */
    public static void queryVip(IQueryVipCallback callback) {
        silentLogin(callback);
    }

    /**
     * Identical to queryVip: the same silentLogin both re-caches the profile and refreshes the VIP
     * flags.
     */
    public static void refreshUserInfo(IQueryVipCallback callback) {
        silentLogin(callback);
    }

    /**
     * A VIP buys the renewal tier.
     */
    public static boolean isRenewMode() {
        return isVip();
    }

    /**
     * An already signed auto-renew contract cannot be signed again.
     */
    public static boolean isSeriesPayDisabled() {
        return isSeriesPaySigned();
    }

    public static long getVipDueTime() {
        return getPriceVipEndTime();
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static boolean isNotLoggedIn() {
        return !isLoggedIn();
    }

    public static String getUserIdString() {
        return getUserId();
    }

    public static String getCurrentUserId() {
        return getUserId();
    }

    public static String getToken() {
        return getUserId();
    }

    public static String getNickName() {
        return getShowUserName();
    }

    public static String getHeadUrl() {
        return getUserHeaderUrl();
    }

    public static boolean getWhetherInShare() {
        return isWhetherInShare();
    }

    public static void setSharing(boolean v) {
        setWhetherInShare(v);
    }

    public static void setShared(boolean v) {
        setShareMaster(v);
    }

    /**
     * The master of the share group manages its members.
     */
    public static boolean isAdmin() {
        return isShareMasterFlag();
    }

    /**
     * The month start day is kept in the slot that getVipTypeCode reads (see there).
     */
    public static int getMonthStartDay() {
        return getVipTypeCode();
    }



    public static boolean alwaysAllowed() {
        return true;
    }


    /**
     * True only inside a share group where the last partner fetch found a VIP member; outside a
     * group it is false, unlike canUseShareVip, which then returns true.
     */
    public static boolean isSharedVipActive() {
        return isWhetherInShare() && PrefHelper.getBoolean(AppConfig.Cache.ANY_USER_VIP_IN_SHARE, false);
    }

    /**
     * True when the user preferences say logged out but the login preferences still record an
     * earlier login, e.g. after setLoggedIn(true) followed by setLoggedIn(false).
     */
    public static boolean isLoginLapsed() {
        return !isLoggedIn() && isLoggedInPersisted();
    }

    public static boolean isLoggedIn() {
        return PrefHelper.getBoolean(PrefHelper.getUserPrefs(), hasLogin, false);
    }

    public static boolean isLoggedInPersisted() {
        return PrefHelper.getBoolean(PrefHelper.getLoginPrefs(), hasLoginIn, false);
    }

    /**
     * The has_login_in flag is only raised here and never cleared by this method, so it remembers
     * that a login happened even after has_login goes false.
     */
    public static void setLoggedIn(boolean loggedIn) {
        if (loggedIn) {
            PrefHelper.putBoolean(PrefHelper.getLoginPrefs(), hasLoginIn, true);
        }
        PrefHelper.putBoolean(PrefHelper.getUserPrefs(), hasLogin, loggedIn);
    }


    /**
     * Runs after the cloud pull completes. It marks the user logged in and copies the free-VIP
     * activation state when vip info is present. It then announces LoginSucEvent, calls
     * silentLogin with a null callback to refresh profile and VIP flags, and finally calls the
     * caller's loginSuccess if a callback was given.
     */
    private static void finishLogin(UserInfo userInfo, ILoginCallback callback) {
        setLoggedIn(true);

        // A null vip info leaves the previous free-VIP value in place.
        if (userInfo.getVipInfo() != null) {
            setFreeVipActive(userInfo.getVipInfo().getVipActiveCompleted());
        }

        EventBus.getDefault().post(new LoginSucEvent());
        silentLogin(null);
        if (callback != null) {
            callback.loginSuccess(userInfo);
        }
    }

    private static void clearVipState() {
    }

    /**
     * Drops the paid VIP flag, sets the end time back to -1, announces VipEvent(false) and tells
     * the callback notVip; a null callback is allowed, as with finishLogin's silentLogin(null).
     */
    private static void resetVipState(IQueryVipCallback callback) {
        setPriceVip(false);
        setPriceVipEndTime(-1);
        EventBus.getDefault().post(new VipEvent(false));
        clearVipState();
        if (callback != null) {
            callback.notVip();
        }
    }

    /**
     * Resets the last selected member data and both privacy-protection flags, then wipes every key
     * of the user preferences, so login, profile, VIP and share flags fall back to their defaults.
     * It then posts the same BindWxQqEvent that applyAccountType posts.
     */
    public static void logout() {
        clearVipState();
        PrefHelper.putString(AppConfig.Cache.LAST_SELECT_MEMBER_DATA, "");
        PrefHelper.putBoolean(AppConfig.Cache.PRIVACY_PASSWORD_PROTECT, false);
        PrefHelper.putBoolean(AppConfig.Cache.PRIVACY_FINGER_PROTECT, false);
        PrefHelper.getUserPrefs().clearAll();
        EventBus.getDefault().post(new BindWxQqEvent());
    }

    /**
     * Every login overload below ends in the four-argument loginWithWeChatAndToast; the forms
     * without showSucToast pass true, and those without a BeeLoginParam pass null.
     */
    public static void login(ILoginCallback callback, BaseActivity activity) {
        loginWithWeChat(callback, activity);
    }

    public static void login(ILoginCallback callback, BaseActivity activity, boolean showSucToast) {
        loginWithWeChatAndToast(callback, activity, showSucToast);
    }

    public static void toLogin(ILoginCallback callback, BaseActivity activity) {
        loginWithWeChat(callback, activity);
    }

    public static void toLogin(ILoginCallback callback, BaseActivity activity, boolean showSucToast) {
        loginWithWeChatAndToast(callback, activity, showSucToast);
    }

    public static void startWeChatLogin(ILoginCallback callback, BaseActivity activity, boolean showSucToast, BeeLoginParam beeLoginParam) {
        loginWithWeChatAndToast(callback, activity, showSucToast, beeLoginParam);
    }

    public static void loginWithWeChat(ILoginCallback callback, BaseActivity activity) {
        loginWithWeChatAndToast(callback, activity, true);
    }

    public static void loginWithWeChatAndToast(ILoginCallback callback, BaseActivity activity, boolean showSucToast) {
        loginWithWeChatAndToast(callback, activity, showSucToast, null);
    }

    public static void loginWithWeChatAndToast(ILoginCallback callback, BaseActivity activity, boolean showSucToast, BeeLoginParam beeLoginParam) {
        // The WeChatLoginCallback carries the caller's callback and activity through the page
        // result, the invite check and the data pull.
        BeeLoginAssistant.toLoginPage(LoginType.WX, beeLoginParam, new WeChatLoginCallback(callback, activity, showSucToast));
    }

    /**
     * Logs in in the background with the stored user id. On success the profile and account type
     * are recached, then the auto-renew and VIP flags are rewritten from the vip info, and a
     * missing vip info counts as not VIP. On failure the stored flags stay as they are and only
     * callback.error is called.
     */
    public static void silentLogin(UserHelper.IQueryVipCallback callback) {
        BeeLoginAssistant.loginInBackground(UserHelper.getUserId(), new ISilentLoginCallback() {
            @Override
            public void onLoginSuccess(LoginType type, UserInfo user) {
                UserHelper.cacheUserInfo(user);
                UserHelper.cacheAccountBinding(user);
                if (user.getVipInfo() == null) {
                    handleNotVip(callback);
                    return;
                }

                UserInfo.VipInfo vipInfo = user.getVipInfo();

                // isSign 1 marks the auto-renew contract as signed, which makes
                // isSeriesPayDisabled true; any other value clears it.
                if (vipInfo.getIsSign() == 1) {
                    UserHelper.setSeriesPaySign(true);
                    EventBus.getDefault().post(new HasSeriesPayEvent());
                } else {
                    UserHelper.setSeriesPaySign(false);
                }

                if (vipInfo.getIsVip() == 1) {
                    UserHelper.setPriceVip(true);
                    // The server gives seconds and the stored value is milliseconds, e.g. an end
                    // time of 86400 is stored as 86400000; the callback still receives the
                    // seconds.
                    UserHelper.setPriceVipEndTime(vipInfo.getEndTime() * 1000L);
                    EventBus.getDefault().post(new VipEvent(true));
                    if (callback != null) {
                        callback.isVip(vipInfo.getEndTime());
                    }
                    AnalyticsTracker.trackEvent("vip_user");
                } else {
                    handleNotVip(callback);
                }
            }

            @Override
            public void onLoginFailed(int code, String message) {
                if (callback != null) {
                    callback.error();
                }
            }
        });
    }

    public static void completeLogin(UserInfo userInfo, ILoginCallback callback) {
        finishLogin(userInfo, callback);
    }

    public static void handleNotVip(IQueryVipCallback callback) {
        resetVipState(callback);
    }


    /**
     * Outside a share group it returns true; inside one it depends on whether the last partner
     * fetch in applyUserProfile found a VIP member, defaulting to false.
     */
    public static boolean canUseShareVip() {
        if (isWhetherInShare()) {
            return PrefHelper.getBoolean(AppConfig.Cache.ANY_USER_VIP_IN_SHARE, false);
        } else {
            return alwaysAllowed();
        }
    }

    public static boolean isPriceVipExpiringSoon() {
        return isVip2() && getPriceVipEndTime() - System.currentTimeMillis() > AppConfig.Date2.ONE_DAY * 7L;
    }


    /**
     * WeChatLoginCallback uses this to refuse invite binding: more than five bills or more than
     * five books in the local repository, e.g. 6 bills and 0 books, returns true, while exactly 5
     * of each returns false.
     */
    public static boolean isBindLimitReached() {
        return BookKeepingRepository.getInstance().countAllBills() > 5
                || BookKeepingRepository.getInstance().countAllBooks() > 5;
    }

    /**
     * Shows the reminder once per theme id, recorded with PrefHelper under the key theme +
     * "_other", and only when an activity is current and showTime is not today; the flag is set
     * before the dialog is shown.
     */
    private static void showThemeVipRemind(long theme, int remindType, long showTime) {
        if (!PrefHelper.getBoolean(theme + "_other", false)
                && ActivityTracker.getCurrentActivity() != null
                && !DateUtils.isToday(showTime)) {
            PrefHelper.putBoolean(theme + "_other", true);
            ThemeVipRemindDialog dialog = new ThemeVipRemindDialog(ActivityTracker.getCurrentActivity(), remindType);
            dialog.show();
        }
    }


    /**
     * Static flag shared with the login and invite classes: WeChatLoginCallback sets it before the
     * invite check, and the failure paths of the invite and data-pull steps reset it.
     */
    public static boolean loggingIn = false;

    /**
     * Stores the account type and flags type 4 as phone-only. Such an account gets
     * NeedBindWxQqEvent only the first time, because HAS_CHECK_ACCOUNT_TYPE is then set and stays
     * set until the user preferences are cleared.
     */
    private static void applyAccountType(UserInfo userInfo) {
        PrefHelper.putInt(PrefHelper.getUserPrefs(), AppConfig.Cache.USER_PHONE_ACCOUNT, userInfo.getAccountType());
        EventBus.getDefault().post(new BindWxQqEvent());
        if (userInfo.getAccountType() == 4) {
            PrefHelper.putBoolean(PrefHelper.getUserPrefs(), AppConfig.Cache.IS_ONLY_PHONE_ACCOUNT, true);
            //只有手机号登录的账号需要提示用户绑定微信qq
            if (!PrefHelper.getBoolean(PrefHelper.getUserPrefs(), AppConfig.Cache.HAS_CHECK_ACCOUNT_TYPE, false)) {
                PrefHelper.putBoolean(PrefHelper.getUserPrefs(), AppConfig.Cache.HAS_CHECK_ACCOUNT_TYPE, true);
                EventBus.getDefault().post(new NeedBindWxQqEvent());
            }
        } else {
            PrefHelper.putBoolean(PrefHelper.getUserPrefs(), AppConfig.Cache.IS_ONLY_PHONE_ACCOUNT, false);
        }
    }

    /**
     * Overwrites each profile key with the server's values, then sets the share-group flags. A
     * group with a non-empty master uuid puts the user in the share and marks them master when
     * that uuid is their own. It also starts an asynchronous partner fetch.
     */
    private static void applyUserProfile(UserInfo userInfo) {
        setUserId(userInfo.getUuid());
        setShowUserName(userInfo.getShowUserName());
        setUserHeaderUrl(userInfo.getUserAvatarUrl());
        setInviteCode(userInfo.getInviteCode());
        setUserSex(userInfo.getSex());
        setUserBirthday(userInfo.getBrithDayInMills());
        setUserPhone(userInfo.getPhone());

        UserInfo.GroupInfo groupInfo = userInfo.getGroupInfo();
        if (groupInfo != null && !TextUtils.isEmpty(groupInfo.getMasterUuid())) {
            PrefHelper.putBoolean(AppConfig.Cache.VIP_SHARE_FUNC, true);
            UserHelper.setWhetherInShare(true);
            // The comparison is exact: only a master uuid equal to the user's own uuid makes this
            // user the admin that isAdmin reports.
            UserHelper.setShareMaster(groupInfo.getMasterUuid().equals(userInfo.getUuid()));
            UserHelper.setShareMasterUuid(groupInfo.getMasterUuid());
            BeeLoginAssistant.fetchInviteGroupInfo(userInfo.getUuid(), new IInviteGroupCallback() {
                @Override
                public void onSuccess(List<UserInfo.Partner> partnerList) {
                    // An empty partner list returns early, so ANY_USER_VIP_IN_SHARE keeps its
                    // previous value, as it also does in onFailed.
                    if (!ListUtils.isNotEmpty(partnerList)) return;
                    boolean anyMemberVip = false;
                    // Stops at the first partner whose vip info reports isVip 1; a partner with
                    // null vip info does not count.
                    for (UserInfo.Partner partner : partnerList) {
                        if (partner.getVipInfo() != null
                                && partner.getVipInfo().getIsVip() == 1) {
                            anyMemberVip = true;
                            break;
                        }
                    }
                    PrefHelper.putBoolean(AppConfig.Cache.ANY_USER_VIP_IN_SHARE, anyMemberVip);
                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        } else {
            // Leaving the group does not clear ANY_USER_VIP_IN_SHARE or the master uuid;
            // isSharedVipActive and canUseShareVip ignore the former while not in a share.
            UserHelper.setWhetherInShare(false);
            UserHelper.setShareMaster(false);
        }
    }


    /**
     * Called both by silentLogin and by the interactive login and invite steps, so each server
     * reply refreshes the cached profile and share state.
     */
    public static void cacheUserInfo(UserInfo userInfo) {
        UserHelper.applyUserProfile(userInfo);
    }

    public static void cacheAccountBinding(UserInfo userInfo) {
        UserHelper.applyAccountType(userInfo);
    }

    /**
     * WeChatLoginCallback calls loginFail when the login page returns no user, and finishLogin
     * calls loginSuccess after the data pull.
     */
    public interface ILoginCallback {

        void syncStart();

        void syncProgress(int progress);

        void loginSuccess(UserInfo userInfo);

        void loginFail();
    }

    /**
     * A non-null callback hears exactly one method per silentLogin reply: error on failure, notVip
     * when vip info is missing or isVip is not 1, and isVip otherwise.
     */
    public interface IQueryVipCallback {
        void error();

        void notVip();

        /**
         * @param vipEndTime 单位是秒
         */
        void isVip(long vipEndTime);
    }
}
