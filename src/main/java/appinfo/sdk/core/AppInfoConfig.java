package appinfo.sdk.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

/**
 * Looks of the about page. Without settings from the host app it shows the app's icon and name,
 * and its version under them.
 */
public class AppInfoConfig {
    private static AppInfoConfig instance;

    private int backgroundColor = 0xFFF5F5F5;
    private int toolBarHeight;
    private int barBackgroundColor = 0xFFFFFFFF;
    private int titleColor = 0xFF333333;
    private int backIcon = android.R.drawable.ic_menu_revert;
    private String title = "关于我们";
    private boolean titleAlignLeft;
    private boolean toolBarLineVisible = true;
    private boolean immersive;
    private Drawable logo;
    private CharSequence appName;
    private int appNameColor = 0xFF333333;
    private float appNameSize;
    private CharSequence slogan;
    private int sloganColor = 0xFF666666;
    private float sloganSize;
    private int sloganTopMargin = 8;
    private CharSequence subSlogan;
    private int subSloganColor = 0xFF999999;
    private float subSloganSize;
    private int subSloganTopMargin = 4;
    private String copyright;
    private String copyrightExtra;
    private String icpKey;
    private boolean statusBarDarkFont;
    private int switchBackground;

    public static synchronized AppInfoConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AppInfoConfig(context.getApplicationContext());
        }
        return instance;
    }

    private AppInfoConfig(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        logo = info.loadIcon(context.getPackageManager());
        appName = info.loadLabel(context.getPackageManager());
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            slogan = "V" + packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getToolBarHeight() {
        return toolBarHeight;
    }

    public int getBarBackgroundColor() {
        return barBackgroundColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getBackIcon() {
        return backIcon;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTitleAlignLeft() {
        return titleAlignLeft;
    }

    public boolean isToolBarLineVisible() {
        return toolBarLineVisible;
    }

    public boolean isImmersive() {
        return immersive;
    }

    public Drawable getLogo() {
        return logo;
    }

    public CharSequence getAppName() {
        return appName;
    }

    public int getAppNameColor() {
        return appNameColor;
    }

    public float getAppNameSize() {
        return appNameSize;
    }

    public CharSequence getSlogan() {
        return slogan;
    }

    public int getSloganColor() {
        return sloganColor;
    }

    public float getSloganSize() {
        return sloganSize;
    }

    public int getSloganTopMargin() {
        return sloganTopMargin;
    }

    public CharSequence getSubSlogan() {
        return subSlogan;
    }

    public int getSubSloganColor() {
        return subSloganColor;
    }

    public float getSubSloganSize() {
        return subSloganSize;
    }

    public int getSubSloganTopMargin() {
        return subSloganTopMargin;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getCopyrightExtra() {
        return copyrightExtra;
    }

    public String getIcpKey() {
        return icpKey;
    }

    public AppInfoConfig setImmersive(boolean immersive) {
        this.immersive = immersive;
        return this;
    }

    public AppInfoConfig setStatusBarDarkFont(boolean statusBarDarkFont) {
        this.statusBarDarkFont = statusBarDarkFont;
        return this;
    }

    public AppInfoConfig setTitleBarHeight(int toolBarHeight) {
        this.toolBarHeight = toolBarHeight;
        return this;
    }

    public AppInfoConfig setTitleBarColor(int barBackgroundColor) {
        this.barBackgroundColor = barBackgroundColor;
        return this;
    }

    public AppInfoConfig setTitleTextColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public AppInfoConfig setBackIcon(int backIcon) {
        this.backIcon = backIcon;
        return this;
    }

    public AppInfoConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    /** A hidden title shows as an empty bar. */
    public AppInfoConfig setTitleVisible(boolean visible) {
        if (!visible) {
            this.title = "";
        }
        return this;
    }

    public AppInfoConfig setAppName(CharSequence appName) {
        this.appName = appName;
        return this;
    }

    public AppInfoConfig setAppNameTextSize(float appNameSize) {
        this.appNameSize = appNameSize;
        return this;
    }

    public AppInfoConfig setLogo(Drawable logo) {
        this.logo = logo;
        return this;
    }

    public AppInfoConfig setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /** The settings that follow are the footer's (same object). */
    public AppInfoConfig footer() {
        return this;
    }

    /** The footer's first line. */
    public AppInfoConfig setCompanyName(String companyName) {
        this.copyright = companyName;
        return this;
    }

    /** The footer's second line; a click on the footer is told to the option listener with the ICP key. */
    public AppInfoConfig setIcpText(String icpText) {
        this.copyrightExtra = icpText;
        return this;
    }

    public AppInfoConfig setIcpKey(String icpKey) {
        this.icpKey = icpKey;
        return this;
    }

    public AppInfoConfig setSwitchBackground(int switchBackground) {
        this.switchBackground = switchBackground;
        return this;
    }

    public AppInfoConfig setSubSlogan(CharSequence subSlogan) {
        this.subSlogan = subSlogan;
        return this;
    }

    public AppInfoConfig setCopyright(String copyright) {
        this.copyright = copyright;
        return this;
    }
}
