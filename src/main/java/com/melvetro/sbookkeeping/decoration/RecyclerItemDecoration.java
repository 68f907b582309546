/*
 * Adds configurable spacing around the items of a RecyclerView driven by a LinearLayoutManager,
 * and paints that spacing: an edge drawable fills the outer margins and a divider drawable fills
 * the gaps between neighbouring items. Chained setters store pixel sizes and drawables. The dp and
 * resource variants need a context to have any effect. getItemOffsets then reserves space for each
 * adapter position and records the layout orientation, which onDraw reads to choose between
 * drawHorizontal and drawVertical. Grid and staggered-grid managers get no offsets, and nothing is
 * drawn until getItemOffsets has recorded an orientation.
 */
package com.melvetro.sbookkeeping.decoration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.annotation.NonNull;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Painted into the innerSpace gap before every item except adapter position 0; while it is
     * null, no dividers are drawn.
     */
    private Drawable dividerDrawable;
    /**
     * Holds LinearLayoutManager.HORIZONTAL (0) or VERTICAL (1) once getItemOffsets has run; the
     * initial -1 matches neither branch in onDraw, so nothing is painted before the first offset
     * pass.
     */
    private int orientation = -1;
    /**
     * The four outer margins, in pixels. Along the scroll axis only the first and last items
     * receive the leading and trailing margin, while across it every item receives both.
     */
    private int leftSpace;
    private int topSpace;
    private int rightSpace;
    private int bottomSpace;
    /**
     * Gap in pixels before every item except the first along the scroll axis; the same value is
     * the divider's thickness.
     */
    private int innerSpace;
    /**
     * Needed only by the dp and resource setters; without it they store 0 or change nothing.
     */
    private Context context;
    /**
     * Fills every outer margin; a null drawable or a margin of 0 skips that edge.
     */
    private Drawable edgeDrawable;
    /**
     * Pixels trimmed from both ends of each divider across the scroll axis, in addition to the
     * outer margins there.
     */
    private int dividerInset;

    public RecyclerItemDecoration() {
    }

    public RecyclerItemDecoration(Context context) {
        // Keeping the application context rather than the caller's means the decoration holds no
        // reference to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Returns 0 when no context is set, so with the no-argument constructor and no setContext
     * call, every dp setter stores a spacing of 0.
     */
    private int dpToPx(float dp) {
        if(context == null) {
            return 0;
        }
        return convertDpToPx(context, dp);
    }

    /**
     * applyDimension multiplies by the display density and the cast truncates, e.g. 8dp at density
     * 2.75 gives 22.0 → 22, and 3dp gives 8.25 → 8.
     */
    public int convertDpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public RecyclerItemDecoration setContext(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public RecyclerItemDecoration setDividerColor(@ColorInt int color) {
        this.dividerDrawable = new ColorDrawable(color);
        return this;
    }

    /**
     * Without a context the call is silently ignored and any earlier divider stays in place; the
     * other resource setters behave the same.
     */
    public RecyclerItemDecoration setDividerColorRes(@ColorRes int colorResId) {
        if(context == null) {
            return this;
        }
        return setDividerColor(ContextCompat.getColor(context, colorResId));
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
     * divider is left unchanged in that case.
     */
    public RecyclerItemDecoration setDividerColorHex(String colorHex) {
        return setDividerColor(Color.parseColor(colorHex));
    }

    public RecyclerItemDecoration setDividerDrawable(Drawable drawable) {
        this.dividerDrawable = drawable;
        return this;
    }

    public RecyclerItemDecoration setDividerDrawableRes(@DrawableRes int drawableId) {
        if(context == null) {
            return this;
        }
        return setDividerDrawable(ContextCompat.getDrawable(context, drawableId));
    }

    public RecyclerItemDecoration setDividerInsetDp(float dp) {
        return setDividerInsetPx(dpToPx(dp));
    }

    public RecyclerItemDecoration setDividerInsetPx(int px) {
        this.dividerInset = px;
        return this;
    }

    public RecyclerItemDecoration setEdgeColor(@ColorInt int color) {
        this.edgeDrawable = new ColorDrawable(color);
        return this;
    }

    public RecyclerItemDecoration setEdgeColorRes(@ColorRes int colorResId) {
        if(context == null) {
            return this;
        }
        return setEdgeColor(ContextCompat.getColor(context, colorResId));
    }

    public RecyclerItemDecoration setEdgeColorHex(String colorHex) {
        return setEdgeColor(Color.parseColor(colorHex));
    }

    public RecyclerItemDecoration setEdgeDrawable(Drawable drawable) {
        this.edgeDrawable = drawable;
        return this;
    }

    public RecyclerItemDecoration setEdgeDrawableRes(@DrawableRes int drawableId) {
        if(context == null) {
            return this;
        }
        return setEdgeDrawable(ContextCompat.getDrawable(context, drawableId));
    }

    /**
     * Sets only the four outer margins; innerSpace keeps its own value.
     */
    public RecyclerItemDecoration setAllSpacingDp(float dp) {
        return setAllSpacingPx(dpToPx(dp));
    }

    public RecyclerItemDecoration setSpacingDp(float left, float top, float right, float bottom) {
        return setSpacingPx(dpToPx(left), dpToPx(top), dpToPx(right), dpToPx(bottom));
    }

    public RecyclerItemDecoration setAllSpacingPx(int px) {
        this.leftSpace = this.topSpace = this.rightSpace = this.bottomSpace = px;
        return this;
    }

    public RecyclerItemDecoration setSpacingPx(int left, int top, int right, int bottom) {
        this.leftSpace = left;
        this.topSpace = top;
        this.rightSpace = right;
        this.bottomSpace = bottom;
        return this;
    }

    public RecyclerItemDecoration setInnerSpacingDp(float dp) {
        return setInnerSpacingPx(dpToPx(dp));
    }

    public RecyclerItemDecoration setInnerSpacingPx(int px) {
        this.innerSpace = px;
        return this;
    }

    /**
     * Despite the name this sets the left and right margins, not spacing for a horizontal list.
     */
    public RecyclerItemDecoration setHorizontalSpacingDp(float dp) {
        return setHorizontalSpacingPx(dpToPx(dp));
    }

    public RecyclerItemDecoration setLeftRightSpacingDp(float left, float right) {
        return setLeftRightSpacingPx(dpToPx(left), dpToPx(right));
    }

    public RecyclerItemDecoration setHorizontalSpacingPx(int px) {
        this.leftSpace = this.rightSpace = px;
        return this;
    }

    public RecyclerItemDecoration setLeftRightSpacingPx(int left, int right) {
        this.leftSpace = left;
        this.rightSpace = right;
        return this;
    }

    public RecyclerItemDecoration setVerticalSpacingDp(float dp) {
        return setVerticalSpacingPx(dpToPx(dp));
    }

    public RecyclerItemDecoration setTopBottomSpacingDp(float top, float bottom) {
        return setTopBottomSpacingPx(dpToPx(top), dpToPx(bottom));
    }

    public RecyclerItemDecoration setVerticalSpacingPx(int px) {
        this.topSpace = this.bottomSpace = px;
        return this;
    }

    public RecyclerItemDecoration setTopBottomSpacingPx(int top, int bottom) {
        this.topSpace = top;
        this.bottomSpace = bottom;
        return this;
    }

    /**
     * Runs for each child during layout. The offsets come from the adapter position: the first and
     * last items get the outer margins along the scroll axis, and every other item gets innerSpace
     * on its leading side. Returning early leaves the zero offsets written by the super call.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //The context is dropped here, so the dp setters yield 0 from now on
        this.context = null;
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;
        // A negative value means the view has no adapter position, e.g. it is being removed, so it
        // gets no extra space.
        int childAdapterPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        if (childAdapterPosition < 0) {
            return;
        }
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        // Guards against a position that is stale after the adapter shrank, because the count - 1
        // comparisons below depend on it.
        if (childAdapterPosition >= count) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if(layoutManager == null) {
            return;
        }
        // This check must come before the cast below: GridLayoutManager is a subclass of
        // LinearLayoutManager and would otherwise pass the cast.
        if(layoutManager instanceof GridLayoutManager) {
            return;
        }
        // StaggeredGridLayoutManager is not a LinearLayoutManager, so it has to be excluded before
        // the cast as well.
        if(layoutManager instanceof StaggeredGridLayoutManager) {
            return;
        }
        // Stored for onDraw, which has no other way to learn the orientation.
        this.orientation = ((LinearLayoutManager) layoutManager).getOrientation();
        // Horizontal list, e.g. leftSpace 16, innerSpace 8, rightSpace 16, three items: item 0
        // gets left 16 and right 0, item 1 gets left 8, item 2 gets left 8 and right 16.
        if (this.orientation == 0) {
            left = (childAdapterPosition == 0 ? leftSpace : innerSpace);
            top = topSpace;
            right = childAdapterPosition == count - 1 ? rightSpace : 0;
            bottom = bottomSpace;
        } else if(this.orientation == 1) {
            left = leftSpace;
            top = (childAdapterPosition == 0 ? topSpace : innerSpace);
            right = rightSpace;
            bottom = childAdapterPosition == count - 1 ? bottomSpace : 0;
        }
        outRect.set(left, top, right,bottom);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if(orientation == LinearLayoutManager.HORIZONTAL) {
            drawHorizontal(c, parent, state);
        } else if(orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent, state);
        }
    }

    /**
     * Nothing is painted above the items.
     */
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

    }

    /**
     * Walks the attached children and paints, for each one, edge strips above and below it, a
     * full-height strip beyond the first and last items, and a divider in the gap to its left.
     */
    private void drawHorizontal(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left;
        int right;
        int top;
        int bottom;
        int position;
        View childView;

        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if(adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();

        int paddingTop = parent.getPaddingTop();
        // This is the y of the content's bottom edge, not a padding size: the height minus the
        // bottom padding.
        int paddingBottom = parent.getHeight() - parent.getPaddingBottom();

        for(int i = 0; i < childCount; i++) {
            childView = parent.getChildAt(i);
            position = parent.getChildAdapterPosition(childView);
            // Children without a valid position are skipped, matching the early returns in
            // getItemOffsets.
            if (position < 0 || position >= itemCount) continue;
            //Top
            if(edgeDrawable != null && topSpace > 0) {
                // The strip reaches left across the gap before the child (leftSpace for item 0,
                // innerSpace otherwise), and for the last item it reaches right across rightSpace.
                // Adjacent strips therefore join with no holes above the gaps.
                left = childView.getLeft() - (position == 0 ? leftSpace : innerSpace);
                right = childView.getRight();
                if (position == itemCount - 1) {
                    right += rightSpace;
                }
                bottom = childView.getTop();
                top = bottom - topSpace;
                edgeDrawable.setBounds(left, top, right, bottom);
                edgeDrawable.draw(c);
            }
            //Bottom
            if(edgeDrawable != null && bottomSpace > 0) {
                left = childView.getLeft() - (position == 0 ? leftSpace : innerSpace);
                right = childView.getRight();
                if (position == itemCount - 1) {
                    right += rightSpace;
                }
                top = childView.getBottom();
                bottom = top + bottomSpace;
                edgeDrawable.setBounds(left, top, right, bottom);
                edgeDrawable.draw(c);
            }

            // The trailing and leading edges span the whole content height, covering the corners
            // left by the top and bottom strips.
            if(position == itemCount - 1) {
                //Right
                if(edgeDrawable != null && rightSpace > 0) {
                    left = childView.getRight();
                    right = left + rightSpace;
                    top = paddingTop;
                    bottom = paddingBottom;
                    edgeDrawable.setBounds(left, top, right, bottom);
                    edgeDrawable.draw(c);
                }
            }

            if(position == 0) {
                //Left
                if(edgeDrawable != null && leftSpace > 0) {
                    right = childView.getLeft();
                    left = right - leftSpace;
                    top = paddingTop;
                    bottom = paddingBottom;
                    edgeDrawable.setBounds(left, top, right, bottom);
                    edgeDrawable.draw(c);
                }
            } else { //position > 0
                //Divider
                if(dividerDrawable != null && innerSpace > 0) {
                    // The divider is shortened by the outer margin plus the inset at each end,
                    // e.g. height 200, no padding, topSpace 10, bottomSpace 10, inset 4 → from 14
                    // to 186.
                    top = paddingTop + topSpace + dividerInset;
                    bottom = paddingBottom - bottomSpace - dividerInset;
                    right = childView.getLeft();
                    left = right - innerSpace;
                    dividerDrawable.setBounds(left, top, right, bottom);
                    dividerDrawable.draw(c);
                }
            }
        }
    }

    /**
     * Mirror of drawHorizontal for vertical lists: side strips for each child, full-width strips
     * above the first and below the last item, and a divider in the gap above every later item.
     */
    private void drawVertical(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left;
        int right;
        int top;
        int bottom;
        int position;
        View childView;

        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if(adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();

        int paddingLeft = parent.getPaddingLeft();
        int paddingRight = parent.getWidth() - parent.getPaddingRight();

        for(int i = 0; i < childCount; i++) {
            childView = parent.getChildAt(i);
            position = parent.getChildAdapterPosition(childView);
            if (position < 0 || position >= itemCount) continue;

            //Left
            if(edgeDrawable != null && leftSpace > 0) {
                top = childView.getTop();
                // Each side strip extends down over the gap below the child (innerSpace, or
                // bottomSpace for the last item), so the strips form an unbroken column.
                bottom = childView.getBottom() + (position == itemCount - 1 ? bottomSpace : innerSpace);
                right = childView.getLeft();
                left = right - leftSpace;
                edgeDrawable.setBounds(left, top, right, bottom);
                edgeDrawable.draw(c);
            }
            //Right
            if(edgeDrawable != null && rightSpace > 0) {
                top = childView.getTop();
                bottom = childView.getBottom() + (position == itemCount - 1 ? bottomSpace : innerSpace);
                left = childView.getRight();
                right = left + rightSpace;
                edgeDrawable.setBounds(left, top, right, bottom);
                edgeDrawable.draw(c);
            }
            //Bottom
            if(edgeDrawable != null && bottomSpace > 0 && position == itemCount - 1) {
                top = childView.getBottom();
                bottom = top + bottomSpace;
                left = paddingLeft;
                right = paddingRight;
                edgeDrawable.setBounds(left, top, right, bottom);
                edgeDrawable.draw(c);
            }

            if(position == 0) {
                //Top
                if(edgeDrawable != null && topSpace > 0) {
                    bottom = childView.getTop();
                    top = bottom - topSpace;
                    left = paddingLeft;
                    right = paddingRight;
                    edgeDrawable.setBounds(left, top, right, bottom);
                    edgeDrawable.draw(c);
                }
            } else { //position > 0
                //Divider
                if(dividerDrawable != null && innerSpace > 0) {
                    // Width 400, no padding, leftSpace 16, rightSpace 16, inset 8 → the divider
                    // runs from x 24 to x 376.
                    right = paddingRight - rightSpace - dividerInset;
                    left = paddingLeft + leftSpace + dividerInset;
                    bottom = childView.getTop();
                    top = bottom - innerSpace;
                    dividerDrawable.setBounds(left, top, right, bottom);
                    dividerDrawable.draw(c);
                }
            }
        }
    }

}
