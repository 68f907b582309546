package com.melvetro.login.main.widget.imagepicker;

import java.io.Serializable;
import java.util.Set;

/**
 * 选择器配置：媒体类型、单选、是否显示拍照、最多可选数量
 */
public class LoginImagePickerConfig implements Serializable {

    public Set<MimeType> mimeTypes = MimeType.ofImage();
    public boolean isSingleMode;
    public boolean showCamera;
    public int totalCnt = 1;

    public static class Builder {
        private final LoginImagePickerConfig config = new LoginImagePickerConfig();

        public Builder setMimeTypes(Set<MimeType> mimeTypes) {
            config.mimeTypes = mimeTypes;
            return this;
        }

        public Builder setSingleMode(boolean singleMode) {
            config.isSingleMode = singleMode;
            return this;
        }

        public Builder showCamera(boolean showCamera) {
            config.showCamera = showCamera;
            return this;
        }

        public Builder setTotalCnt(int totalCnt) {
            config.totalCnt = totalCnt;
            return this;
        }

        public LoginImagePickerConfig build() {
            return config;
        }
    }
}
