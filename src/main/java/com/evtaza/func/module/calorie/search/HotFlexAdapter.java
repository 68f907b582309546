/*
 * Recycler adapter that shows each hot-word item's name in a flex-item layout and passes taps to
 * an optional listener. Each view holder finds its text view once in initViews, and bindData then
 * sets the item's name on it. The tap handler reports the holder's adapter position, not the item
 * itself.
 */
package com.evtaza.func.module.calorie.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evtaza.func.R;
import com.evtaza.func.base.recyclerview.FuncKitBaseRecyclerAdapter;
import com.evtaza.func.module.calorie.search.bean.OnItemClickListener;

import app.backup.BaseItemViewHolder;

public class HotFlexAdapter extends FuncKitBaseRecyclerAdapter<BaseItemViewHolder<HotWordEntity.HotWordItem>, HotWordEntity.HotWordItem> {

    public HotFlexAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.func_kit_search_flex_item;
    }

    @Override
    public BaseItemViewHolder<HotWordEntity.HotWordItem> createViewHolder(View view, int type) {
        return new BaseItemViewHolder<HotWordEntity.HotWordItem>(view) {
            private TextView nameView;

            @Override
            public void initViews() {
                nameView = (TextView) getView(R.id.tv_content);
            }

            @Override
            public void bindData(HotWordEntity.HotWordItem hotItem) {
                nameView.setText(hotItem.name);
            }

            @Override
            public void onItemClick(View view, HotWordEntity.HotWordItem hotItem) {
                if (listener != null) {
                    // The listener gets only the position, so the caller maps it back to an item
                    // from its own list.
                    listener.onItemClick(view, getAdapterPosition());
                }
            }
        };
    }
    /**
     * This field is read at tap time, so a listener set after the holders exist still receives
     * taps. While it is null, taps do nothing.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
