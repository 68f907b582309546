package com.drarorix.feedback.api;

import android.content.Context;
import android.os.Bundle;

import lib.feedback.core.request.RequestCallback;

/**
 * The feedback pages' requests, tagged with the caller's request code; they go to the feedback
 * server through app.backup.FeedbackApi (list, add, uploadImage, problemTypes, addProblem).
 */
public class FeedbackApi {

    /** What EditFeedbackView sends: the text, contact, the uploaded picture ids and the weather. */
    public static Bundle buildCommitParams(String content, String contact, String attach,
                                           String imageIds, String memo, String userWeather) {
        return app.backup.FeedbackApi.buildParamsBundle(content, memo, imageIds, userWeather, contact);
    }

    /** The feedback list shown under the edit form. */
    public static void fetchFeedbacks(Context context, int startIndex, int requestNum, long requestCode,
                                      RequestCallback callback) {
        app.backup.FeedbackApi.fetchFeedbackList(context, startIndex, requestNum, tagged(requestCode, callback));
    }

    /** The feedback this device sent, with the replies. */
    public static void fetchMyFeedbacks(Context context, int startIndex, int requestNum, long requestCode,
                                        RequestCallback callback) {
        fetchFeedbacks(context, startIndex, requestNum, requestCode, callback);
    }

    /** Sends a feedback; the page's "feedback_memo" goes as the memo. */
    public static void commitFeedback(Context context, long requestCode, Bundle bundle, RequestCallback callback) {
        if (bundle != null && bundle.containsKey("feedback_memo")) {
            bundle.putString("params_key_memo", bundle.getString("feedback_memo"));
        }
        app.backup.FeedbackApi.submitFeedback(context, bundle, tagged(requestCode, callback));
    }

    /** The problem types the server offers, for the problem feedback list. */
    public static void requestProblemTypes(Context context, long requestCode, RequestCallback callback) {
        app.backup.FeedbackApi.fetchProblemTypes(context, tagged(requestCode, callback));
    }

    /** Sends a problem of the given type; the page's "feedback_memo" goes as the memo. */
    public static void commitProblem(Context context, long requestCode, int problemTypeId, Bundle bundle,
                                     RequestCallback callback) {
        if (bundle != null && bundle.containsKey("feedback_memo")) {
            bundle.putString("params_key_memo", bundle.getString("feedback_memo"));
        }
        app.backup.FeedbackApi.submitProblem(context, problemTypeId, bundle, tagged(requestCode, callback));
    }

    /** Uploads one picture; the answer carries the picture's id as the request code. */
    public static void uploadImage(Context context, String filePath, boolean fromProblems, long imageId,
                                   RequestCallback callback) {
        app.backup.FeedbackApi.uploadImageSimple(context, filePath, tagged(imageId, callback));
    }

    private static com.drarorix.lyb.callback.RequestCallback tagged(final long requestCode, final RequestCallback callback) {
        return new com.drarorix.lyb.callback.RequestCallback() {
            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.onSuccess(requestCode, result);
                }
            }

            @Override
            public void onError(Throwable ex) {
                if (callback != null) {
                    callback.onFailure(requestCode, ex);
                }
            }
        };
    }
}
