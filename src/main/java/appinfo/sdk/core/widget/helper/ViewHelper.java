package appinfo.sdk.core.widget.helper;

import android.view.View;

/** Moves a view's content below the status bar (for an immersive page). */
public class ViewHelper {

    public static void applyStatusBarPadding(View view) {
        if (view == null) {
            return;
        }
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
