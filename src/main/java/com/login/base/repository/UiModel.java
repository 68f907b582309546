/*
 * A process-wide singleton that answers UI questions from an optional UiBuilder. It falls back to
 * defaults when no builder is set or a value is 0. The icon falls back to the app's own icon, the
 * main color and the phone button background to module resources, and the background and checkbox
 * to 0. Support flags are true unless the builder says false. Call setUiBuilder before reading, or
 * only the defaults are returned.
 */
package com.login.base.repository;

import android.graphics.drawable.Drawable;

import com.login.base.R;

import app.backup.AppContext;
import app.backup.PackageUtils;
import app.backup.ResourceUtils;

/**
 * 功能: 登录相关的UI配置
 */
public class UiModel {
    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile UiModel INSTANCE;
    private BeeLoginConfigure.UiBuilder mUiBuilder;

    private UiModel() {
    }

    public static UiModel getInstance() {
        if (INSTANCE == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from creating two instances.
            synchronized (UiModel.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UiModel();
                }
            }
        }
        return INSTANCE;
    }

    public Drawable getAppIcon() {
        if (mUiBuilder != null) {
            // The labeled block works like if/else: breaking out skips the custom drawable and
            // falls through to the app icon.
            onload:
            {
                if (mUiBuilder.getAppIcon() == 0) {
                    // 没有自定义的图,那么就使用应用图标
                    break onload;
                }
                return ResourceUtils.getDrawable(mUiBuilder.getAppIcon());
            }
        }

        // Reached when there is no builder or its icon id is 0.
        return PackageUtils.getAppIcon(AppContext.getContext());
    }

    public int getLoginBackgroundResId() {
        int result = 0;
        if (mUiBuilder != null) {
            onload:
            {
                if (mUiBuilder.getLoginBackgroundResId() == 0) {
                    // 没有自定义的图,那么就进行初始值的赋值
                    break onload;
                }
                result = mUiBuilder.getLoginBackgroundResId();
            }
        }
        // Returns 0 when there is no builder or no custom background, so callers must handle 0 as
        // "no background".
        return result;
    }

    public int getMainColor() {
        int result = 0;
        if (mUiBuilder != null) {
            onload:
            {
                if (mUiBuilder.getMainColor() == 0) {
                    // 没有自定义的颜色,那么就进行初始值的赋值
                    break onload;
                }
                result = mUiBuilder.getMainColor();
            }
        }

        if (result == 0) {
            // With no builder or a mainColor of 0, the result is the module's color resource id
            // R.color.login_main_color.
            result = R.color.login_main_color;
        }
        return result;
    }

    public int getPhoneLoginBtnBgResId() {
        int result = 0;
        if (mUiBuilder != null) {
            onload:
            {
                if (mUiBuilder.getPhoneLoginBtnBgResId() == 0) {
                    // 没有自定义的图,那么就进行初始值的赋值
                    break onload;
                }
                result = mUiBuilder.getPhoneLoginBtnBgResId();
            }
        }

        if (result == 0) {
            // With no builder or a button background of 0, the module's default drawable id is
            // used.
            result = R.drawable.login_drawable_phone_login_btn_bg;
        }
        return result;
    }

    public int getPrivacyCheckBoxResId() {
        int result = 0;
        if (mUiBuilder != null) {
            onload:
            {
                if (mUiBuilder.getPrivacyCheckBoxResId() == 0) {
                    // 没有自定义的图,那么就进行初始值的赋值
                    break onload;
                }
                result = mUiBuilder.getPrivacyCheckBoxResId();
            }
        }
        // No module default here, so 0 is returned when nothing is customised.
        return result;
    }

    public boolean isSupportPhoneLogin() {
        // Starts true and changes only when the builder reports false, so the net result is the
        // builder's value, or true with no builder. The QQ and WeChat checks below work the same
        // way.
        boolean result = true;
        if (mUiBuilder != null) {
            onload:
            {
                if (mUiBuilder.isSupportPhoneLogin()) {
                    // 支持时保持默认值
                    break onload;
                }
                result = mUiBuilder.isSupportPhoneLogin();
            }
        }
        return result;
    }

    public boolean isSupportQQLogin() {
        boolean result = true;
        if (mUiBuilder != null) {
            onload:
            {
                if (mUiBuilder.isSupportQQLogin()) {
                    // 支持时保持默认值
                    break onload;
                }
                result = mUiBuilder.isSupportQQLogin();
            }
        }
        return result;
    }

    public boolean isSupportWxLogin() {
        boolean result = true;
        if (mUiBuilder != null) {
            onload:
            {
                if (mUiBuilder.isSupportWxLogin()) {
                    // 支持时保持默认值
                    break onload;
                }
                result = mUiBuilder.isSupportWxLogin();
            }
        }
        return result;
    }


    /**
     * Passing null brings back every default.
     */
    public void setUiBuilder(BeeLoginConfigure.UiBuilder uiBuilder) {
        this.mUiBuilder = uiBuilder;
    }


}
