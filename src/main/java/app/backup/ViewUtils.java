package app.backup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Null-safe view setters: a missing view is skipped.
 */
public class ViewUtils {

    public static void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    public static void setSpannable(TextView textView, CharSequence text) {
        setText(textView, text);
    }

    /**
     * A size of -1 keeps the view's text size.
     */
    public static void setTextWithStyle(TextView textView, CharSequence text, int textSizePx, int textColor) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        if (textSizePx != -1) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
        textView.setTextColor(textColor);
    }

    public static void setTextColor(TextView textView, int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    /**
     * Drawables without bounds are drawn at their own size.
     */
    public static void setCompoundDrawables(TextView textView, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (textView != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    public static void setImageResource(ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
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

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        setOnClick(view, listener);
    }

    public static void setOnClick(View parent, int id, View.OnClickListener listener) {
        if (parent != null) {
            setOnClick(parent.findViewById(id), listener);
        }
    }

    public static void setOnClickById(View parent, int id, View.OnClickListener listener) {
        if (parent != null) {
            setOnClick(parent.findViewById(id), listener);
        }
    }

    public static void setOnClickListenerById(View parent, int id, View.OnClickListener listener) {
        setOnClickById(parent, id, listener);
    }

    public static void setText(View parent, int id, CharSequence text) {
        if (parent != null && parent.findViewById(id) instanceof TextView) {
            ((TextView) parent.findViewById(id)).setText(text);
        }
    }

    public static void setOnClickListener(View parent, int id, View.OnClickListener listener) {
        setOnClickById(parent, id, listener);
    }

    /** A sideways shake (wrong PIN). */
    public static void shake(Context context, View view) {
        if (view == null) {
            return;
        }
        float offset = 10 * context.getResources().getDisplayMetrics().density;
        TranslateAnimation animation = new TranslateAnimation(0, offset, 0, 0);
        animation.setDuration(400);
        animation.setInterpolator(new CycleInterpolator(4));
        view.startAnimation(animation);
    }

    public static void setViewsVisibility(List<View> views, int visibility) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    public static void setTextIfPresent(TextView textView, CharSequence text) {
        setText(textView, text);
    }

    public static void setSpannedText(TextView textView, CharSequence text) {
        setText(textView, text);
    }

    public static void setSpannableText(TextView textView, CharSequence text) {
        setText(textView, text);
    }

    public static void setFormattedText(TextView textView, String format, Object... args) {
        setText(textView, String.format(format, args));
    }

    public static void setFormatText(TextView textView, String format, Object... args) {
        setFormattedText(textView, format, args);
    }

    public static void setTextRes(TextView textView, int resId) {
        if (textView != null) {
            textView.setText(resId);
        }
    }

    public static void setTextById(View parent, int id, CharSequence text) {
        if (parent != null) {
            setText((TextView) parent.findViewById(id), text);
        }
    }

    public static void setChildText(View parent, int id, CharSequence text) {
        setTextById(parent, id, text);
    }

    public static void setSpannedTextById(View parent, int id, CharSequence text) {
        setTextById(parent, id, text);
    }

    /**
     * A size of -1 or a color of 0 (transparent) leaves that style as it is.
     */
    public static void setTextAndStyle(TextView textView, CharSequence text, int textSizePx, int textColor) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        setTextSizeAndColor(textView, textSizePx, textColor);
    }

    public static void setTextSizeAndColor(TextView textView, int textSizePx, int textColor) {
        if (textView == null) {
            return;
        }
        if (textSizePx != -1) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }
    }

    public static void setVisibilityAll(int visibility, View... views) {
        setVisibility(visibility, views);
    }

    public static void setVisible(int visibility, View view) {
        setVisibility(visibility, view);
    }

    public static void setClickListener(View parent, int id, View.OnClickListener listener) {
        setOnClick(parent, id, listener);
    }

    public static void setClickListenerById(View parent, int id, View.OnClickListener listener) {
        setOnClick(parent, id, listener);
    }

    /**
     * The tag is what the listener reads back from the clicked view.
     */
    public static void setClickListenerWithTag(View parent, int id, Object tag, View.OnClickListener listener) {
        if (parent == null) {
            return;
        }
        View view = parent.findViewById(id);
        if (view != null) {
            view.setTag(tag);
            view.setOnClickListener(listener);
        }
    }
}
