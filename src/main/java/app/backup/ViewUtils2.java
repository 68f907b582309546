package app.backup;

import android.content.Context;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import java.util.List;

/**
 * Small view helpers: a sideways shake (wrong PIN) and showing or hiding a group of views.
 */
public class ViewUtils2 {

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
