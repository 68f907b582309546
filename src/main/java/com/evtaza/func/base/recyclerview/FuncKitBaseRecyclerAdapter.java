/*
 * A RecyclerView adapter base that keeps its own list of items and a side map of string values.
 * onCreateViewHolder inflates the layout given by getItemLayoutId for the view type and passes the
 * view to createViewHolder. onBindViewHolder hands the item at the position to the holder's
 * setData and then to bind. Attach and detach events are forwarded to the holder before super
 * runs. The add, insert, remove and set methods only change the list and never call notify
 * methods, so the caller has to refresh the adapter after changing its items.
 */
package com.evtaza.func.base.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.backup.BaseItemViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import androidx.annotation.NonNull;
import androidx.annotation.LayoutRes;

/**
 * RecyclerAdapter
 *
 * @see RecyclerView.Adapter
 */
public abstract class FuncKitBaseRecyclerAdapter<T extends BaseItemViewHolder<V>, V> extends RecyclerView.Adapter<T> {
    private static final String TAG = "BaseRecyclerAdapter";
    private List<V> items;
    private final Map<String, String> valueMap = new HashMap<>();

    private LayoutInflater inflater;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public FuncKitBaseRecyclerAdapter(@NonNull Context context) {
        if (context == null)
            return;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    public void addItem(V v) {
        if (v == null) return;
        this.items.add(v);
    }

    /**
     * Clamps the position into [0, size]: with 3 items, position 7 becomes 3 and appends, and -2
     * becomes 0 and prepends.
     */
    public void insertItem(V v, int position) {
        if (v == null) return;
        if (position < 0) {
            position = 0;
        } else if (position > items.size()) {
            position = items.size();
        }
        this.items.add(position, v);
    }

    public final void addAll(Collection<V> collection) {
        // A null or empty collection leaves the list unchanged.
        if (collection == null || collection.size() == 0)
            return;
        this.items.addAll(collection);
    }

    @SuppressWarnings("WeakerAccess")
    @LayoutRes
    public abstract int getItemLayoutId(int viewType);

    @SuppressWarnings("WeakerAccess")
    public abstract T createViewHolder(View view, int viewType);

    public final void clearItems() {
        if (this.items.isEmpty()) return;
        this.items.clear();
    }

    public List<V> getItems() {
        // Returns a copy, so changes the caller makes to it do not reach the adapter's list.
        return new ArrayList<>(this.items);
    }

    public String getValue(String k) {
        // A null or empty key returns an empty string, while a key that was never stored returns
        // null from the map.
        if (TextUtils.isEmpty(k))
            return "";
        else
            return valueMap.get(k);
    }

    @Override
    public final void onBindViewHolder(T holder, int position) {
        // The position must be a valid index into the list, which holds as long as the adapter was
        // notified of every change.
        V v = this.items.get(position);
        holder.setData(v);
        holder.bind(v, position);

    }

    @NonNull
    @Override
    public final T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(getItemLayoutId(viewType), parent, false);
        T holder = this.createViewHolder(view, viewType);
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull T holder) {
        holder.onAttached();
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull T holder) {
        holder.onDetached();
        super.onViewDetachedFromWindow(holder);
    }

    public final void removeItemAt(int index) {
        // Indexes at or beyond the size are ignored.
        if (index < this.items.size()) {
            this.items.remove(index);
        }
    }

    public final void removeItem(V v) {
        if (v == null) return;
        if (this.items.contains(v)) {
            // List.remove(Object) drops only the first equal element, so duplicates after it stay.
            this.items.remove(v);
        }
    }

    public final void removeItems(Collection<V> collection) {
        if (collection == null || collection.size() == 0)
            return;
        // removeAll drops every element that equals any member of the collection, duplicates
        // included.
        this.items.removeAll(collection);
    }

    public void setItems(Collection<V> collection) {
        // A null or empty collection returns early and keeps the old items, so this cannot be used
        // to empty the adapter; clearItems does that.
        if (collection == null || collection.size() == 0) return;
        if (this.items.size() > 0) {
            this.items.clear();
        }
        this.items.addAll(collection);
    }

    public void putValue(String k, String v) {
        // Null or empty keys are ignored, but a null value is stored.
        if (TextUtils.isEmpty(k)) return;
        valueMap.put(k, v);
    }
}
