package common.feedback.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A picture picked for a feedback and its upload: status 0 waiting, 1 uploading, 2 uploaded (with
 * the server's id), 3 failed. Two images are the same when they have the same path.
 */
public class FeedbackImage implements Parcelable {
    private static long nextId = 1;

    private long id;
    private String path;
    private String name;
    private long time;
    private String uploadId;
    private String compressPath;
    private int status;
    private int progress;

    public FeedbackImage(String path, String name, long time, String uploadId) {
        synchronized (FeedbackImage.class) {
            this.id = nextId++;
        }
        this.path = path;
        this.name = name;
        this.time = time;
        this.uploadId = uploadId;
        this.status = TextUtils.isEmpty(uploadId) ? 0 : 2;
    }

    protected FeedbackImage(Parcel in) {
        id = in.readLong();
        path = in.readString();
        name = in.readString();
        time = in.readLong();
        uploadId = in.readString();
        compressPath = in.readString();
        status = in.readInt();
        progress = in.readInt();
    }

    /** Takes over the other image's upload state (and its id, which the upload answers with). */
    public void copyFrom(FeedbackImage other) {
        id = other.id;
        uploadId = other.uploadId;
        compressPath = other.compressPath;
        status = other.status;
        progress = other.progress;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isPending() {
        return status == 0;
    }

    public boolean isUploading() {
        return status == 1;
    }

    public boolean isUploadSuccess() {
        return status == 2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FeedbackImage)) return false;
        return TextUtils.equals(path, ((FeedbackImage) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(time);
        dest.writeString(uploadId);
        dest.writeString(compressPath);
        dest.writeInt(status);
        dest.writeInt(progress);
    }

    public static final Creator<FeedbackImage> CREATOR = new Creator<FeedbackImage>() {
        @Override
        public FeedbackImage createFromParcel(Parcel in) {
            return new FeedbackImage(in);
        }

        @Override
        public FeedbackImage[] newArray(int size) {
            return new FeedbackImage[size];
        }
    };
}
