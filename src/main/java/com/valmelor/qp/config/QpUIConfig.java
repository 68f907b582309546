/*
 * Carries the text, icon and permission descriptions that a prefix dialog shows. Values come from
 * the nested Builder, whose build passes itself to the constructor that copies every builder
 * field, or are set later through setters on the instance. The list and the spannable builder are
 * stored by reference, so later edits by the caller show through. Builder has no setter for
 * isShowCancelBtn, so a built config keeps true until setShowCancelBtn is called or the field is
 * written directly.
 */
package com.valmelor.qp.config;

import android.text.SpannableStringBuilder;

import com.valmelor.qp.entity.PermissionDescriptionItem;

import java.util.List;

public class QpUIConfig {
    /**
     * Defaults to true, and neither constructor changes it, so only setShowCancelBtn or a direct
     * field write turns it off.
     */
    public boolean isShowCancelBtn = true;
    public boolean notNeedPermission = false;
    public String title;
    private String content;
    private String supplementText;
    private List<PermissionDescriptionItem> permissionList;
    private SpannableStringBuilder spannableContent;
    private CharSequence negativeText;
    /**
     * Zero means no icon; QpConfig.isPrefixValid rejects a config whose value is 0.
     */
    private int iconRes;

    /**
     * Leaves every field at its default: nulls, iconRes 0, isShowCancelBtn true, notNeedPermission
     * false.
     */
    public QpUIConfig() {
    }

    public QpUIConfig(Builder builder) {
        // A null builder yields the same defaults as the no-argument constructor instead of
        // throwing.
        if (builder == null) {
            return;
        }
        this.title = builder.title;
        this.content = builder.content;
        this.supplementText = builder.supplementText;
        this.permissionList = builder.permissionList;
        this.spannableContent = builder.spannableContent;
        this.notNeedPermission = builder.notNeedPermission;
        this.negativeText = builder.negativeText;
        this.iconRes = builder.iconRes;
    }

    public String getContent() {
        return content;
    }

    public int getIconRes() {
        return iconRes;
    }

    public CharSequence getNegativeText() {
        return negativeText;
    }

    public List<PermissionDescriptionItem> getPermissionList() {
        return permissionList;
    }

    public SpannableStringBuilder getSpannableContent() {
        return spannableContent;
    }

    public String getSupplementText() {
        return supplementText;
    }

    public String getTitle() {
        return title;
    }

    /**
     * False for both a null and an empty list, so one call covers both cases before iterating.
     */
    public boolean hasPermissionDesc() {
        return permissionList != null && !permissionList.isEmpty();
    }

    public boolean isNotNeedPermission() {
        return notNeedPermission;
    }

    public boolean isShowCancelBtn() {
        return isShowCancelBtn;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setPermissionList(List<PermissionDescriptionItem> permissionList) {
        this.permissionList = permissionList;
    }

    public void setShowCancelBtn(boolean showCancelBtn) {
        this.isShowCancelBtn = showCancelBtn;
    }

    public void setSpannableContent(SpannableStringBuilder spannableContent) {
        this.spannableContent = spannableContent;
    }

    public void setSupplementText(String supplementText) {
        this.supplementText = supplementText;
    }

    /**
     * Fluent builder: every setter returns this so calls chain, e.g. new
     * Builder().setTitle(t).setIconRes(r).build().
     */
    public static class Builder {
        public String title;
        public boolean notNeedPermission = false;
        private String content;
        private String supplementText;
        private List<PermissionDescriptionItem> permissionList;
        private SpannableStringBuilder spannableContent;
        private CharSequence negativeText;
        private int iconRes;

        /**
         * Each call creates a new QpUIConfig, but the list and spannable content are shared by
         * reference between all configs built from this builder.
         */
        public QpUIConfig build() {
            return new QpUIConfig(this);
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setNegativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setNotNeedPermission(boolean notNeedPermission) {
            this.notNeedPermission = notNeedPermission;
            return this;
        }

        public Builder setPermissionList(List<PermissionDescriptionItem> permissionList) {
            this.permissionList = permissionList;
            return this;
        }

        public Builder setSpannableContent(SpannableStringBuilder spannableContent) {
            this.spannableContent = spannableContent;
            return this;
        }

        public Builder setSupplementText(String supplementText) {
            this.supplementText = supplementText;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
