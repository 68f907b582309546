/*
 * Describes one permission for display, holding a name, a description, an optional icon, a
 * permission group array and a single permission string. Callers chain Builder setters and call
 * build, which hands the builder to the constructor to copy each field through the static getters.
 * getIcon returns the set icon, or otherwise picks a bundled drawable from the group or else the
 * permission string.
 */
package com.valmelor.qp.entity;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.valmelor.qp.DangerPermission;
import com.valmelor.qp.R;

import app.backup.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionDescriptionItem {

    private String name;// 权限名称
    private String des;// 权限描述
    private Drawable icon;// 权限图标
    private String[] pmsGroup;// 权限组
    private String pmsValue;// 权限值

    /**
     * Every field stays null, so getIcon returns null because there is neither a group nor a value
     * to match.
     */
    public PermissionDescriptionItem() {
    }

    /**
     * 创建PermissionDescriptionItem
     *
     * @return Builder
     */
    public static Builder create() {
        return new Builder();
    }

    /**
     * 创建PermissionDescriptionItem List
     *
     * @return list
     */
    public static List<PermissionDescriptionItem> createList() {
        // Returns a new, empty, mutable list each call; no items are created.
        return new ArrayList<>();
    }

    public PermissionDescriptionItem(Builder builder) {
        if (builder == null) {
            // A null builder gives the same all-null item as the no-arg constructor.
            return;
        }

        this.name = Builder.getName2(builder);
        this.des = Builder.getDes2(builder);
        this.icon = Builder.getIcon2(builder);
        // The array is stored by reference, not copied, so element changes made by the caller show
        // through here.
        this.pmsGroup = Builder.getPmsGroup2(builder);
        this.pmsValue = Builder.getPmsValue2(builder);
    }

    public String getDes() {
        return des;
    }

    /**
     * 返回权限对应的图标
     */
    public Drawable getIcon() {
        // A fallback is only looked up when no explicit icon was set.
        if (icon == null) {
            int resId = 0;
            // A non-empty group takes precedence: if it matches none of the four constants,
            // pmsValue is not consulted and the result is null.
            if (pmsGroup != null && pmsGroup.length != 0) {
                // The == check compares array identity, so only the exact DangerPermission.Group
                // arrays match; a copy with equal contents gets no icon.
                if (pmsGroup == DangerPermission.Group.STORAGE) {
                    resId = R.drawable.qp_icon_storage;
                } else if (pmsGroup == DangerPermission.Group.PHONE_STATE) {
                    resId = R.drawable.qp_icon_phone;
                } else if (pmsGroup == DangerPermission.Group.LOCATION) {
                    resId = R.drawable.qp_icon_location;
                } else if (pmsGroup == DangerPermission.Group.CAMERA) {
                    resId = R.drawable.qp_icon_camera;
                }
            } else if (!TextUtils.isEmpty(pmsValue)) {
                if (TextUtils.equals(pmsValue, Manifest.permission.ACCESS_FINE_LOCATION)
                        || TextUtils.equals(pmsValue, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    resId = R.drawable.qp_icon_location;
                } else if (TextUtils.equals(pmsValue, Manifest.permission.READ_EXTERNAL_STORAGE)
                        || TextUtils.equals(pmsValue, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    resId = R.drawable.qp_icon_storage;
                } else if (TextUtils.equals(pmsValue, Manifest.permission.CAMERA)) {
                    resId = R.drawable.qp_icon_camera;
                } else if (TextUtils.equals(pmsValue, Manifest.permission.READ_PHONE_STATE)) {
                    resId = R.drawable.qp_icon_phone;
                }
            }
            // A resId of 0 means nothing matched, and the null icon is returned. A matched
            // drawable is not stored in icon, so each call fetches it again.
            if (resId != 0) {
                return ResourceUtils.getDrawable(resId);
            }
        }
        return icon;
    }

    public String getName() {
        return name;
    }

    public String[] getPmsGroup() {
        return pmsGroup;
    }

    public String getPmsValue() {
        return pmsValue;
    }

    /**
     * PermissionDescriptionItem 构造器
     */
    public static class Builder {
        private String name;// 权限名称
        private String des;// 权限描述
        private Drawable icon;// 权限图标
        private String[] pmsGroup;// 权限组
        private String pmsValue;// 权限值

        public Builder() {
        }

        /**
         * Each call makes a new item from the builder's current values, so one builder can produce
         * several items.
         */
        public PermissionDescriptionItem build() {
            return new PermissionDescriptionItem(this);
        }

        public Builder setDes(String des) {
            this.des = des;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPmsGroup(String[] pmsGroup) {
            this.pmsGroup = pmsGroup;
            return this;
        }

        public Builder setPmsValue(String pmsValue) {
            this.pmsValue = pmsValue;
            return this;
        }

        public static String getName2(Builder builder) {
            return builder.name;
        }

        public static String getDes2(Builder builder) {
            return builder.des;
        }

        public static Drawable getIcon2(Builder builder) {
            return builder.icon;
        }

        public static String[] getPmsGroup2(Builder builder) {
            return builder.pmsGroup;
        }

        public static String getPmsValue2(Builder builder) {
            return builder.pmsValue;
        }
    }
}
