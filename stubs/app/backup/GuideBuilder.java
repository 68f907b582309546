package app.backup;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the new-user highlight guide library (not served): one guide page, i.e. the view
// to highlight, the padding and shapes of its hole and the layout shown beside it.
public class GuideBuilder {
    View target;
    int layoutRes;
    GuidePadding padding = new GuidePadding(0F, 0F, 0F);
    List<GuideShape> shapes = new ArrayList<>();

    public static class Builder {
        private final GuideBuilder guide = new GuideBuilder();

        public Builder setTarget(View target) {
            guide.target = target;
            return this;
        }

        public Builder setTargetView(View target) {
            return setTarget(target);
        }

        public Builder setLayoutRes(int layoutRes) {
            guide.layoutRes = layoutRes;
            return this;
        }

        public Builder setLayoutId(int layoutRes) {
            return setLayoutRes(layoutRes);
        }

        public Builder setPadding(GuidePadding padding) {
            guide.padding = padding;
            return this;
        }

        public Builder setShapes(List<GuideShape> shapes) {
            guide.shapes = shapes;
            return this;
        }

        public Builder setHighlightShapes(List<GuideShape> shapes) {
            return setShapes(shapes);
        }

        public GuideBuilder build() {
            return guide;
        }
    }
}
