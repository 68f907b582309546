package lib.feedback.core.request;

/**
 * Answer of a feedback request; requestCode is the tag the caller gave the request.
 */
public interface RequestCallback {
    void onSuccess(long requestCode, String result);

    void onFailure(long requestCode, Throwable error);
}
