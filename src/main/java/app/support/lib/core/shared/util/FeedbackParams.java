package app.support.lib.core.shared.util;

import android.os.Bundle;

/**
 * What the host app is told about a sent message: its text under "feedback_content".
 */
public class FeedbackParams {

    public static Bundle parse(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("feedback_content", text);
        return bundle;
    }
}
