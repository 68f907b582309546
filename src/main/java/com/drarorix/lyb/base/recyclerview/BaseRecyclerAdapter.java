/*
 * Recycler adapter base that keeps its own item list, inflates each row from the layout a subclass
 * gives for a view type and hands the new view to newViewHolder. Binding passes each item and its
 * position to the holder, and attach and detach events are forwarded to the holder too.
 */
package com.drarorix.lyb.base.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.support.lib.core.shared.util.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public abstract class BaseRecyclerAdapter<T extends BaseViewHolder, V> extends RecyclerView.Adapter<T> {
    private List<V> items;
    private LayoutInflater inflater;

    public BaseRecyclerAdapter(@NonNull Context context) {
        new HashMap<>();
        if (context == null) return;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * 获取itemView 布局id
     */
    @LayoutRes
    public abstract int getItemLayoutId(int viewType);

    /**
     * 实例化viewHolder
     */
    public abstract T newViewHolder(View view, int viewType);

    public List<V> getItems() {
        // Returns a copy, so changing it does not change the adapter's items.
        return new ArrayList<>(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull T holder) {
        holder.onAttached();
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public final void onBindViewHolder(T holder, int position) {
        V v = this.items.get(position);
        holder.bindItem(v);
        // 统一传绑定位置
        holder.bindPosition(v, position);
    }

    public void setItems(Collection<V> items) {
        // A null or empty collection is ignored, so this cannot empty the list; it also sends no
        // change notification.
        if (items == null || items.size() == 0) return;
        if (this.items.size() > 0) this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull T holder) {
        holder.onDetached();
        super.onViewDetachedFromWindow(holder);
    }

    @NonNull

    @Override
    public final T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return newViewHolder(inflater.inflate(getItemLayoutId(viewType), parent, false), viewType);
    }
}
