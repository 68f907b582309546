package com.drarorix.feedback.callback;

import android.os.Bundle;

/**
 * Told by the host app when a feedback was sent, with the parameters it was sent with.
 */
public interface FeedbackCallback {
    void onFeedback(Bundle bundle);
}
