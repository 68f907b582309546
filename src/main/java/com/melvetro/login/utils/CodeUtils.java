package com.melvetro.login.utils;

public class CodeUtils {

    public static boolean hasUserBlank(int code) {
        switch (code) {
            case 1000:
            case 1001:
            case 1002:
            case 1003:
            case 1005:
            case 4001:
            case 4002:
            case 4003:
            case 4005:
                return true;
            default:
                return false;
        }
    }


    public static boolean hasGetVerifyCodeBlank(int code) {
        switch (code) {
            case 1000:
            case 1005:
            case 1002:
            case 1003:
                return true;
            default:
                return false;
        }
    }


    public static boolean hasVerifyPhoneBlank(int code) {
        switch (code) {
            case 1001:
                return true;
            default:
                return false;
        }
    }

    public static boolean hasBindThirdBlank(int code) {
        switch (code) {
            case 1009:
            case 1010:
            case 1016:
            case 4005:
            case 4001:
            case 4002:
                return true;
            default:
                return false;
        }
    }


    public static boolean hasBindPhoneBlank(int code) {
        switch (code) {
            case 1001:
            case 1009:
            case 1016:
                return true;
            default:
                return false;
        }
    }

    public static boolean hasInviteBlank(int code) {
        switch (code) {
            case 1008:
            case 1009:
            case 1010:
                return true;
            default:
                return false;
        }
    }

    public static boolean hasFreeVipBlank(int code) {
        switch (code) {
            case 1015:
                return true;
            default:
                return false;
        }
    }
}
