/*
 * Recycler adapter that shows plain strings in the same flex-item layout as the hot words and
 * reports taps by position to an optional listener. Each holder caches its text view in initViews
 * and sets the string in bindData.
 */
package com.evtaza.func.module.calorie.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evtaza.func.R;
import com.evtaza.func.base.recyclerview.FuncKitBaseRecyclerAdapter;
import com.evtaza.func.module.calorie.search.bean.OnItemClickListener;

import app.backup.BaseItemViewHolder;

public class SearchFlexAdapter extends FuncKitBaseRecyclerAdapter<BaseItemViewHolder<String>, String> {

    public SearchFlexAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.func_kit_search_flex_item;
    }

    @Override
    public BaseItemViewHolder<String> createViewHolder(View view, int type) {
        return new BaseItemViewHolder<String>(view) {
            private TextView nameView;

            @Override
            public void initViews() {
                nameView = (TextView) getView(R.id.tv_content);
            }

            @Override
            public void bindData(String hotItem) {
                nameView.setText(hotItem);
            }

            @Override
            public void onItemClick(View view, String hotItem) {
                if (listener != null) {
                    // Only the adapter position is reported, so the listener maps it back to a
                    // string itself.
                    listener.onItemClick(view, getAdapterPosition());
                }
            }
        };
    }
    /**
     * This field is checked on every tap; while it is null, clicks are ignored.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
