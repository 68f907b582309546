package com.drarorix.feedback;

import android.content.Intent;

/**
 * The feedback module's settings, set once by the host app (FeedbackSetup) and read by its screens.
 */
public class FeedbackConfig {
    private static final FeedbackConfig INSTANCE = new FeedbackConfig();

    private String productId;
    private String productSecret;
    private int mode;
    private int theme;
    private boolean immersiveStatusBar;
    private int statusBarColor;
    private int statusBarStyle;
    private boolean showContact;
    private boolean showImage;
    private boolean showHistory;
    private boolean showTitle;
    private String uid;
    private Intent commitSuccessIntent;

    public static FeedbackConfig getInstance() {
        return INSTANCE;
    }

    public FeedbackConfig setProductInfo(String productId, String productSecret) {
        this.productId = productId;
        this.productSecret = productSecret;
        return this;
    }

    public FeedbackConfig setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public FeedbackConfig setTheme(int theme, boolean immersiveStatusBar) {
        this.theme = theme;
        this.immersiveStatusBar = immersiveStatusBar;
        return this;
    }

    public FeedbackConfig setShowContact(boolean showContact) {
        this.showContact = showContact;
        return this;
    }

    public FeedbackConfig setShowImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public FeedbackConfig setShowHistory(boolean showHistory) {
        this.showHistory = showHistory;
        return this;
    }

    public FeedbackConfig setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public FeedbackConfig setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductSecret() {
        return productSecret;
    }

    public int getMode() {
        return mode;
    }

    public int getTheme() {
        return theme;
    }

    public String getUid() {
        return uid;
    }

    public boolean isImmersiveStatusBar() {
        return immersiveStatusBar;
    }

    /** A status bar colour is used only when one was set. */
    public boolean isStatusBarEnabled() {
        return statusBarColor != 0;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public int getStatusBarStyle() {
        return statusBarStyle;
    }

    public boolean isImageUploadEnabled() {
        return showImage;
    }

    public boolean isShowContact() {
        return showContact;
    }

    public boolean isShowHistory() {
        return showHistory;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    /** The module may ask for the storage permission itself (the host's dialog comes first). */
    public boolean canRequestPermission() {
        return true;
    }

    public Intent getCommitSuccessIntent() {
        return commitSuccessIntent;
    }

    /** Titles of the edit form (isProblem 1 on the problem page); empty means the built-in text. */
    public String getQuestionTitle(int isProblem) {
        return null;
    }

    public String getPictureTitle(int isProblem) {
        return null;
    }

    public String getContactTitle(int isProblem) {
        return null;
    }

    /** Hints of the text and contact fields; empty means the built-in hint. */
    public String getContentHint() {
        return null;
    }

    public String getContactHint() {
        return null;
    }

    /** Fewest characters a feedback needs (none set: any non-empty text). */
    public int getMinContentLength() {
        return 0;
    }

    public boolean isContactVisible() {
        return showContact;
    }

    /** The "report the weather" problem type; this app has no weather. */
    public boolean isWeatherProblemEnabled() {
        return false;
    }

    /** The message board's problem types: locating and ads are off, fixes and other are on. */
    public boolean isLocationProblemEnabled() {
        return false;
    }

    public boolean isAdProblemEnabled() {
        return false;
    }

    public boolean isFixEnabled() {
        return true;
    }

    public boolean isOtherEnabled() {
        return true;
    }

    /** The message board's status bar content: dark on a light bar (style 1) or light. */
    public Boolean getStatusBarLight() {
        return statusBarStyle != 0;
    }

    /** The QQ and WeChat numbers shown for contact; none set, so the contact row stays hidden. */
    public String getQqNumber() {
        return null;
    }

    public String getWechatNumber() {
        return null;
    }

    public String getQqKey() {
        return null;
    }
}
