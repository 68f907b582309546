package app.backup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder of CysBaseRecyclerAdapter: it gets its item through setData, then bind.
 */
public abstract class BaseViewHolder<V> extends RecyclerView.ViewHolder {
    public V data;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(V data) {
        this.data = data;
    }

    public abstract void bind(V data, int position);

    public void onViewAttached() {
    }

    public void onViewDetached() {
    }
}
