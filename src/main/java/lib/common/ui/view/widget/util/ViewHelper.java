package lib.common.ui.view.widget.util;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Null-safe view setters.
 */
public class ViewHelper {

    public static void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Resource id 0 leaves the image from the layout.
     */
    public static void setImageRes(ImageView imageView, int resId) {
        if (imageView != null && resId != 0) {
            imageView.setImageResource(resId);
        }
    }
}
