/*
 * Turns stored account and property codes into display labels and yes/no groupings, and finds
 * which property group a book was using at a given time. All methods are static and keep no state;
 * only getPropertyGroupId touches the database.
 */
package app.backup;

import com.melvetro.sbookkeeping.database.entity.PropertyEntity;

public class AccountHelper {

    /**
     * Looks up the book's property record for the given millisecond time. If there is none, it
     * returns the default group id from BookIdProvider, so callers never get null from a missing
     * record.
     */
    public static String getPropertyGroupId(String bookId, long mills){
        PropertyEntity propertyEntity = DbManager.getInstance().getPropertyByDate(bookId, mills);
        if(propertyEntity == null){
            return BookIdProvider.getDefaultPropertyGroupId();
        }else{
            return propertyEntity.propertyGroupId;
        }
    }

    /**
     * Checks type against each AppConfig.PROPERTY constant in turn. Any code that matches none of
     * them, unknown codes included, falls through to the final cash label, so the result is never
     * null.
     */
    public static String getAccountTypeName(int type) {
        if (type == AppConfig.PROPERTY.ALI_PAY) {
            return "支付宝";
        } else if (type == AppConfig.PROPERTY.YING_FU) {
            return "应付";
        } else if (type == AppConfig.PROPERTY.WEI_XIN) {
            return "微信";
        } else if (type == AppConfig.PROPERTY.CREDIT_CARD) {
            return "信用卡";
        } else if (type == AppConfig.PROPERTY.CUSTOM) {
            return "自定义";
        } else if (type == AppConfig.PROPERTY.YING_SHOU) {
            return "应收";
        } else if (type == AppConfig.PROPERTY.DEBIT_CARD) {
            return "储蓄卡";
        } else if (type == AppConfig.PROPERTY.INVESTMENT) {
            return "投资账户";
        } else
            return "现金";
    }

    /**
     * True only for the credit card and debit card codes.
     */
    public static boolean isCardType(int type) {
        if (type == AppConfig.PROPERTY.CREDIT_CARD ||
                type == AppConfig.PROPERTY.DEBIT_CARD) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Credit card counts both as a card here and as a liability; YING_FU is the only other
     * liability code.
     */
    public static boolean isLiabilityType(int type) {
        if (type == AppConfig.PROPERTY.YING_FU || type == AppConfig.PROPERTY.CREDIT_CARD) {
            return true;
        }
        return false;
    }

    /**
     * Known numeric codes map to fixed bank labels. For any other code the second argument is
     * returned unchanged, and that can be null.
     */
    public static String getBankName(int bankName, String bankName2){
        switch (bankName){
            case 10000:
                return "工商银行";
            case 10001:
                return "建设银行";
            case 10002:
                return "农业银行";
            case 10003:
                return "中国银行";
            case 10004:
                return "招商银行";
            case 10005:
                return "交通银行";
            case 10006:
                return "中信银行";
            case 10007:
                return "浦发银行";
            case 10008:
                return "光大银行";
            case 10009:
                return "广发银行";
            case 20000:
                return "蚂蚁花呗";
            case 20001:
                return "京东白条";
            case 20002:
                return "苏宁任性付";
        }
        return bankName2;
    }
}
