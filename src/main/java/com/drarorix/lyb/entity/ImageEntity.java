/*
 * Parcelable record of one picked image: a local path, optional compressed and original paths, an
 * upload URL, progress, an idle/uploading/finished state and a timestamp. Equality depends on the
 * path alone, and copyFrom carries upload results from one entry to another for the same file.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.drarorix.lyb.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.backup.core.extra.data.common.TimeUtils;

public class ImageEntity implements Parcelable {
    private String path;
    /**
     * 缩略图路径
     */
    private String compressPath;
    /**
     * 原图路径
     */
    private String originalPath;
    private String url;
    private int progress;
    private static final int STATE_IDLE = 0;
    private static final int STATE_UPLOADING = 1;
    private static final int STATE_FINISHED = 2;
    private int state;
    private long timestamp;

    /**
     * A new entry is stamped with the current time, starts idle with progress 0, and has no
     * compressed path yet.
     */
    public ImageEntity(String file, String originalPath, String url) {
        this.timestamp = TimeUtils.now();
        this.path = file;
        this.compressPath = null;
        this.originalPath = originalPath;
        this.url = url;
        this.progress = 0;
        this.state = STATE_IDLE;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Copies url, progress, timestamp, state and compressPath, but keeps this entry's own path and
     * originalPath.
     */
    public void copyFrom(ImageEntity entity) {
        this.setUrl(entity.getUrl());
        this.setProgress(entity.getProgress());
        this.setTimestamp(entity.getTimestamp());
        this.setState(entity.getState());
        this.setCompressPath(entity.getCompressPath());
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public int getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    public boolean isUploading() {
        return state == STATE_UPLOADING;
    }

    public boolean isFinished() {
        return state == STATE_FINISHED;
    }

    /**
     * Compares paths with TextUtils.equals, so two null paths count as equal; a non-ImageEntity
     * argument falls back to identity comparison.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            ImageEntity other = (ImageEntity) obj;
            return TextUtils.equals(this.path, other.path);
        } catch (ClassCastException ex) {
            ex.printStackTrace();
            return super.equals(obj);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is timestamp, path, compressPath, originalPath, url, progress, state; the Parcel
        // constructor reads in exactly this sequence, and any mismatch would shift every later
        // field.
        dest.writeLong(this.timestamp);
        dest.writeString(this.path);
        dest.writeString(this.compressPath);
        dest.writeString(this.originalPath);
        dest.writeString(this.url);
        dest.writeInt(this.progress);
        dest.writeInt(this.state);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ImageEntity(Parcel in) {
        this.timestamp = in.readLong();
        this.path = in.readString();
        this.compressPath = in.readString();
        this.originalPath = in.readString();
        this.url = in.readString();
        this.progress = in.readInt();
        this.state = in.readInt();
    }

    /**
     * Parcelable requires this static factory to rebuild entries and arrays from a Parcel.
     */
    public static final Creator<ImageEntity> CREATOR = new Creator<ImageEntity>() {
        @Override
        public ImageEntity createFromParcel(Parcel source) {
            return new ImageEntity(source);
        }

        @Override
        public ImageEntity[] newArray(int size) {
            return new ImageEntity[size];
        }
    };
}
