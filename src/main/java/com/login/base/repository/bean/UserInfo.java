/*
 * Models a user profile that Gson can build from JSON, with @SerializedName mapping keys such as
 * headUrl onto fields whose names differ, and nested Wx, Partner, VipInfo and GroupInfo types
 * filled the same way. Partner serves both the single loveGroup and each entry of the members
 * list, and itself holds a VipInfo. Beyond plain accessors, the class derives a few values from
 * stored fields: availability from the base check plus uuid, phone and WeChat binding flags, a
 * display name with a phone fallback, and birthday converted from seconds to milliseconds.
 * toString walks into the nested objects, so a whole profile prints as one string.
 */
package com.login.base.repository.bean;

import android.text.TextUtils;

import com.lanlelin.core.repository.INoProguard;
import com.login.base.utils.BaseUtils;

import app.backup.ItemValidator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.google.gson.annotations.SerializedName;

/**
 * 用户信息
 */
public class UserInfo extends BaseLoginBean {
    /**
     * 男
     */
    public static final int MALE = 1;
    /**
     * 女
     */
    public static final int FEMALE = 2;

    /**
     * A user counts as available only when the base-class check passes and ItemValidator accepts
     * uuid; because && short-circuits, ItemValidator is not consulted when the base check already
     * fails.
     */
    @Override
    public boolean isAvailable() {
        return super.isAvailable() && ItemValidator.isValid(uuid);
    }

    /**
     * 用户uuid
     */
    @SerializedName("uuid")
    private String uuid;
    /**
     * 用户名
     */
    @SerializedName("name")
    private String name;
    /**
     * 手机号
     */
    @SerializedName("phone")
    private String phone;
    /**
     * 头像
     */
    @SerializedName("headUrl")
    private String userAvatarUrl;
    /**
     * 微信相关
     */
    @SerializedName("wx")
    private Wx wx;
    /**
     * 邀请码
     */
    @SerializedName("inviteCode")
    private String inviteCode;
    /**
     * 情侣用户
     */
    @SerializedName("loveGroup")
    private Partner loveGroup;
    /**
     * 登录方式名
     */
    private String loginTypeName;
    /**
     * VIP相关
     */
    @SerializedName("vip")
    private VipInfo vipInfo;
    /**
     * 家庭用户列表
     */
    @SerializedName("members")
    private List<Partner> members;
    /**
     * 群组信息
     */
    @SerializedName("group")
    private GroupInfo groupInfo;

    /**
     * 性别 1.男 2.女
     */
    @SerializedName("sex")
    private int sex;
    /**
     * 用户生日，单位秒
     */
    @SerializedName("birthday")
    private long birthday;
    /**
     * 用户账户类型
     */
    @SerializedName("accountType")
    private int accountType;

    /**
     * 获取微信相关信息
     */
    public Wx getWx() {
        // Null when the JSON had no wx object, so code reading wechatId or offiaccountOpenId
        // through this getter has to handle null, as isBindWx does.
        return wx;
    }

    public void setWx(Wx wx) {
        this.wx = wx;
    }

    /**
     * @return 是否绑定了手机号
     */
    public boolean isBindPhone(){
      // Bound means only that phone is neither null nor empty; no ItemValidator check is applied
      // here, unlike the phone branch of getShowUserName.
      return !TextUtils.isEmpty(phone);
    }

    public boolean isBindWx() {
      // Checks wx for null before reading its private wechatId field directly, which Java allows
      // from the enclosing class; a Wx with only offiaccountOpenId set still yields false.
      return wx != null && !TextUtils.isEmpty(wx.wechatId);
    }

    /**
     * 获取登录方式名
     */
    public String getLoginTypeName() {
        // loginTypeName has no @SerializedName, so with Gson's default naming it would be read
        // from a JSON key spelled exactly loginTypeName; it can also be set locally through
        // setLoginTypeName.
        return loginTypeName;
    }

    public void setLoginTypeName(String loginTypeName) {
        this.loginTypeName = loginTypeName;
    }

    /**
     * 获取情侣用户
     */
    public Partner getLoveGroup() {
        // A single Partner, null when the JSON has no loveGroup object; the same Partner type is
        // used for each element of members.
        return loveGroup;
    }

    public void setLoveGroup(Partner loveGroup) {
        this.loveGroup = loveGroup;
    }

    /**
     * 获取邀请码
     */
    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * 获取手机号
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 获取用户名
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取生日，单位秒
     */
    public long getBirthday() {
        // Seconds, as sent in the birthday JSON key; a missing key leaves the long at 0.
        return birthday;
    }

    /**
     * 生日，单位毫秒
     */
    public long getBrithDayInMills() {
        // Multiplies by 1000, so 86400 seconds becomes 86,400,000 ms and an unset 0 stays 0;
        // TimeUnit saturates at Long.MAX_VALUE or Long.MIN_VALUE instead of wrapping on overflow.
        return TimeUnit.SECONDS.toMillis(birthday);
    }

    /**
     * Expects seconds; a value already in milliseconds would be scaled a further 1000 times by
     * getBrithDayInMills.
     */
    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    /**
     * 获取用户头像
     */
    public String getUserAvatarUrl() {
        // Filled from the JSON key headUrl, not from a key named userAvatarUrl.
        return userAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    /**
     * 获取用户uuid
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * 返回需要展示用户名
     */
    public String getShowUserName() {
        // The fallback order is a non-empty name first, then a phone that ItemValidator accepts,
        // formatted by BaseUtils.concatPhoneNumber.
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        if (ItemValidator.isValid(phone)) {
            return BaseUtils.concatPhoneNumber(phone);
        }
        // Reached only when name is null or empty and the phone fails validation, so this returns
        // that same null or empty name; for example name null and phone null yield null, whereas
        // Partner.getShowUserName returns an empty string in this case.
        return name;
    }

    /**
     * 获取VIP信息
     */
    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    /**
     * 家庭列表
     */
    public List<Partner> getMembers() {
        // Returns the stored list reference itself, so elements a caller adds or removes change
        // this UserInfo's members as well.
        return members;
    }

    public void setMembers(List<Partner> members) {
        this.members = members;
    }

    /**
     * 群组信息
     */
    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    /**
     * 获取性别
     */
    public int getSex() {
        // Meant to be compared with MALE (1) and FEMALE (2); an int left unset reads 0, which
        // matches neither constant.
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * 获取用户账户类型
     */
    public int getAccountType() {
        // An int from the accountType JSON key, 0 when the key is absent; this class applies no
        // check to its value.
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    /**
     * 用户微信相关属性
     */
    public static class Wx implements INoProguard {
        /**
         * 微信号
         */
        @SerializedName("wechatId")
        private String wechatId;
        /**
         * openId
         */
        @SerializedName("offiaccountOpenId")
        private String offiaccountOpenId;

        /**
         * Filled from the offiaccountOpenId JSON key; it plays no part in isBindWx, which looks
         * only at wechatId.
         */
        public String getOffiaccountOpenId() {
            return offiaccountOpenId;
        }

        public void setOffiaccountOpenId(String offiaccountOpenId) {
            this.offiaccountOpenId = offiaccountOpenId;
        }

        public String getWechatId() {
            return wechatId;
        }

        public void setWechatId(String wechatId) {
            this.wechatId = wechatId;
        }

        @Override
        public boolean isAvailable() {
            // Unconditionally true, so a Wx with both fields null still passes this check; whether
            // WeChat is bound is decided by isBindWx instead.
            return true;
        }

        @Override
        public String toString() {
            return "Wx{" +
                    "offiaccountOpenId='" + offiaccountOpenId + '\'' +
                    ", wechatId='" + wechatId + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, and members through List.toString,
        // which calls Partner.toString for each element; any null reference prints as null.
        return "UserInfo{" +
                "uuid='" + uuid + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", userAvatarUrl='" + userAvatarUrl + '\'' +
                ", wx=" + wx +
                ", inviteCode='" + inviteCode + '\'' +
                ", loveGroup=" + loveGroup +
                ", loginTypeName='" + loginTypeName + '\'' +
                ", vipInfo=" + vipInfo +
                ", members=" + members +
                ", groupInfo=" + groupInfo +
                ", sex=" + sex +
                ", birthday=" + birthday +
                ", accountType=" + accountType +
                '}';
    }

    /**
     * 伴侣信息
     */
    @SuppressWarnings("all")
    public static class Partner implements INoProguard {
        /**
         * 用户uuid
         */
        @SerializedName("uuid")
        private String uuid;
        /**
         * 用户名
         */
        @SerializedName("name")
        private String name;
        /**
         * 手机号
         */
        @SerializedName("phone")
        private String phone;
        /**
         * 头像
         */
        @SerializedName("headUrl")
        private String userAvatarUrl;
        /**
         * VIP相关
         */
        @SerializedName("vip")
        private VipInfo vipInfo;
        /**
         * 是否为管理员
         */
        @SerializedName("master")
        private int master;

        /**
         * A Partner's availability depends only on a non-empty uuid, tested with TextUtils.isEmpty
         * rather than ItemValidator, and with no base-class check as in UserInfo.isAvailable.
         */
        @Override
        public boolean isAvailable() {
            return !TextUtils.isEmpty(uuid);
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUserAvatarUrl() {
            return userAvatarUrl;
        }

        public void setUserAvatarUrl(String userAvatarUrl) {
            this.userAvatarUrl = userAvatarUrl;
        }

        public VipInfo getVipInfo() {
            return vipInfo;
        }

        public void setVipInfo(VipInfo vipInfo) {
            this.vipInfo = vipInfo;
        }

        /**
         * An int read from the master JSON key, 0 when the key is absent; this class does not
         * interpret its values.
         */
        public int getMaster() {
            return master;
        }

        public void setMaster(int master) {
            this.master = master;
        }

        /**
         * 返回需要展示用户名
         */
        public String getShowUserName() {
            // Same first two steps as UserInfo.getShowUserName: a non-empty name wins, otherwise a
            // phone accepted by ItemValidator is formatted by BaseUtils.concatPhoneNumber.
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
            if (ItemValidator.isValid(phone)) {
                return BaseUtils.concatPhoneNumber(phone);
            }
            // When both checks fail this returns an empty string rather than the raw name, so this
            // final branch never yields null.
            return "";
        }

        @Override
        public String toString() {
            return "Partner{" +
                    "uuid='" + uuid + '\'' +
                    ", name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    ", userAvatarUrl='" + userAvatarUrl + '\'' +
                    ", master=" + master +
                    ", vipInfo=" + vipInfo +
                    '}';
        }
    }

    /**
     * 用户Vip信息
     */
    public static class VipInfo implements INoProguard {
        /**
         * 是否为VIP
         */
        @SerializedName("isVip")
        private int isVip;
        /**
         * VIP有效期，开始时间
         */
        @SerializedName("startTime")
        private long startTime;
        /**
         * vip有效期，结束时间
         */
        @SerializedName("endTime")
        private long endTime;
        /**
         * vip赠送天数
         */
        @SerializedName("vipDay")
        private int vipDay;
        /**
         * vip激活状态
         */
        @SerializedName("vipActiveCompleted")
        private int vipActiveCompleted;
        /**
         * 签到状态
         */
        @SerializedName("isSign")
        private int isSign;

        /**
         * 获取每日有无签到
         */
        public int getIsSign() {
            return isSign;
        }

        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }

        /**
         * An int flag from the isVip JSON key; the class itself never turns it into a boolean, so
         * callers compare the number directly.
         */
        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        /**
         * 获取开始时间
         */
        public long getStartTime() {
            // startTime and endTime are stored exactly as the JSON sends them; this class does no
            // unit conversion on them, unlike UserInfo.getBrithDayInMills for the birthday.
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        /**
         * 获取结束时间
         */
        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        /**
         * 获取VIP天数
         */
        public int getVipDay() {
            return vipDay;
        }

        public void setVipDay(int vipDay) {
            this.vipDay = vipDay;
        }

        /**
         * 获取激活状态
         */
        public int getVipActiveCompleted() {
            // Like isVip and isSign, an int read from JSON that stays 0 when its key is absent.
            return vipActiveCompleted;
        }

        public void setVipActiveCompleted(int vipActiveCompleted) {
            this.vipActiveCompleted = vipActiveCompleted;
        }

        @Override
        public String toString() {
            return "VipInfo{" +
                    "isVip=" + isVip +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", vipDay=" + vipDay +
                    ", vipActiveCompleted=" + vipActiveCompleted +
                    ", isSign=" + isSign +
                    '}';
        }

        @Override
        public boolean isAvailable() {
            // Always true, so a VipInfo passes this check no matter what its flags hold; VIP
            // status has to be read from getIsVip and the time fields.
            return true;
        }
    }

    /**
     * 群组信息
     */
    public static class GroupInfo implements INoProguard {

        /**
         * 主设备uuid
         */
        @SerializedName("masterUuid")
        private String masterUuid;

        public String getMasterUuid() {
            // Filled from the masterUuid JSON key; null when the group object lacks it.
            return masterUuid;
        }

        public void setMasterUuid(String masterUuid) {
            this.masterUuid = masterUuid;
        }

        @Override
        public boolean isAvailable() {
            // Always true, so a GroupInfo passes this check even with masterUuid null.
            return true;
        }

        @Override
        public String toString() {
            return "GroupInfo{" +
                    "masterUuid='" + masterUuid + '\'' +
                    '}';
        }
    }

    /**
     * 性别定义
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SEX {
    }
}
