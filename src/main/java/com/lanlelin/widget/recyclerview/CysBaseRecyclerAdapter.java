/*
 * A base RecyclerView adapter that keeps its own item list and a table of string values, and
 * leaves layouts and holder creation to subclasses. onCreateViewHolder inflates the subclass
 * layout for the view type and passes it to createViewHolder. onBindViewHolder hands the item at
 * the position to the holder through setData and then bind. The list-editing methods change only
 * the list and call no notify method, so callers must refresh the RecyclerView themselves.
 */
package com.lanlelin.widget.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.backup.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import androidx.annotation.NonNull;
import androidx.annotation.LayoutRes;

/**
 * 描述：RecyclerView的适配器基类
 */

public abstract class CysBaseRecyclerAdapter<T extends BaseViewHolder<V>, V> extends RecyclerView.Adapter<T> {
    private static final String TAG = "BaseRecyclerAdapter";
    private List<V> items;
    private LayoutInflater inflater;
    /**
     * Holds string values for getValue; putValue skips empty keys.
     */
    private final Map
            <String, String> values = new HashMap<>();

    public CysBaseRecyclerAdapter(@NonNull Context context2) {
        if (context2 != null) {
            this.items = new ArrayList();
            this.inflater = LayoutInflater.from(context2);
        }
    }

    public void addItem(V item) {
        if (item != null) {
            this.items.add(item);
        }
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Out-of-range positions are clamped: -3 becomes 0, and 9 on a list of 5 becomes 5, which
     * appends at the end.
     */
    public void insertItem(V item, int position) {
        if (item != null) {
            if (position < 0) {
                position = 0;
            } else if (position > this.items.size()) {
                position = this.items.size();
            }
            this.items.add(position, item);
        }
    }

    public final void addItems(Collection<V> items2) {
        if (items2 != null && items2.size() != 0) {
            this.items.addAll(items2);
        }
    }

    public final void clearItems() {
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
    }

    public abstract T createViewHolder(View view, int i);

    public List<V> getItems() {
        // Returns a copy, so editing the result leaves the adapter's list unchanged.
        return new ArrayList(this.items);
    }

    @LayoutRes
    public abstract int getItemLayout(int i);

    public String getValue(String name) {
        // An empty name gives an empty string, and a name that was never stored gives null from
        // the map.
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return values.get(name);
    }

    public final void onBindViewHolder(T holder, int position) {
        V item = this.items.get(position);
        holder.setData(item);
        holder.bind(item, position);
    }

    @NonNull
    public final T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated against parent to get the right layout params but is not attached
        // to it; RecyclerView attaches it later.
        return createViewHolder(this.inflater.inflate(getItemLayout(viewType), parent, false), viewType);
    }

    public void onViewAttachedToWindow(@NonNull T viewHolder) {
        // The holder callback runs before the superclass handling, on both attach and detach.
        viewHolder.onViewAttached();
        super.onViewAttachedToWindow(viewHolder);
    }

    public void onViewDetachedFromWindow(@NonNull T viewHolder) {
        viewHolder.onViewDetached();
        super.onViewDetachedFromWindow(viewHolder);
    }

    public final void removeItemAt(int position) {
        // Positions at or past the end are ignored.
        if (position < this.items.size()) {
            this.items.remove(position);
        }
    }

    public final void removeItem(V item) {
        if (item != null) {
            // Removes only the first equal element, whereas removeItems removes every element
            // equal to one in its collection.
            if (this.items.contains(item)) {
                this.items.remove(item);
            }
        }
    }

    public final void removeItems(Collection<V> items2) {
        if (items2 != null && items2.size() != 0) {
            this.items.removeAll(items2);
        }
    }

    public void replaceItems(Collection<V> items2) {
        // A null or empty collection leaves the current items in place rather than clearing them.
        if (items2 != null && items2.size() != 0) {
            if (this.items.size() > 0) {
                this.items.clear();
            }
            this.items.addAll(items2);
        }
    }

    public void putValue(String name, String value) {
        if (!TextUtils.isEmpty(name)) {
            values.put(name, value);
        }
    }
}
