package app.backup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.func.base.recyclerview.FuncKitBaseRecyclerAdapter;

/**
 * Row holder of the kit's lists: views are looked up once (initViews) before the first bind, and a
 * tap on the row reports its data to onItemClick.
 */
public abstract class BaseItemViewHolder<T> extends RecyclerView.ViewHolder {

    private T data;
    private boolean viewsReady;
    private FuncKitBaseRecyclerAdapter<?, T> adapter;

    /**
     * A holder made with its adapter can read the adapter's values (getParam).
     */
    public BaseItemViewHolder(FuncKitBaseRecyclerAdapter<?, T> adapter, View itemView) {
        this(itemView);
        this.adapter = adapter;
    }

    public BaseItemViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, data);
            }
        });
    }

    public void initViews() {
    }

    public abstract void bindData(T data);

    public void onItemClick(View view, T data) {
    }

    public void onAttached() {
    }

    public void onDetached() {
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void bind(T data, int position) {
        if (!viewsReady) {
            viewsReady = true;
            initViews();
        }
        bindData(data);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return (V) itemView.findViewById(id);
    }

    public FuncKitBaseRecyclerAdapter<?, T> getAdapter() {
        return adapter;
    }

    public String getParam(String key) {
        return adapter == null ? null : adapter.getValue(key);
    }

    public View getItemView() {
        return itemView;
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
