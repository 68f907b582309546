/*
 * App-wide constants grouped into nested holder classes by concern: preference keys, server reply
 * handling, period and budget codes, repeat rules, account kinds, lock-screen modes, a day length,
 * intent extras, request actions, member picture names and agreement pages. Almost every value is
 * a static final primitive or String with a constant initializer, so javac copies it into each
 * caller, and a changed value takes effect only after those callers are rebuilt. Path2.LUBAN_PATH
 * is the exception: it is computed from the app context when Path2 is first used. Several int
 * codes are values of stored fields named in the comments below, so renumbering them would misread
 * existing data.
 */
package app.backup;

public final class AppConfig {
  /**
   * As a compile-time constant false, any if (AppConfig.DEBUG) block in a caller is removed at
   * compile time rather than tested at run time.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melvetro.speech";
  public static final String BUILD_TYPE = "release";

  /** SharedPreferences keys (PrefHelper); each value is the constant's name in lower case. */
  public static final class Cache {
    /**
     * Renaming a key string does not move data: a value saved under the old key is simply no
     * longer read.
     */
    public static final String ANY_USER_VIP_IN_SHARE = "any_user_vip_in_share";
    public static final String APP_FIRST_LAUNCH_TIME = "app_first_launch_time";
    public static final String BOOK_HAS_BIND_CLASSIFY = "book_has_bind_classify";
    public static final String CAN_ENJOYMENT_FIRST_CHARGE = "can_enjoyment_first_charge";
    public static final String CONFIG_HOLIDAY_LIST = "config_holiday_list";
    public static final String CONFIG_WORKDAY_LIST = "config_workday_list";
    public static final String ENTER_BILL_SEARCH_COUNT = "enter_bill_search_count";
    public static final String FIRST_CHARGE_CONFIG = "first_charge_config";
    public static final String HAS_CHECK_ACCOUNT_TYPE = "has_check_account_type";
    public static final String HAS_CLOSE_HOME_FLOAT_AD = "has_close_home_float_ad";
    public static final String HAS_CLOSE_HOME_TOP_AD = "has_close_home_top_ad";
    public static final String HAS_CLOSE_MONTH_START_TIP = "has_close_month_start_tip";
    public static final String HAS_CREATE_DEF_CLASSIFY = "has_create_def_classify";
    public static final String HAS_CREATE_DEF_MEMBER = "has_create_def_member";
    public static final String HAS_CREATE_DEF_TAG = "has_create_def_tag";
    public static final String HAS_SHOW_FIRST_CHARGE_DIALOG = "has_show_first_charge_dialog";
    public static final String HAS_SHOW_VOICE_RECORD_GUIDE = "has_show_voice_record_guide";
    public static final String HAS_TRANSLATE_OLD_BUDGET_DATA = "has_translate_old_budget_data";
    public static final String HOME_FLOAT_START_SHOW_TIME = "home_float_start_show_time";
    public static final String IS_ONLY_PHONE_ACCOUNT = "is_only_phone_account";
    public static final String LAST_SELECT_MEMBER_DATA = "last_select_member_data";
    public static final String LOCK_PASSWORD = "lock_password";
    public static final String MEMBER_LIST = "member_list";
    public static final String MONTH_BILL_SMALL_WIDGET_SHOW_DIALOG = "month_bill_small_widget_show_dialog";
    public static final String MONTH_BILL_SMALL_WIDGET_TYPE = "month_bill_small_widget_type";
    public static final String MONTH_START_DAY = "month_start_day";
    public static final String PAY_PRICE_DATA_CACHE = "pay_price_data_cache";
    public static final String PAY_TYPE_DATA_CACHE = "pay_type_data_cache";
    public static final String PRIVACY_FINGER_PROTECT = "privacy_finger_protect";
    public static final String PRIVACY_PASSWORD_PROTECT = "privacy_password_protect";
    public static final String PROPERTY_EYE_OPEN = "property_eye_open";
    public static final String RECORD_BILL_COUNT_2 = "record_bill_count_2";
    public static final String SELECT_PROTOCOL_WHEN_LOGIN = "select_protocol_when_login";
    public static final String SERIES_PAY_END_TIME = "series_pay_end_time";
    public static final String SERIES_PAY_ITEM = "series_pay_item";
    public static final String SHARE_LOG_SYNC_TIME = "share_log_sync_time";
    public static final String THEME_STYLE = "theme_style";
    public static final String USER_PHONE_ACCOUNT = "user_phone_account";
    public static final String VIP_PERIOD_FUNC = "vip_period_func";
    public static final String VIP_PROTECT_FUNC = "vip_protect_func";
    public static final String VIP_SHARE_FUNC = "vip_share_func";
    public static final String VIP_VOICE_FUNC = "vip_voice_func";
    public static final String VOICE_RECORD_SUC_CNT = "voice_record_suc_cnt";
  }

  public static final class Http {
    /** Server answer code for success. */
    public static final int SUCCESS = 1;
    /** AES key of the "data" field (placeholder; AES needs 16 bytes); the stand-in server uses the same. */
    public static final String HTTP_KEY = "YOUR_HTTP_KEY_16";
    public static final String HTTP_KEY_USER = "YOUR_HTTP_KEY_USER";
  }

  /** Chart and date-popup period types (DatePopupSelectEvent.type). */
  public static final class Query {
    /**
     * These run 0 to 2, while Budget's date types run 1 to 3, so week is 0 here but 1 there;
     * convert explicitly between the two sets.
     */
    public static final int BY_WEEK = 0;
    public static final int BY_MONTH = 1;
    public static final int BY_YEAR = 2;
  }

  /** newBudget.date_type and subItemType values (0 is the book's total budget). */
  public static final class Budget {
    public static final int DATE_TYPE_WEEK = 1;
    public static final int DATE_TYPE_MONTH = 2;
    public static final int DATE_TYPE_YEAR = 3;
    /**
     * Sub-item codes reuse 1 to 3 like the date types, so a bare int is only meaningful together
     * with the field it came from.
     */
    public static final int SUB_ITEM_CLASSIFY = 1;
    public static final int SUB_ITEM_MEMBER = 2;
    public static final int SUB_ITEM_TAG = 3;
  }

  /** periodBill.repeat values and the repeat_end_date of an open-ended rule. */
  public static final class PeriodBill {
    /**
     * Repeat codes start at 2; no code 1 is defined in this holder.
     */
    public static final int REPEAT_DAY = 2;
    public static final int REPEAT_WEEK = 3;
    public static final int REPEAT_MONTH = 4;
    public static final int REPEAT_WORK_DAY = 5;
    /**
     * Zero rather than a far-future time marks the missing end, so an end-date check has to treat
     * 0 specially before comparing times.
     */
    public static final long REPEAT_NEVER_END = 0L;
  }

  /** property.propertyType values; a savings card is a debit card. */
  public static final class PROPERTY {
    public static final int CASH = 1;
    public static final int ALI_PAY = 2;
    public static final int WEI_XIN = 3;
    public static final int INVESTMENT = 4;
    public static final int YING_FU = 5;
    public static final int YING_SHOU = 6;
    public static final int CUSTOM = 7;
    public static final int DEBIT_CARD = 8;
    /**
     * An alias, not a new kind: both names are 8, so stored savings and debit cards are
     * indistinguishable, and a switch cannot list both as separate cases.
     */
    public static final int SAVINGS_CARD = DEBIT_CARD;
    public static final int CREDIT_CARD = 9;
  }

  /** LockActivity / FingerprintActivity "lockType" extras. */
  public static final class Protect {
    public static final int LOCK_TYPE_CLOSE = 1;
    public static final int LOCK_TYPE_VERIFY = 2;
  }

  public static final class Date2 {
    /**
     * 86,400,000 ms, typed long so that n * ONE_DAY is computed in long; for n = 25, int
     * arithmetic would give 2,160,000,000, which exceeds Integer.MAX_VALUE.
     */
    public static final long ONE_DAY = 24L * 60L * 60L * 1000L;
  }

  public static final class Other {
    /** ClassifyEntity.subType of the "add" item at the end of a classify grid. */
    public static final int CLASSIFY_SETTING_TYPE = -1;
    /**
     * Intent action strings; a sender and a receiver match only when both use the identical
     * string.
     */
    public static final String MONTH_BILL_SMALL_ACTION_SHOW_DIALOG = "com.melvetro.sbookkeeping.action.MONTH_BILL_SMALL_SHOW_DIALOG";
    public static final String MONTH_BILL_SMALL_ACTION_DISMISS_DIALOG = "com.melvetro.sbookkeeping.action.MONTH_BILL_SMALL_DISMISS_DIALOG";
  }

  public static final class IntentParams {
    /**
     * Intent extra key shared by the sending and receiving screens.
     */
    public static final String DATA = "data";
  }

  /** CloudApi request "action" values. */
  public static final class Action2 {
    public static final String UPDATE = "update";
  }

  /** MemberEntity.headerImg names of the built-in member pictures. */
  public static final class Member {
    public static final String BABA = "baba";
    public static final String MAMA = "mama";
    public static final String YEYE = "yeye";
    public static final String NAINAI = "nainai";
    public static final String BOY = "boy";
    public static final String GIRL = "girl";
  }

  /**
   * LUBAN_PATH has a non-constant initializer, so it is evaluated when Path2 is first initialized.
   * AppContext.getContext() must return a context by then; otherwise the NullPointerException
   * surfaces as ExceptionInInitializerError, and later uses of Path2 fail with
   * NoClassDefFoundError.
   */
  public static final class Path2 {
    /** Where Luban writes compressed bill pictures before upload. */
    public static final String LUBAN_PATH = AppContext.getContext().getCacheDir().getAbsolutePath() + "/luban";
  }

  public static final class Classify {
    /** ClassifyEntity.extra3 of the classifies imported from the default lists. */
    public static final String DEFAULT_CLASSIFY = "default_classify";
  }

  public static final class Url {
    public static final String VIP_PROTOCOL = "http://legal.example/vip_agreement.html";
    public static final String SERIES_VIP_PROTOCOL = "http://legal.example/auto_renew_agreement.html";
  }
}
