package lib.base.extra.extra.data.common;

import com.drarorix.lyb.callback.RequestCallback;

/**
 * Answer of one picture upload, told with the id of the picture it was for.
 */
public abstract class UploadCallback extends RequestCallback {
    private final long timestamp;

    public UploadCallback(long timestamp) {
        this.timestamp = timestamp;
    }

    public abstract void onSuccess(long timestamp, String result);

    public abstract void onFailure(long timestamp, Throwable error);

    @Override
    public void onSuccess(String result) {
        onSuccess(timestamp, result);
    }

    @Override
    public void onError(Throwable ex) {
        onFailure(timestamp, ex);
    }
}
