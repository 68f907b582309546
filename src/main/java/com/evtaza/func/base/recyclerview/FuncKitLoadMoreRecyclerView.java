/*
 * A RecyclerView that asks a listener for more data once scrolling stops at the end of the list
 * after a downward scroll. onScrolled records the direction of the latest scroll step.
 * onScrollStateChanged, on reaching idle, checks through the LinearLayoutManager whether the last
 * item is visible; if it is, it sets isLoading and calls onLoadMore. While isLoading is set or
 * canLoadMore is false, no further requests are made. finishLoadMore clears isLoading and stops
 * the footer animation; a failed load turns canLoadMore off until setCanLoadMore(true) is called.
 */
package com.evtaza.func.base.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FuncKitLoadMoreRecyclerView extends RecyclerView {
    /**
     * Set just before onLoadMore and cleared only by finishLoadMore, so the caller must call
     * finishLoadMore after every load.
     */
    private boolean isLoading;//是否正在加载更多
    private boolean canLoadMore = true;//是否可以加载更多
    private OnLoadMoreListener loadMoreListener;//加载更多回调
    private View footerView;//底部加载更多View
    private OnVisibleItemListener visibleItemListener;//可见项监听

    public FuncKitLoadMoreRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Reflects only the latest onScrolled step; a dy of 0 counts as not scrolling down.
     */
    private boolean isScrollingDown = false;//是否在往下滚动；往下为ture，往上为false

    /**
     * Returns the share of v's measured height that is visible, from 0 to 100. With a height of
     * 200: r.top 50 gives (200-50)*100/200 = 75, r.bottom 60 gives 60*100/200 = 30, and a view
     * that is not visible at all gives 0.
     */
    private int getVisiblePercent(View v) {
        Rect r = new Rect();
        int precent = 0;
        if (v.getLocalVisibleRect(r)) {
            int totalHeight = v.getMeasuredHeight();
            //部分可见且在上方
            if (isPartiallyVisibleTop(r))
                precent = (totalHeight - r.top) * 100 / totalHeight;
                //部分可见且在下方
            else if (isPartiallyVisibleBottom(r, totalHeight))
                precent = r.bottom * 100 / totalHeight;
                //全部可见
            else
                precent = 100;
        }

        return precent;
    }

    private boolean isPartiallyVisibleBottom(Rect r, int totalHeight) {
        // The visible rect ends above the view's bottom, so the lower part is clipped.
        return r.bottom > 0 && r.bottom < totalHeight;
    }

    private boolean isPartiallyVisibleTop(Rect r) {
        // The visible rect starts below the view's top, so the upper part is clipped.
        return r.top > 0;
    }

    /**
     * 加载更多是否加载完成
     *
     * @param isSuccess   为false时不再加载更多
     * @param isLoadMore  未使用
     */
    public void finishLoadMore(boolean isSuccess, boolean isLoadMore) {
        this.isLoading = false;
        if (footerView != null && footerView.getAnimation() != null) {
            footerView.clearAnimation();
        }
        // Only a failure turns loading off; a success leaves canLoadMore as it was.
        if (!isSuccess) {
            this.canLoadMore = false;
        }
    }


    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (isLoading) return;
        if (!canLoadMore) return;
        // 最后项已经显示并且是向下滚动
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast requires a LinearLayoutManager or a subclass such as GridLayoutManager; any
            // other layout manager throws ClassCastException here.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
            if (linearLayoutManager != null) {
                int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                // With 20 items, this fires when position 19 is the last visible one and the last
                // scroll step moved down.
                if (lastVisiblePosition == linearLayoutManager.getItemCount() - 1 && isScrollingDown) {
                    // Set before the callback, so scroll events raised while the listener works
                    // are ignored; a listener must have been set through setOnLoadMoreListener.
                    isLoading = true;
                    loadMoreListener.onLoadMore();
                }
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        isScrollingDown = dy > 0;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * The footer is only used to clear its running animation in finishLoadMore.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnVisibleItemListener(OnVisibleItemListener visibleItemListener) {
        this.visibleItemListener = visibleItemListener;
    }


    public FuncKitLoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FuncKitLoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnVisibleItemListener {
        /**
         * 接口可见回调
         *
         * @param visibleItems    可见位置
         * @param ignoreItems     忽略位置
         * @param totalItemCount: 总共
         * @param scrollState     滚动状态
         */
        void onVisible(List<Integer> visibleItems, List<Integer> ignoreItems, int totalItemCount, int scrollState);
    }

}
