package lib.common.ui.view.widget.util;

import android.view.View;
import android.graphics.drawable.Drawable;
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

    public static void setText(View parent, int id, CharSequence text) {
        if (parent != null && parent.findViewById(id) instanceof TextView) {
            ((TextView) parent.findViewById(id)).setText(text);
        }
    }

    public static void setVisibility(int visibility, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void setOnClick(View parent, int id, View.OnClickListener listener) {
        if (parent != null) {
            setOnClick(parent.findViewById(id), listener);
        }
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        setOnClick(view, listener);
    }

    public static void setChildClickListener(View parent, int id, View.OnClickListener listener) {
        setOnClick(parent, id, listener);
    }

    public static void setImage(ImageView imageView, Drawable drawable) {
        if (imageView != null && drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    public static void setChildImage(View parent, int id, Drawable drawable) {
        if (parent != null && parent.findViewById(id) instanceof ImageView) {
            setImage((ImageView) parent.findViewById(id), drawable);
        }
    }
}
