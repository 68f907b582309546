package app.backup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

// Stand-in for the new-user highlight guide library (not served): dims the window, cuts the
// highlighted view out of the mask and shows the guide's layout above or below it. A tap shows
// the next guide; after the last one the mask goes away and the dismiss callback runs.
public class GuideHelper {
    public static final Factory Companion = new Factory();
    public static final Factory builderFactory = Companion;

    private final View anchor;
    private final List<Function0<GuideBuilder>> guides = new ArrayList<>();
    private int maskColor = 0x80000000;
    private Function0<?> dismissCallback;

    public static class Factory {
        public GuideHelper with(Activity activity) {
            return new GuideHelper(activity.getWindow().getDecorView());
        }

        public GuideHelper from(View view) {
            return new GuideHelper(view);
        }
    }

    private GuideHelper(View anchor) {
        this.anchor = anchor;
    }

    public GuideHelper addGuide(Function0<GuideBuilder> guide) {
        guides.add(guide);
        return this;
    }

    public GuideHelper onBuild(Function0<GuideBuilder> guide) {
        return addGuide(guide);
    }

    public GuideHelper setMaskColor(int color) {
        maskColor = color;
        return this;
    }

    public GuideHelper setBackgroundColor(int color) {
        return setMaskColor(color);
    }

    public GuideHelper onDismiss(Function0<?> callback) {
        dismissCallback = callback;
        return this;
    }

    public void show() {
        anchor.post(() -> showGuide(0));
    }

    private void showGuide(int index) {
        ViewGroup root = (ViewGroup) anchor.getRootView();
        if (index >= guides.size()) {
            if (dismissCallback != null) {
                dismissCallback.invoke();
            }
            return;
        }
        GuideBuilder guide = guides.get(index).invoke();
        GuideLayer layer = new GuideLayer(root.getContext(), guide, maskColor, root.getHeight());
        layer.setOnClickListener(v -> {
            root.removeView(layer);
            showGuide(index + 1);
        });
        root.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static class GuideLayer extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF hole = new RectF();
        private final List<GuideShape> shapes;

        GuideLayer(Context context, GuideBuilder guide, int maskColor, int height) {
            super(context);
            setWillNotDraw(false);
            paint.setColor(maskColor);
            shapes = guide.shapes;
            if (guide.target != null) {
                int[] location = new int[2];
                guide.target.getLocationInWindow(location);
                hole.set(location[0] - guide.padding.left, location[1] - guide.padding.top,
                        location[0] + guide.target.getWidth() + guide.padding.right,
                        location[1] + guide.target.getHeight());
            }
            if (guide.layoutRes != 0) {
                View content = LayoutInflater.from(context).inflate(guide.layoutRes, this, false);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Below a view in the upper half of the window, above one in the lower half.
                if (hole.centerY() < height / 2F) {
                    params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    params.topMargin = (int) hole.bottom;
                } else {
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    params.bottomMargin = (int) (height - hole.top);
                }
                addView(content, params);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!hole.isEmpty()) {
                for (GuideShape shape : shapes) {
                    shape.addTo(path, hole);
                }
            }
            canvas.drawPath(path, paint);
        }
    }
}
