package com.melvetro.login.main.intercepter.auth.bean;

/**
 * 手机号授权信息：手机号和验证码
 */
public class PhoneAuthInfo extends BaseAuthInfo {

    private String phoneNumber;
    private String verifyCode;

    public PhoneAuthInfo(String phoneNumber, String verifyCode) {
        this.phoneNumber = phoneNumber;
        this.verifyCode = verifyCode;
    }

    public PhoneAuthInfo(String phoneNumber, String verifyCode, boolean checkExist) {
        this(phoneNumber, verifyCode);
        setCheckExist(checkExist);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    @Override
    public String toString() {
        return "PhoneAuthInfo{phoneNumber='" + phoneNumber + "'}";
    }
}
