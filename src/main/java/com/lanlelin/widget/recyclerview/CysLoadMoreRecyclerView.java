/*
 * Extends RecyclerView to ask for the next page when scrolling stops at the last item after a
 * downward scroll. onScrolled records the scroll direction, and onScrollStateChanged checks for
 * the idle state and calls the OnLoadMoreListener. It sets the loading flag so that a second
 * request cannot start until finishLoadMore clears it. It needs a LinearLayoutManager, and a
 * listener must be set before loading can be triggered.
 */
package com.lanlelin.widget.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CysLoadMoreRecyclerView extends RecyclerView {
    //加载更多的监听器
    private OnLoadMoreListener loadMoreListener;

    public interface OnVisibleItemListener {
        void onVisible(List<Integer> visiblePercentRst, List<Integer> loadedVisibleRst, int startIndex, int endIndex);
    }

    //Item状态监听器
    private OnVisibleItemListener visibleItemListener;
    //用来标记是否正在加载中
    private boolean loading;
    //控制是否还加载更多
    private boolean canLoadMore = true;
    private View footerView;

    public CysLoadMoreRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public CysLoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CysLoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 判断部分可见的item
     */

    private int getVisiblePercent(View itemView) {
        // Returns the visible share of the item as a whole percent, or 0 when getLocalVisibleRect
        // reports it as fully hidden.
        int percentRst = 0;
        Rect rect = new Rect();
        if (itemView.getLocalVisibleRect(rect)) {
            final int height = itemView.getMeasuredHeight();
            if (isTopPartiallyHidden(rect)) {
                // Top cut off: with height 200 and rect.top 50, the result is 150*100/200 = 75.
                percentRst = (height - rect.top) * 100 / height;
            } else if (isBottomPartiallyVisible(rect, height)) {
                // Bottom cut off: rect.bottom 80 with height 200 gives 40; integer division
                // truncates.
                percentRst = rect.bottom * 100 / height;
            } else {
                percentRst = 100;
            }
        }
        return percentRst;
    }

    private boolean isBottomPartiallyVisible(Rect rect, int height) {
        return rect.bottom > 0 && rect.bottom < height;
    }

    private boolean isTopPartiallyHidden(Rect rect) {
        return rect.top > 0;
    }

    /**
     * 设置加载更多
     *
     * @param isFirstPage 是否是第一页
     * @param isEmpty     是否为空
     */
    public void finishLoadMore(boolean isFirstPage, boolean isEmpty) {
        // Clears the loading flag and stops the footer animation. An empty page other than the
        // first turns loading off until setCanLoadMore(true).
        loading = false;
        if (footerView != null) {
            if (footerView.getAnimation() != null) {
                footerView.clearAnimation();
            }
        }
        if (!isFirstPage && isEmpty) {
            canLoadMore = false;
        }
    }

    /**
     * Set from the last onScrolled delta and read once scrolling goes idle.
     */
    private boolean scrollingDown = false;

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Does nothing while a request is pending or after loading has been turned off, and acts
        // only once the scroll has come to rest.
        if (!loading && canLoadMore && state == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast throws ClassCastException if the layout manager is not a
            // LinearLayoutManager.
            LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
            if (lm != null) {
                int lastPosition = lm.findLastVisibleItemPosition();
                // Example: with 20 items, having item 19 visible after a last move with dy > 0
                // triggers a load; reaching the end by scrolling up does not.
                if (lastPosition == (lm.getItemCount() - 1) && scrollingDown) {
                    loading = true;
                    // The flag is set before the call, so a listener that calls finishLoadMore
                    // synchronously still leaves it false.
                    loadMoreListener.onLoadMore();
                }
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // A dy above 0 means the content moved toward the end; a final dy of 0 or less resets the
        // flag.
        scrollingDown = dy > 0;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
    }

    /**
     * The only way to turn loading back on, because finishLoadMore only ever sets the flag to
     * false.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener l) {
        this.loadMoreListener = l;
    }

    public void setOnVisibleItemListener(OnVisibleItemListener l) {
        this.visibleItemListener = l;
    }

    /**
     * 定义加载更多接口
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
