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
}
