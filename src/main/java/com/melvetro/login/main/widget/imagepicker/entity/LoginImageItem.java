package com.melvetro.login.main.widget.imagepicker.entity;

import android.net.Uri;
import android.text.TextUtils;

import com.melvetro.login.main.widget.imagepicker.MimeType;

import java.io.Serializable;

/**
 * 一张图片或一段视频
 */
public class LoginImageItem implements Serializable {

    public long id;
    public String path;
    public String mimeType;
    public String uriPath;
    public long duration;
    public boolean isChecked;
    public boolean isOriginalImage;

    public Uri getUri() {
        return TextUtils.isEmpty(uriPath) ? null : Uri.parse(uriPath);
    }

    public String getPath() {
        return path;
    }

    public boolean isVideo() {
        return MimeType.isVideo(mimeType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoginImageItem)) {
            return false;
        }
        LoginImageItem other = (LoginImageItem) o;
        return TextUtils.equals(path, other.path) && TextUtils.equals(uriPath, other.uriPath);
    }

    @Override
    public int hashCode() {
        return (path != null ? path.hashCode() : 0) * 31 + (uriPath != null ? uriPath.hashCode() : 0);
    }
}
