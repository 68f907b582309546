package app.backup;

import android.graphics.Path;
import android.graphics.RectF;

// Stand-in for the new-user highlight guide library (not served): the shape of the hole cut into
// the dimmed mask around the highlighted view.
public abstract class GuideShape {
    public static final Presets presets = new Presets();

    public abstract void addTo(Path path, RectF bounds);

    /** An oval around the view. */
    public static final class Highlight extends GuideShape {
        public static final Highlight INSTANCE = new Highlight();

        @Override
        public void addTo(Path path, RectF bounds) {
            path.addOval(bounds, Path.Direction.CW);
        }
    }

    public static final class Presets {
        /** The view's own rectangle. */
        public final GuideShape rectangle = new GuideShape() {
            @Override
            public void addTo(Path path, RectF bounds) {
                path.addRect(bounds, Path.Direction.CW);
            }
        };
    }
}
