/*
 * A RecyclerView item decoration that is built with left, top and right spacing values and an edge
 * flag. getItemOffsets sets all four sides of every item's offset rectangle to zero, so it adds no
 * space around any item.
 */
package app.backup;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final boolean edgeEnabled;
    private final int leftSpace;
    private int position;
    private final int rightSpace;
    private final int topSpace;

    public SpacingItemDecoration(int leftSpace, int topSpace, int rightSpace, boolean edgeEnabled) {
        this.leftSpace = leftSpace;
        this.topSpace = topSpace;
        this.rightSpace = rightSpace;
        this.edgeEnabled = edgeEnabled;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        rect.left = 0;
        rect.right = 0;
        rect.top = 0;
        rect.bottom = 0;
    }
}
