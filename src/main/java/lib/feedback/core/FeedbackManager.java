package lib.feedback.core;

import com.drarorix.feedback.callback.FeedbackCallback;

/**
 * Holds the host app's feedback callback while the feedback screen is open.
 */
public class FeedbackManager {
    public static FeedbackCallback callback;
}
