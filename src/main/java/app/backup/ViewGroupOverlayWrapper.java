/*
 * Adapts a ViewGroup's overlay to the ViewOverlayHost interface, forwarding each add and remove of
 * a view or drawable straight to it. Overlay content is drawn above the group's children without
 * taking part in its layout. The overlay is fetched once, in the constructor, and reused for every
 * call.
 */
package app.backup;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(18)
public class ViewGroupOverlayWrapper implements ViewOverlayHost {
    private final ViewGroupOverlay overlay;

    public ViewGroupOverlayWrapper(@NonNull ViewGroup viewGroup) {
        this.overlay = viewGroup.getOverlay();
    }

    @Override
    public void addView(@NonNull View v) {
        overlay.add(v);
    }

    @Override
    public void add(@NonNull Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void removeView(@NonNull View v) {
        overlay.remove(v);
    }

    @Override
    public void remove(@NonNull Drawable drawable) {
        overlay.remove(drawable);
    }
}
