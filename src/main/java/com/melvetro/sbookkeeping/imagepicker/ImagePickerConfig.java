/*
 * Holds the image picker's settings (allowed mime types, single mode, total, image and video
 * counts, and whether the camera is shown), filled in through a Builder and then read from public
 * fields. Both classes are Serializable, which lets a config be put into an Intent or Bundle.
 */
package com.melvetro.sbookkeeping.imagepicker;

import com.melvetro.login.main.widget.imagepicker.MimeType;

import java.io.Serializable;
import java.util.Set;

public class ImagePickerConfig implements Serializable {
    public Set<MimeType>  mimeTypes;
    public boolean isSingleMode;
    public int totalCnt;
    public int selectImgCnt;
    public int selectVideoCnt;
    public boolean showCamera;

    /**
     * Values are taken from the builder at this moment; the mime type Set is assigned by
     * reference, so later changes to that same set show in the config.
     */
    public ImagePickerConfig(Builder builder) {
        mimeTypes      = builder.mimeTypes;
        selectImgCnt   = builder.selectImgCnt;
        selectVideoCnt = builder.selectVideoCnt;
        showCamera     = builder.showCamera;
        isSingleMode   = builder.isSingleMode;
        totalCnt   = builder.totalCnt;
    }

    /**
     * Any setter left uncalled leaves its field at the Java default: a null set, zero counts and
     * false flags.
     */
    public static class Builder implements Serializable {
        private Set<MimeType>  mimeTypes;
        private int selectImgCnt;
        private int selectVideoCnt;
        private boolean isSingleMode;
        private int totalCnt;
        private boolean showCamera;



        public Builder showCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public Builder setMimeTypes(
                Set<MimeType> mimeTypes) {
            this.mimeTypes = mimeTypes;
            return this;
        }

        public Builder setSelectImgCnt(int selectImgCnt) {
            this.selectImgCnt = selectImgCnt;
            return this;
        }

        public Builder setSelectVideoCnt(int selectVideoCnt) {
            this.selectVideoCnt = selectVideoCnt;
            return this;
        }

        public Builder setTotalCnt(int totalCnt) {
            this.totalCnt = totalCnt;
            return this;
        }

        public Builder setSingleMode(boolean singleMode) {
            isSingleMode = singleMode;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can yield
         * several configs.
         */
        public ImagePickerConfig build() {
            return new ImagePickerConfig(this);
        }
    }
}
