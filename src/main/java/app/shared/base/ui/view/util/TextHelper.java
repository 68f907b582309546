package app.shared.base.ui.view.util;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

/**
 * Text setters for the login pages.
 */
public class TextHelper {

    /**
     * Shows a text with clickable links (privacy policy, user agreement) in the child view id of
     * root; a highlightColor of 0 means no highlight while a link is pressed.
     */
    public static void setPrivacyText(View root, int id, CharSequence text, int highlightColor) {
        View view = root != null ? root.findViewById(id) : null;
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(highlightColor == 0 ? Color.TRANSPARENT : highlightColor);
    }
}
